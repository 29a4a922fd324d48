/*
 * Shows the host activity's interstitial ad on the dialog's primary action, but only after an
 * avatar or a country has been picked; the secondary action does nothing.
 */
package app.confession.ui

import app.listeners.BaseActivity
import `in`.telling.ly.module.TellingApplication

internal class InterstitialAdListener(
    private val fragment: EditProfileFragment
) : BaseActivity.DialogActionListener {
    override fun onPrimaryAction() {
        if (fragment.avatarPath != null || fragment.selectedCountry != null) {
            val act = fragment.activity as BaseActivity
            // ADS_ENABLE counts as false when absent, and adLoaded must also be true.
            if (TellingApplication.instance.getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false) && act.adLoaded)  {
                var interstitialAd = act.interstitialAd
                interstitialAd?.show(act)
            }
        }
    }

    override fun onSecondaryAction() {
        // No implementation
    }
}
