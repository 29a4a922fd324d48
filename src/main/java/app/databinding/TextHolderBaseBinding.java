/*
 * Holds a single view of any type as contentView, set once by the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class TextHolderBaseBinding extends ViewDataBinding {
    public final View contentView;
    public TextHolderBaseBinding(Object _bindingComponent, View _root, View contentView) {
        super(_bindingComponent, _root, 0);
        this.contentView = contentView;
    }
}
