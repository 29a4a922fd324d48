/*
 * Holds the views of the media tag bottom sheet as final fields, set once by a subclass such as
 * MediaTagsBinding after it maps the layout. Each view is stored under two names. Both are
 * assigned in the constructor from the same argument, so either name reaches the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.helper.tags.TagViewLayout;

public abstract class TagBottomSheetBindingBase extends ViewDataBinding {

    public final LinearLayout containerLayout;

    public final ImageView closeButton;
    public final RecyclerView mediaRecyclerView;
    public final TagViewLayout mediaTags;

    public TagBottomSheetBindingBase(Object _bindingComponent,
                                     View _root,
                                     ImageView closeButton,
                                     LinearLayout containerLayout,
                                     RecyclerView mediaRecyclerView,
                                     TagViewLayout mediaTags) {
        // Passes zero local fields, so no observable data is tracked.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.containerLayout = containerLayout;
        this.mediaRecyclerView = mediaRecyclerView;
        this.mediaTags = mediaTags;
        // aliases (k2)
        this.mediaBottomSheetContainer = containerLayout;
        this.closeMediaButton = closeButton;
        this.mediaTagLayout = mediaTags;
        this.mediaGrid = mediaRecyclerView;
    }

    // aliases (k2)
    /** The names the post editor uses for containerLayout, closeButton, mediaTags and mediaRecyclerView. */
    public final LinearLayout mediaBottomSheetContainer;
    public final ImageView closeMediaButton;
    public final TagViewLayout mediaTagLayout;
    public final RecyclerView mediaGrid;
}
