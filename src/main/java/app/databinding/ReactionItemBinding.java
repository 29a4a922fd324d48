/*
 * Holds the views of a reaction list item as public final fields assigned once in the constructor:
 * the card and avatar, text rows, dividers and the app's reaction views. badgeFrame can also be
 * reached as reactContainerLayout, and the base binding tracks no observable fields.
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

public abstract class ReactionItemBinding extends ViewDataBinding {
  public final MaterialCardView card;

  public final TextView nameText;

  public final FrameLayout avatarFrame;

  public final TextView timeText;

  public final TextView countText;

  public final ImageView avatarImage;

  public final TextView titleText;

  public final TextView subtitleText;

  public final LinearLayout leftContainer;

  public final LinearLayout rightContainer;

  public final ImageView actionIcon;

  public final FrameLayout badgeFrame;

  /** The name callers use for badgeFrame. */
  public final FrameLayout reactContainerLayout;

  /**
   * ReactionView and the ReactionCountView below are app view types, and this binding only stores
   * them and calls nothing on them.
   */
  public final ReactionView reactionView;

  public final LinearLayout actionsRow;

  public final LinearLayout footerRow;

  public final TextView dateText;

  /**
   * The dividers are typed as plain View, so any view class in the layout can fill these fields.
   */
  public final View topDivider;

  public final ReactionCountView countView;

  public final View bottomDivider;

  /**
   * Arguments run in the same order as the field declarations above, after the binding component
   * and the root.
   */
  public ReactionItemBinding(Object _bindingComponent, View _root,
      MaterialCardView card, TextView nameText, FrameLayout avatarFrame, TextView timeText,
      TextView countText, ImageView avatarImage, TextView titleText, TextView subtitleText,
      LinearLayout leftContainer, LinearLayout rightContainer, ImageView actionIcon,
      FrameLayout badgeFrame, ReactionView reactionView, LinearLayout actionsRow,
      LinearLayout footerRow, TextView dateText, View topDivider, ReactionCountView countView,
      View bottomDivider) {
    super(_bindingComponent, _root, 0);
    this.card = card;
    this.nameText = nameText;
    this.avatarFrame = avatarFrame;
    this.timeText = timeText;
    this.countText = countText;
    this.avatarImage = avatarImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.actionIcon = actionIcon;
    this.badgeFrame = badgeFrame;
    // Both names point at one FrameLayout, so a change made through either is seen through the
    // other.
    this.reactContainerLayout = badgeFrame;
    this.reactionView = reactionView;
    this.actionsRow = actionsRow;
    this.footerRow = footerRow;
    this.dateText = dateText;
    this.topDivider = topDivider;
    this.countView = countView;
    this.bottomDivider = bottomDivider;
  }
}
