/*
 * Holds one final FrameLayout reference set by a subclass constructor, with no observable fields
 * registered with the base class.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

public abstract class FrameContainerBinding extends ViewDataBinding {

  public final FrameLayout frameContainer;

  public FrameContainerBinding(Object _bindingComponent, View _root,
      FrameLayout frameContainer) {
    super(_bindingComponent, _root, 0);
    this.frameContainer = frameContainer;
  }
}
