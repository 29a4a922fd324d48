/*
 * Holds a nested TagFilterBinding for an included layout plus one plain View. The base class is
 * told of one observable local field, where the other bindings here pass zero.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class IncludedContentBinding extends ViewDataBinding {

  public final TagFilterBinding includedLayout;

  public final View view;

  public IncludedContentBinding(Object _bindingComponent, View _root,
      TagFilterBinding includedLayout, View view) {
    super(_bindingComponent, _root, 1);
    this.includedLayout = includedLayout;
    this.view = view;
  }
}
