/*
 * Exposes the two TextViews of a country row, countryName and dayCode, as final fields that a
 * concrete subclass fills through the constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class CountryItemBinding extends ViewDataBinding {
    public final TextView countryName;
    public final TextView dayCode;

    public CountryItemBinding(Object component, View rootView, TextView countryName, TextView dayCode) {
        super(component, rootView, 0);
        this.countryName = countryName;
        this.dayCode = dayCode;
    }
}
