/*
 * Holds typed references to the views and nested objects of a comment screen layout, so subclasses
 * and callers can reach them without looking up ids. The constructor only stores what it is given.
 * Finding the views, choosing their order and clearing tags are left to whichever subclass calls
 * it. No field is reassigned afterwards, because every field is final.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import in.telling.ly.view.MaskedCardView;

public abstract class CommentScreenBaseBinding extends ViewDataBinding {
    public final LinearLayout topSection;
    public final LinearLayout bottomSection;
    public final TextView titleText;
    public final ImageView primaryImage;
    public final ImageView closeImage;
    public final PanelBaseBinding headerBinding;
    public final CommentInputBaseBinding footerBinding;
    public final TextView dateText;
    public final TextView countText;
    public final TextView statusText;
    public final ImageView avatarImage;
    public final TextView nameText;
    public final LinearLayout inputSection;
    public final MaskedCardView cardView;
    public final TextView subtitleText;
    public final ImageView shareIcon;
    public final ProgressBar progressBar;
    public final Button retryButton;
    public final NestedScrollView scrollView;
    public final ImageView backgroundImage;
    public final ImageView overlayImage;
    public final TextView messageText;
    /**
     * Parameters are matched to fields by position, and several share a type (TextView, ImageView,
     * LinearLayout). Swapping two of the same type compiles but wires the wrong view. Nothing here
     * checks for null, so a null argument is stored as is.
     */
    public CommentScreenBaseBinding(Object _bindingComponent, View _root, LinearLayout topSection,
            LinearLayout bottomSection, TextView titleText, ImageView primaryImage,
            ImageView closeImage, PanelBaseBinding headerBinding,
            CommentInputBaseBinding footerBinding, TextView dateText, TextView countText,
            TextView statusText, ImageView avatarImage, TextView nameText,
            LinearLayout inputSection, MaskedCardView cardView, TextView subtitleText,
            ImageView shareIcon, ProgressBar progressBar, Button retryButton,
            NestedScrollView scrollView, ImageView backgroundImage, ImageView overlayImage,
            TextView messageText) {
        // The 2 is the base class's local field count, the number of observable slots it
        // allocates, whereas ReactionBaseBinding and RecyclerBaseBinding pass 0.
        super(_bindingComponent, _root, 2);
        this.topSection = topSection;
        this.bottomSection = bottomSection;
        this.titleText = titleText;
        this.primaryImage = primaryImage;
        this.closeImage = closeImage;
        this.headerBinding = headerBinding;
        this.footerBinding = footerBinding;
        this.dateText = dateText;
        this.countText = countText;
        this.statusText = statusText;
        this.avatarImage = avatarImage;
        this.nameText = nameText;
        this.inputSection = inputSection;
        this.cardView = cardView;
        this.subtitleText = subtitleText;
        this.shareIcon = shareIcon;
        this.progressBar = progressBar;
        this.retryButton = retryButton;
        this.scrollView = scrollView;
        this.backgroundImage = backgroundImage;
        this.overlayImage = overlayImage;
        this.messageText = messageText;
        // aliases (k2)
        this.relatedLayout = headerBinding;
    }

    // aliases (k2)
    /** Names callers use for the fields above: relatedLayout is headerBinding. */
    public final PanelBaseBinding relatedLayout;
}
