package in.telling.ly.helper.base;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.listeners.BaseActivity;

/**
 * Interstitial load callback of a screen (named so by its caller, MenuClickListener2): a loaded ad
 * is kept on the activity with the activity's full-screen callback, which drops it again once it
 * is dismissed; a failed load leaves none.
 */
public final class GiphyListener extends InterstitialAdLoadCallback {
    public final BaseActivity activity;

    public GiphyListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd = ad;
        activity.adLoaded = true;
        ad.setFullScreenContentCallback(activity.fullScreenCallback);
    }

    @Override
    public void onAdFailedToLoad(LoadAdError error) {
        activity.interstitialAd = null;
        activity.adLoaded = false;
    }
}
