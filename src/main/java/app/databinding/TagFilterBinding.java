/*
 * Holds the views of one layout's binding and exposes the allSort and recentSort text views, the
 * tag layout and the root layout under extra field names, so callers using any of those names
 * reach the same objects. The constructor fills every alias from the parameter rather than from
 * the field.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import in.telling.ly.helper.tags.TagViewLayout;

public abstract class TagFilterBinding extends ViewDataBinding {
    public final TextView allSort;

    /** The names callers use for allSort. */
    public final TextView titleText;
    public final TextView secondarySortOption;
    public final TextView secondSortOption;
    public final ImageView closeButton;
    public final TextView doneButton;
    public final View fakeView;
    public final RelativeLayout filterSortContainer;
    public final TextView recentSort;

    /** The names callers use for recentSort. */
    public final TextView loadingAnimation;
    public final TextView primarySortOption;
    public final TextView firstSortOption;
    public final LinearLayout rootLayout;
    public final TextView tagText;
    public final TagViewLayout tagsViewLayout;

    /**
     * Each parameter shares its field's name, so assignments go through this, and alias lines read
     * the parameter directly, which lets them sit in any order.
     */
    public TagFilterBinding(Object _bindingComponent, View _root, TextView allSort, LinearLayout rootLayout, ImageView closeButton, TextView doneButton, View fakeView, RelativeLayout filterSortContainer, TextView recentSort, TextView tagText, TagViewLayout tagsViewLayout) {
        super(_bindingComponent, _root, 0);
        this.allSort = allSort;
        this.titleText = allSort;
        // secondarySortOption and secondSortOption also hold the allSort view, as cancelActionView
        // does below.
        this.secondarySortOption = allSort;
        this.secondSortOption = allSort;
        this.rootLayout = rootLayout;
        this.closeButton = closeButton;
        this.doneButton = doneButton;
        this.fakeView = fakeView;
        this.filterSortContainer = filterSortContainer;
        this.recentSort = recentSort;
        this.loadingAnimation = recentSort;
        // primarySortOption and firstSortOption hold the recentSort view too.
        this.primarySortOption = recentSort;
        this.firstSortOption = recentSort;
        this.tagText = tagText;
        this.tagsViewLayout = tagsViewLayout;
        this.cancelActionView = allSort;
        // aliases (k2)
        this.tagLayout = tagsViewLayout;
        // bottomSheetContainer is the same LinearLayout as rootLayout.
        this.bottomSheetContainer = rootLayout;
    }

    // aliases (j1)
    public final TextView cancelActionView;
    // aliases (k2)
    /** The names the post editor uses for tagsViewLayout and rootLayout. */
    public final TagViewLayout tagLayout;
    public final LinearLayout bottomSheetContainer;
}
