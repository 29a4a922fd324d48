/*
 * Tracks the load result of the ad for one list position in the paging adapter. A successful load
 * marks that position true in adRequested, and a failed load drops the position from both
 * adRequested and nativeAds so neither map keeps an entry for it.
 */
package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class ConfessionStateListener extends AdListener {
    public final ConfessionPagingAdapter adapter;
    public final int position;

    @Override
    public final void onAdFailedToLoad(LoadAdError event) {
        adapter.adRequested.remove(Integer.valueOf(position));
        adapter.nativeAds.remove(Integer.valueOf(position));
    }

    @Override
    public final void onAdLoaded() {
        adapter.adRequested.put(position, Boolean.TRUE);
    }

    public ConfessionStateListener(ConfessionPagingAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
