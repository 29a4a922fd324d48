/*
 * One switch listener serves two settings screens, and type chooses which: 0 is the adult-content
 * switch on InterestFragment, and any other value is the notification switch on
 * ProfileSettingsFragment. Each branch writes one boolean into the "_PREFERENCE" shared
 * preferences file. The owner must be of the class its type expects, or the cast fails.
 */
package app.confession.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import app.content.CommonUtils;
import app.listeners.BaseFragment;

public final class SettingsToggleListener implements CompoundButton.OnCheckedChangeListener {
  public final int type;
  public final BaseFragment owner;

  public SettingsToggleListener(BaseFragment owner, int type) {
    this.type = type;
    this.owner = owner;
  }

  @Override
  public final void onCheckedChanged(CompoundButton compoundButton, boolean bl) {
    switch (type) {
      case 0:
        InterestFragment interestFragment = (InterestFragment) owner;
        ih.i_2.f((Object) (interestFragment), (String) "this$0");
        Context context = interestFragment.getActivity();
        if (context != null) {
          // This branch runs only when the activity exists, and the value it saves comes from the
          // switch in the binding, not from the bl argument.
          CommonUtils.isSyncing = true;
          CommonUtils.isBannerLoaded = true;
          CommonUtils.isListEmpty = true;
          CommonUtils.isSearchActive = true;
          boolean isSelected = interestFragment.binding.adultModeSwitch.isChecked();
          SharedPreferences sharedPrefs = context.getSharedPreferences("_PREFERENCE", 0);
          SharedPreferences.Editor prefsEditor = sharedPrefs.edit();
          prefsEditor.putBoolean("ADULT_CONTENT_ENABLE", isSelected).commit();
        }
        return;

      default:
        ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) owner;
        ih.i_2.f((Object) (profileSettingsFragment), (String) "this$0");
        Context context2 = profileSettingsFragment.getContext();
        if (context2 != null) {
          SharedPreferences sharedPrefs = context2.getSharedPreferences("_PREFERENCE", 0);
          // Here the callback's checked state is stored directly, and commit writes synchronously
          // on the calling thread.
          sharedPrefs.edit().putBoolean("NOTIFICATION_ENABLE", bl).commit();
        }
    }
  }
}
