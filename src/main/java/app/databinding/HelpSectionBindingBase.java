/*
 * Exposes the help section's close button and list as final fields, set once by a subclass that
 * maps the layout. It registers no observable fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class HelpSectionBindingBase extends ViewDataBinding {
    public final ImageView closeButton;
    public final RecyclerView helpSectionList;

    public HelpSectionBindingBase(Object _bindingComponent, View _root,
                                  ImageView closeButton,
                                  RecyclerView helpSectionList) {
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.helpSectionList = helpSectionList;
    }
}
