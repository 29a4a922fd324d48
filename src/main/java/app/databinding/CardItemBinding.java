/*
 * Holds the views of a card item layout as public fields. The constructor stores each view and
 * also exposes two text views under second names, and the base binding tracks no observable
 * fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class CardItemBinding extends ViewDataBinding {
  public final TextView titleText;

  public final ImageView icon;

  public final TextView subtitleText;

  public final MaterialCardView card;

  /**
   * The binding component comes last in this constructor, while the base constructor takes it
   * first.
   */
  public CardItemBinding(View _root,
      ImageView icon, TextView titleText, TextView subtitleText, MaterialCardView card,
      Object _bindingComponent) {
    super(_bindingComponent, _root, 0);
    this.titleText = titleText;
    this.icon = icon;
    this.subtitleText = subtitleText;
    this.card = card;
    // aliases (k2)
    this.relatedTitle = subtitleText;
    this.relatedContent = titleText;
  }

  // aliases (k2)
  /** Names callers use for the fields above: relatedTitle is subtitleText, relatedContent is titleText. */
  public final TextView relatedTitle;
  public final TextView relatedContent;
}
