/*
 * Clickable span in the settings summary text that opens WebViewActivity, passing the privacy
 * policy title and page address as the TITLE and URL extras.
 */
package app.confession.ui;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import in.telling.ly.module.ui.dashboard.activity.WebViewActivity;

public final class PrivacySpan extends ClickableSpan {
  public final ProfileSettingsFragment fragment;

  public PrivacySpan(ProfileSettingsFragment fragment) {
    this.fragment = fragment;
  }

  @Override public void onClick(View widget) {
    Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
    intent.putExtra("TITLE", "Privacy Policy");
    intent.putExtra("URL", "https://legal.example/privacy_policy.html");
    // Launching through the fragment requires it to be attached to a host.
    fragment.startActivity(intent);
  }
}
