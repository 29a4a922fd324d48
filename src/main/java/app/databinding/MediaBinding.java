/*
 * Holds one final ImageView reference, set once by a subclass constructor; no observable fields
 * are registered.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class MediaBinding extends ViewDataBinding {

  public final ImageView media;

  public MediaBinding(Object _bindingComponent, View _root,
      ImageView media) {
    super(_bindingComponent, _root, 0);
    this.media = media;
  }
}
