package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;

/**
 * Tracks one ad slot of StoryPagingAdapter by position. g marks the slot requested; e drops its
 * flag and any stored ad.
 */
public final class StoryItemCallback extends com.google.android.gms.ads.AdListener {

    public final StoryPagingAdapter adapter;
    public final int position;

    public StoryItemCallback(StoryPagingAdapter storyPagingAdapter, int index) {
        super();
        this.adapter = storyPagingAdapter;
        this.position = index;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        adapter.adRequested.remove(position);
        adapter.nativeAds.remove(position);
    }

    @Override
    public final void onAdLoaded() {
        adapter.adRequested.put(position, true);
    }
}
