/*
 * Flips the app-wide night mode of AppCompatDelegate each time the settings switch changes. It
 * saves the new mode under _modeStatus in _MODE_PREFERENCE, which ProfileSettingsFragment reads to
 * set the switch.
 */
package app.confession.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Switches the app between its two display modes from the settings screen and stores the choice.
 */
public final class ModeSwitchListener implements CompoundButton.OnCheckedChangeListener {
  public final ProfileSettingsFragment fragment;

  public ModeSwitchListener(ProfileSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onCheckedChanged(CompoundButton button, boolean isChecked) {
    Context context = fragment.getContext();
    // With the fragment detached, neither the mode nor the stored value changes.
    if (context != null) {
      // The new mode comes from the current one, not from isChecked. 1 (MODE_NIGHT_NO) becomes 2
      // (MODE_NIGHT_YES), and any other value, including follow-system, becomes 1.
      boolean isOn = AppCompatDelegate.getDefaultNightMode() == 1;
      if (isOn) {
        AppCompatDelegate.setDefaultNightMode(2);
        SharedPreferences preferences = context.getSharedPreferences(
            "_MODE_PREFERENCE", Context.MODE_PRIVATE);
        preferences.edit().putInt("_modeStatus", 2).commit();
      } else {
        AppCompatDelegate.setDefaultNightMode(1);
        SharedPreferences preferences = context.getSharedPreferences(
            "_MODE_PREFERENCE", Context.MODE_PRIVATE);
        preferences.edit().putInt("_modeStatus", 1).commit();
      }
    }
  }
}
