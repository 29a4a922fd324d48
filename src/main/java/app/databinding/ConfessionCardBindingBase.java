/*
 * Holds the views of the confession card as public final fields, set once in the constructor by a
 * subclass that has already mapped the layout. The parameter order is the contract:
 * ConfessionCardBinding passes its mapped array entries by position, so adding or reordering a
 * parameter needs the same change there. tagsText is stored under two field names, and both reach
 * the same TextView.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionView;
import in.telling.ly.view.SmallReactionCountView;

public abstract class ConfessionCardBindingBase extends ViewDataBinding {

    public final LinearLayout deletedLayout;
    public final LinearLayout likeContainer;
    public final LinearLayout reactionCountContainer;

    public final ImageView confessionMedia;
    public final ImageView personImage;
    /**
     * Set from the constructor parameter reactionContainerText, which ConfessionCardBinding fills
     * with mapped index 1.
     */
    public final LinearLayout profileContainer;
    public final TextView commentText;
    public final TextView contentText;
    public final TextView reactViewText;
    public final TextView tagsText;

    /** The names callers use for tagsText. */
    public final TextView tagText;
    public final TextView titleText;
    public final MaterialCardView cardContainer;
    public final ReactionView reactionView;
    public final View reactionHolder;
    public final View shadeView;
    public final FrameLayout reactionContainer;
    public final SmallReactionCountView reactionCountView;

    /**
     * Each view is stored as given, with no null checks, so a view absent from the layout leaves
     * its field null.
     */
    public ConfessionCardBindingBase(View _root,
                                     View reactionHolder,
                                     View shadeView,
                                     FrameLayout reactionContainer,
                                     ImageView confessionMedia,
                                     ImageView personImage,
                                     LinearLayout deletedLayout,
                                     LinearLayout likeContainer,
                                     LinearLayout reactionContainerText,
                                     LinearLayout reactionCountContainer,
                                     TextView commentText,
                                     TextView contentText,
                                     TextView reactViewText,
                                     TextView tagsText,
                                     TextView titleText,
                                     MaterialCardView cardContainer,
                                     ReactionView reactionView,
                                     SmallReactionCountView reactionCountView,
                                     Object _bindingComponent) {
        // Passes zero local fields, so no observable data objects are registered with the base
        // binding.
        super(_bindingComponent, _root, 0);
        this.reactionHolder = reactionHolder;
        this.shadeView = shadeView;
        this.reactionContainer = reactionContainer;
        this.confessionMedia = confessionMedia;
        this.personImage = personImage;
        this.deletedLayout = deletedLayout;
        this.likeContainer = likeContainer;
        this.profileContainer = reactionContainerText;
        this.reactionCountContainer = reactionCountContainer;
        this.commentText = commentText;
        this.contentText = contentText;
        this.reactViewText = reactViewText;
        this.tagsText = tagsText;
        // Holds the same reference as tagsText. Changing one assignment without the other would
        // make the two names point at different views.
        this.tagText = tagsText;
        this.titleText = titleText;
        this.cardContainer = cardContainer;
        this.reactionView = reactionView;
        this.reactionCountView = reactionCountView;
    }
}
