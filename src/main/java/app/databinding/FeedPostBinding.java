/*
 * Holds final references to the views of one feed post card. These are the author image and
 * age-gender text, feeling topic and tags, comment, menu, reaction views and counts, a
 * deleted-state layout, a shade view and a native-ad card. Four views are also published under a
 * second name. Each alias is set from the same argument as its original, so the two never differ.
 * A subclass supplies all eighteen views through the constructor.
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

public abstract class FeedPostBinding extends ViewDataBinding {

  public final MaterialCardView adsNativeContainer;

  public final TextView ageGenderText;

  public final FrameLayout cardContainer;

  public final TextView comment;

  public final LinearLayout deletedLayout;

  public final TextView feelingTags;

  public final TextView feelingTopic;

  /**
   * Declared as a plain View, so only View methods such as visibility are available without a
   * cast.
   */
  public final View horizontalLine;

  public final LinearLayout menuButton;

  public final ImageView personImage;

  public final FrameLayout reactContainerLayout;

  public final ReactionView reactView;

  /** The name callers use for reactView. */
  public final ReactionView reactionView;

  public final LinearLayout reactionLayout;

  public final LinearLayout reactionViewCountContainer;

  /** The name callers use for reactionViewCountContainer. */
  public final LinearLayout reactionCountContainer;

  public final TextView reactionViewText;

  /** The name callers use for reactionViewText. */
  public final TextView reactViewText;

  public final View reactionViewsLayout;

  public final ReactionCountView reactionViewsText;

  /** The name callers use for reactionViewsText. */
  public final ReactionCountView reactionCountView;

  public final View shadeView;

  /**
   * Parameters are sorted by field name, not by layout position, so a subclass must cast each slot
   * into the matching position. Swapping two views of the same type would still compile and would
   * bind the wrong view.
   */
  public FeedPostBinding(Object _bindingComponent, View _root,
      MaterialCardView adsNativeContainer, TextView ageGenderText, FrameLayout cardContainer,
      TextView comment, LinearLayout deletedLayout, TextView feelingTags, TextView feelingTopic,
      View horizontalLine, LinearLayout menuButton, ImageView personImage,
      FrameLayout reactContainerLayout, ReactionView reactView, LinearLayout reactionLayout,
      LinearLayout reactionViewCountContainer, TextView reactionViewText, View reactionViewsLayout,
      ReactionCountView reactionViewsText, View shadeView) {
    super(_bindingComponent, _root, 0);
    this.adsNativeContainer = adsNativeContainer;
    this.ageGenderText = ageGenderText;
    this.cardContainer = cardContainer;
    this.comment = comment;
    this.deletedLayout = deletedLayout;
    this.feelingTags = feelingTags;
    this.feelingTopic = feelingTopic;
    this.horizontalLine = horizontalLine;
    this.menuButton = menuButton;
    this.personImage = personImage;
    this.reactContainerLayout = reactContainerLayout;
    // reactView and reactionView are one ReactionView. The pairs that follow use the same pattern
    // for the count container, its text and the count view.
    this.reactView = reactView;
    this.reactionView = reactView;
    this.reactionLayout = reactionLayout;
    this.reactionViewCountContainer = reactionViewCountContainer;
    this.reactionCountContainer = reactionViewCountContainer;
    this.reactionViewText = reactionViewText;
    this.reactViewText = reactionViewText;
    this.reactionViewsLayout = reactionViewsLayout;
    this.reactionViewsText = reactionViewsText;
    this.reactionCountView = reactionViewsText;
    this.shadeView = shadeView;
  }
}
