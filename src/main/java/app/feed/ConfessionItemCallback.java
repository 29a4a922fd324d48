/*
 * Stores a native ad that finished loading in the paging adapter's nativeAds map under the list
 * position given at construction, replacing any ad already kept for that position.
 */
package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

public final class ConfessionItemCallback implements NativeAd.OnNativeAdLoadedListener {
    public final ConfessionPagingAdapter adapter;
    public final int position;

    @Override
    public final void onNativeAdLoaded(NativeAd adView) {
        ConfessionPagingAdapter adapterVal = this.adapter;
        int positionVal = this.position;
        adapterVal.nativeAds.put(positionVal, adView);
    }

    public ConfessionItemCallback(ConfessionPagingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }
}
