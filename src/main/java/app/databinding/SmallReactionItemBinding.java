/*
 * Holds the views of a compact reaction item as public final fields assigned once in the
 * constructor: the card, text rows, avatar and icon, containers, dividers and the app's reaction
 * views. rightContainer is also exposed as optionsLayout, and the base binding tracks no
 * observable fields.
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

public abstract class SmallReactionItemBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout leftContainer;

  public final ImageView avatarImage;

  public final LinearLayout rightContainer;

  public final ImageView iconImage;

  public final FrameLayout badgeContainer;

  public final ReactionView reactionView;

  public final LinearLayout actionsRow;

  public final LinearLayout footerRow;

  public final TextView timeText;

  public final View topDivider;

  /**
   * Typed as SmallReactionCountView here, unlike the ReactionCountView of the larger reaction item
   * binding.
   */
  public final SmallReactionCountView countView;

  public final View bottomDivider;

  public final TextView nameText;

  public final TextView dateText;

  /**
   * Arguments are grouped by view type rather than field order, and the binding component comes
   * last while the base constructor takes it first. A caller must match this order exactly, since
   * neighbours often share a type and a swap would still compile.
   */
  public SmallReactionItemBinding(View _root,
      View topDivider, View bottomDivider, FrameLayout badgeContainer, ImageView avatarImage,
      ImageView iconImage, LinearLayout leftContainer, LinearLayout rightContainer,
      LinearLayout actionsRow, LinearLayout footerRow, TextView titleText, TextView subtitleText,
      TextView timeText, TextView nameText, TextView dateText, MaterialCardView card,
      ReactionView reactionView, SmallReactionCountView countView, Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.avatarImage = avatarImage;
    this.rightContainer = rightContainer;
    this.iconImage = iconImage;
    this.badgeContainer = badgeContainer;
    this.reactionView = reactionView;
    this.actionsRow = actionsRow;
    this.footerRow = footerRow;
    this.timeText = timeText;
    this.topDivider = topDivider;
    this.countView = countView;
    this.bottomDivider = bottomDivider;
    this.nameText = nameText;
    this.dateText = dateText;
        // optionsLayout holds the very same LinearLayout as rightContainer.
        this.optionsLayout = rightContainer;
  }

    // aliases (j1)
    public final LinearLayout optionsLayout;
}
