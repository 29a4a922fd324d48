/*
 * Holds seventeen view references passed to the constructor, three of them also exposed under
 * alias fields. The constructor assigns each field from its argument, then points each alias at
 * the field already set. Because the fields are final, an alias and its field always hold the same
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.ReactionView;

public abstract class ReactionBinding2 extends ViewDataBinding {
    public final LinearLayout actionRow;

    /** The names callers use for actionRow. */
    public final LinearLayout bottomRow;
    public final MaterialCardView commentCard;

    /** The names callers use for commentCard. */
    public final MaterialCardView itemLayout;
    public final TextView commentCount;
    public final View divider;
    public final LinearLayout footerRow;
    public final FrameLayout iconContainer;

    /** The names callers use for iconContainer. */
    public final FrameLayout reactContainerLayout;
    public final ImageView iconView;
    public final MaterialCardView reactionCard;
    public final TextView reactionText;

    /** The names callers use for reactionText. */
    public final TextView reactionCount;
    public final ReactionCountView reactionCountView;
    public final LinearLayout reactionRow;
    public final ReactionView reactionView;
    public final TextView replyText;
    public final View separator;
    public final TextView shareText;
    public final TextView titleText;
    /**
     * Parameters come in the layout's slot order rather than the field order; replyText keeps the
     * field's own name, so it is stored through this.
     */
    public ReactionBinding2(Object _bindingComponent, View _root, MaterialCardView reactionCard2, TextView reactionText2, MaterialCardView commentCard2, TextView commentCount2, LinearLayout reactionRow2, TextView shareText2, TextView replyText, LinearLayout actionRow2, ImageView iconView2, FrameLayout iconContainer2, ReactionView reactionView2, LinearLayout footerRow2, LinearLayout bottomRow2, TextView titleText2, View divider2, ReactionCountView reactionCountView2, View separator2) {
        // 0 means the base class tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.reactionCard = reactionCard2;
        this.reactionText = reactionText2;
        // Reads reactionText after it is set; moving it earlier would read a blank final field,
        // which does not compile.
        this.reactionCount = reactionText;
        this.commentCard = commentCard2;
        // itemLayout holds the same card as commentCard.
        this.itemLayout = commentCard;
        this.commentCount = commentCount2;
        this.reactionRow = reactionRow2;
        this.shareText = shareText2;
        this.replyText = replyText;
        this.actionRow = actionRow2;
        this.iconView = iconView2;
        this.iconContainer = iconContainer2;
        // reactContainerLayout is the same FrameLayout as iconContainer.
        this.reactContainerLayout = iconContainer;
        this.reactionView = reactionView2;
        this.footerRow = footerRow2;
        // bottomRow is set from its own argument, bottomRow2, not copied from actionRow.
        this.bottomRow = bottomRow2;
        this.titleText = titleText2;
        this.divider = divider2;
        this.reactionCountView = reactionCountView2;
        this.separator = separator2;
    }
}
