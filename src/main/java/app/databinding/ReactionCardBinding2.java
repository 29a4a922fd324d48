/*
 * Holds final references to a reaction card's views: the author, subtitle, type and date texts, a
 * content card, a tags layout, a media frame, a ReactionView, a footer layout and two plain views.
 * Several views also carry a second field name assigned from the same argument, so code can reach
 * one view under either name.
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

public abstract class ReactionCardBinding2 extends ViewDataBinding {

  public final TextView tvAuthor;

  public final MaterialCardView cardContent;

  public final TextView tvSubtitle;

  public final TextView tvType;

  public final TextView tvDate;

  public final LinearLayout layoutTags;

  public final FrameLayout containerMedia;

  public final ReactionView reactionView;

  public final LinearLayout layoutFooter;

  /** The name callers use for layoutFooter. */
  public final LinearLayout reactionCardBaseContainer;

  public final View view;

  public final View viewShadedBg;

  // The names MemePagingAdapter reads some of these views by.
  public final TextView titleText, timeText, authorText, subtitleText;

  public final MaterialCardView contentCard;

  public final LinearLayout tagsContainer;

  public final FrameLayout mediaContainer;

  /**
   * Parameters are positional, so a subclass must pass the views in exactly this order. Several
   * neighbouring parameters share a type, so a misplaced argument still compiles.
   */
  public ReactionCardBinding2(Object _bindingComponent, View _root, MaterialCardView cardView,
      TextView tvAuthor, MaterialCardView cardContent, TextView tvSubtitle,
      TextView tvContentPreview, TextView tvType, TextView tvDate, ImageView ivThumbnail,
      LinearLayout layoutTags, ImageView ivIcon, FrameLayout containerMedia,
      ReactionView reactionView, LinearLayout layoutFooter, View view, View viewShadedBg) {
    super(_bindingComponent, _root, 0);
    this.tvAuthor = tvAuthor;
    this.cardContent = cardContent;
    this.tvSubtitle = tvSubtitle;
    this.tvType = tvType;
    this.tvDate = tvDate;
    this.layoutTags = layoutTags;
    this.containerMedia = containerMedia;
    this.reactionView = reactionView;
    this.layoutFooter = layoutFooter;
    this.reactionCardBaseContainer = layoutFooter;
    this.view = view;
    this.viewShadedBg = viewShadedBg;
    // titleText is the tvAuthor view and authorText is the tvType view, while timeText and
    // subtitleText are tvDate and tvSubtitle.
    this.titleText = tvAuthor;
    this.timeText = tvDate;
    this.authorText = tvType;
    this.subtitleText = tvSubtitle;
    // contentCard, tagsContainer and mediaContainer are the same objects as cardContent,
    // layoutTags and containerMedia.
    this.contentCard = cardContent;
    this.tagsContainer = layoutTags;
    this.mediaContainer = containerMedia;
  }
}
