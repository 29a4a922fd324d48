/*
 * Shows the activity's loaded interstitial ad once the given count reaches
 * CommonUtils.MAX_ITEMS_SHOWN, provided ads are enabled in preferences and
 * CommonUtils.isDialogShown is set. It then resets the saved ad counter.
 */
package app.listeners;

import app.content.CommonUtils;
import in.telling.ly.module.TellingApplication;
import com.google.android.gms.ads.interstitial.InterstitialAd;

public final class InterstitialAdRunnable implements Runnable {
    public final BaseActivity activity;
    public final int count;

    public InterstitialAdRunnable(BaseActivity activity2, int i) {
        this.activity = activity2;
        this.count = i;
    }

    @Override
    public final void run() {
        BaseActivity activity2 = this.activity;
        int i = this.count;
        ih.i_2.f(activity2, "this$0");
        if (TellingApplication.Companion.getInstance().getSharedPreferences("_PREFERENCE", 0).getBoolean("ADS_ENABLE", false) && activity2.adLoaded && CommonUtils.isDialogShown && i >= CommonUtils.MAX_ITEMS_SHOWN) {
            InterstitialAd ad = activity2.interstitialAd;
            if (ad != null) {
                ad.show(activity2);
                // Both preference handles name "_PREFERENCE", so this writes the same file that
                // was read above. commit saves synchronously before run returns.
                activity2.getSharedPreferences("_PREFERENCE", 0).edit().putInt("mInterstitialAd", 0).commit();
            }
        }
    }
}
