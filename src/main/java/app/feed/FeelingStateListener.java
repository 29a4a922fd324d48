/*
 * Tracks the load result of the ad for one list position in the paging adapter. A successful load
 * marks that position true in adLoadingMap, and a failed load drops the position from both
 * adLoadingMap and nativeAds so neither map keeps an entry for it.
 */
package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class FeelingStateListener extends AdListener {
    public final FeelingPagingAdapter adapter;
    public final int position;

    @Override
    public final void onAdFailedToLoad(LoadAdError event) {
        adapter.adLoadingMap.remove(Integer.valueOf(position));
        adapter.nativeAds.remove(Integer.valueOf(position));
    }

    @Override
    public final void onAdLoaded() {
        adapter.adLoadingMap.put(position, Boolean.TRUE);
    }

    public FeelingStateListener(FeelingPagingAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
