/*
 * Holds one final reference, a HomeConfessionSectionView, set once by a subclass constructor; the
 * zero passed to the base class means no observable fields are registered.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.telling.ly.view.HomeConfessionSectionView;

public abstract class ConfessionSectionBinding extends ViewDataBinding {

  public final HomeConfessionSectionView confessionSection;

  public ConfessionSectionBinding(Object _bindingComponent, View _root,
      HomeConfessionSectionView confessionSection) {
    super(_bindingComponent, _root, 0);
    this.confessionSection = confessionSection;
  }
}
