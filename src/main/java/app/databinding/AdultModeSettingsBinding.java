/*
 * Holds final references to the views of a settings layout: a check box, a RecyclerView and two
 * text views, with selectCount also exposed as selectCountText. A subclass finds the views and
 * passes them to the constructor, which sets every field exactly once.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.checkbox.MaterialCheckBox;

public abstract class AdultModeSettingsBinding extends ViewDataBinding {

  public final MaterialCheckBox adultModeSwitch;

  public final RecyclerView cardLayoutRecyclerView;

  public final TextView saveButton;

  public final TextView selectCount;

  /** The name callers use for selectCount. */
  public final TextView selectCountText;

  public AdultModeSettingsBinding(Object _bindingComponent, View _root,
      MaterialCheckBox adultModeSwitch, RecyclerView cardLayoutRecyclerView, TextView saveButton,
      TextView selectCount) {
    super(_bindingComponent, _root, 0);
    this.adultModeSwitch = adultModeSwitch;
    this.cardLayoutRecyclerView = cardLayoutRecyclerView;
    this.saveButton = saveButton;
    this.selectCount = selectCount;
    // Same object as selectCount, taken from the one argument, so the two names can never point at
    // different views.
    this.selectCountText = selectCount;
  }
}
