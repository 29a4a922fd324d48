/*
 * Holds final references to an image card's views: the outer and ad cards, the media image, and
 * the type, title, content and tags texts. Five of them are also exposed under a second name, each
 * alias assigned from the same argument so both names reach one view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ImageCardItemBinding extends ViewDataBinding {

  public final MaterialCardView adsNativeContainer;

  public final MaterialCardView cardContainer;

  public final TextView content;

  public final ImageView media;

  public final TextView tags;

  public final TextView title;

  public final TextView type;

  /** The name callers use for type. */
  public final TextView typeText;

  /**
   * Parameters are sorted by field name, and a subclass must pass each view in that position. The
   * three trailing TextViews would accept each other's slots without a compile error.
   */
  public ImageCardItemBinding(Object _bindingComponent, View _root,
      MaterialCardView adsNativeContainer, MaterialCardView cardContainer, TextView content,
      ImageView media, TextView tags, TextView title, TextView type) {
    super(_bindingComponent, _root, 0);
    this.adsNativeContainer = adsNativeContainer;
    this.cardContainer = cardContainer;
    this.content = content;
    this.media = media;
    this.tags = tags;
    this.title = title;
    this.type = type;
    this.typeText = type;
        this.titleText = title;
        this.contentText = content;
        this.mediaImage = media;
        this.tagsText = tags;
  }

    // aliases (j1)
    public final TextView titleText;
    public final TextView contentText;
    public final ImageView mediaImage;
    public final TextView tagsText;
}
