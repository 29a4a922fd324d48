/*
 * Holds the views of a settings layout as public final fields that the constructor assigns once:
 * three cards, two Material switches and a summary text.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public abstract class SettingsSwitchBinding extends ViewDataBinding {
  public final MaterialCardView firstCard;

  public final MaterialCardView secondCard;

  public final SwitchMaterial firstSwitch;

  public final SwitchMaterial secondSwitch;

  public final MaterialCardView thirdCard;

  public final TextView summaryText;

  /**
   * Arguments follow the field order above, after the binding component and root.
   */
  public SettingsSwitchBinding(Object _bindingComponent, View _root,
      MaterialCardView firstCard, MaterialCardView secondCard, SwitchMaterial firstSwitch,
      SwitchMaterial secondSwitch, MaterialCardView thirdCard, TextView summaryText) {
    // Zero local fields means the base binding has no observable fields to watch for this layout.
    super(_bindingComponent, _root, 0);
    this.firstCard = firstCard;
    this.secondCard = secondCard;
    this.firstSwitch = firstSwitch;
    this.secondSwitch = secondSwitch;
    this.thirdCard = thirdCard;
    this.summaryText = summaryText;
  }
}
