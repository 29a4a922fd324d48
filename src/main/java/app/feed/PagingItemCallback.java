/*
 * Receives a loaded native ad and stores it in the loadedAds map of the paging adapter it was
 * created with, keyed by the ad's feed position. callbackType decides which concrete adapter class
 * the adapter is cast to. For a MyFeedAdapter, FeedItemListener later removes the same position
 * from loadedAds if loading fails.
 */
package app.feed;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;

import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;

import com.google.android.gms.ads.nativead.NativeAd;

public final class PagingItemCallback implements NativeAd.OnNativeAdLoadedListener {
    // 0 stores the ad in a MyFeedAdapter, any other value in a StoryPagingAdapter
    public final int callbackType;
    public final int position;
    public final FirestorePagingAdapter adapter;

    public PagingItemCallback(FirestorePagingAdapter firestorePagingAdapter, int position, int callbackType) {
        this.callbackType = callbackType;
        this.adapter = firestorePagingAdapter;
        this.position = position;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        // The cast must match the adapter that was passed in. For example, type 0 with a
        // StoryPagingAdapter throws ClassCastException before anything is stored.
        switch (this.callbackType) {
            case 0:
                MyFeedAdapter myFeedAdapter = (MyFeedAdapter) this.adapter;
                int feedPosition = this.position;
                myFeedAdapter.loadedAds.put(Integer.valueOf(feedPosition), ad);
                return;
            default:
                StoryPagingAdapter storyPagingAdapter = (StoryPagingAdapter) this.adapter;
                int storyPosition = this.position;
                storyPagingAdapter.loadedAds.put(Integer.valueOf(storyPosition), ad);
                return;
        }
    }
}
