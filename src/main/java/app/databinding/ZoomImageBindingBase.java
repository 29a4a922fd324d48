/*
 * Holds the zoom image screen's container, image view and TouchImageView as final fields, set once
 * by a subclass. The TouchImageView is also reachable under a second name.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import in.telling.ly.view.TouchImageView;

public abstract class ZoomImageBindingBase extends ViewDataBinding {

    public final LinearLayout containerLayout;
    public final ImageView imageView;
    public final TouchImageView touchImageView;

    /** The name callers use for touchImageView. */
    public final TouchImageView zoomImageView;

    public ZoomImageBindingBase(Object _bindingComponent
            , View _root
            , LinearLayout containerLayout
            , ImageView imageView
            , TouchImageView touchImageView) {
        super(_bindingComponent, _root, 0);
        this.containerLayout = containerLayout;
        this.imageView = imageView;
        this.touchImageView = touchImageView;
        // Holds the same reference as touchImageView; both names must stay assigned from one
        // argument.
        this.zoomImageView = touchImageView;
    }
}
