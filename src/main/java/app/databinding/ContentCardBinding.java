/*
 * Holds a content card's three text views and a media image as final fields. captionView,
 * titleView and subtitleView can each also be reached through a second name that refers to the
 * same object.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ContentCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView subtitleView;
    @NonNull
    public final TextView captionView;

    /** The name callers use for captionView. */
    public final TextView typeText;
    @NonNull
    public final ImageView mediaView;


    public ContentCardBinding(Object _bindingComponent, View _root, TextView titleView,
                              TextView subtitleView, TextView captionView, ImageView mediaView) {
        super(_bindingComponent, _root, 0);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.captionView = captionView;
        this.typeText = captionView;
        this.mediaView = mediaView;
        // The aliases are declared below the constructor, but as final fields they must still be
        // assigned here, and they are.
        this.titleText = titleView;
        this.bodyText = subtitleView;
    }


    // aliases (j1)
    public final TextView titleText;
    public final TextView bodyText;
}
