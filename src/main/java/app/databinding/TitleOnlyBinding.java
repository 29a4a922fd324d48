/*
 * Abstract binding base holding one title TextView and no observed field slots; subclasses pass
 * the view in.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TitleOnlyBinding extends ViewDataBinding {

    public final TextView titleText;

    public TitleOnlyBinding(Object bindingComponent, View root
            , TextView titleText
    ) {
        super(bindingComponent, root, 0);
        this.titleText = titleText;
    }
}
