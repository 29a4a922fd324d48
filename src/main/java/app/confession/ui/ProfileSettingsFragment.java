/*
 * Builds the settings screen. The first switch shows and changes the stored display mode, the
 * second shows the notification setting and reports changes to SettingsToggleListener, and the
 * cards forward taps to listener objects. On each resume it logs a screen event and checks the
 * Firebase user to decide whether the first card is shown. It also restores the notification
 * switch for signed-in users and sets up a summary text with two clickable spans.
 */
package app.confession.ui;

import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import app.listeners.BaseFragment;
import app.databinding.SettingsSwitchBinding;
import app.ui.listener.ActionClickListener;
import app.ui.listener.ClickDispatcher;
import app.ui.listener.FilterClickListener;

import in.telling.ly.R;

import java.util.LinkedHashMap;

/**
 * Displays profile setting fragment for app settings
 */
public final class ProfileSettingsFragment extends BaseFragment {
  /**
   * Starts true, so the first card stays hidden until a non-anonymous Firebase user is seen. With
   * no current user, it keeps its last value.
   */
  public boolean isGuest = true;

  public SettingsSwitchBinding binding;

  @Override public void clearFindViewByIdCache() {
    viewCache.clear();
  }

  @Override public void onDestroyView() {
    super.onDestroyView();
    clearFindViewByIdCache();
  }

  public LinkedHashMap<Integer, View> viewCache = new LinkedHashMap<>();

  /**
   * Reads NOTIFICATION_ENABLE from _PREFERENCE and defaults to true when the key or the context is
   * missing.
   */
  private void initializeFourthCard() {
    Context context = getContext();
    getBinding().secondSwitch.setChecked(context != null
        ? context.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
            .getBoolean("NOTIFICATION_ENABLE", true)
        : true);
  }

  @Override
  public @Nullable View onCreateView(
      LayoutInflater inflater,
      ViewGroup container,
      Bundle savedInstanceState
  ) {
    binding = DataBindingUtil.inflate(inflater, R.layout.fragment_profile_setting, container, false);
    Context context = getContext();
    // The switch is restored before its listener is attached, so restoring it does not fire
    // ModeSwitchListener and flip the mode. The default of 1 leaves it unchecked.
    getBinding().firstSwitch.setChecked(context != null && context.getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE).getInt("_modeStatus", 1) == 2);
    getBinding().firstSwitch.setOnCheckedChangeListener(new ModeSwitchListener(this));
    getBinding().secondSwitch.setOnCheckedChangeListener(
        new SettingsToggleListener(this,1));
    getBinding().thirdCard.setOnClickListener(new ClickDispatcher(this,9));
    getBinding().secondCard.setOnClickListener(new ActionClickListener(this,8));
    return getBinding().getRoot();
  }

  public static final int INITIAL_INDEX = 0;

  @Override public void onResume() {
    super.onResume();
    trackECommerceEvent("Profile Screen");
    FirebaseUser currentUser = FirebaseAuth.getInstance().getCurrentUser();
    if (currentUser != null) {
      isGuest = currentUser.isAnonymous();
      initializeFourthCard();
    }
    if (isGuest) {
      getBinding().firstCard.setVisibility(View.GONE);
    } else {
      getBinding().firstCard.setVisibility(View.VISIBLE);
    }
    getBinding().firstCard.setOnClickListener(new FilterClickListener(this,4));
    SpannableString spannableString = new SpannableString("Terms & Conditions and Privacy Policy");
    // Span ranges are character offsets into the fixed text. 0 to 18 covers "Terms & Conditions"
    // and 23 to 37 covers "Privacy Policy", skipping " and ".
    spannableString.setSpan(new TermsSpan(this), 0, 18, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    spannableString.setSpan(new PrivacySpan(this), 23, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    getBinding().summaryText.setText(spannableString);
    // LinkMovementMethod is what passes taps on the text to the ClickableSpan objects.
    getBinding().summaryText.setMovementMethod(LinkMovementMethod.getInstance());
  }

  public final SettingsSwitchBinding getBinding() {
    SettingsSwitchBinding instance = binding;
    return instance;
  }
}
