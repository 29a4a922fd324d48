/*
 * Relays the load result of one ad slot into the MyFeedAdapter it was created with. On success it
 * marks the position in adLoaded and redraws that row. On failure it removes the position from
 * both adLoaded and loadedAds, the map that PagingItemCallback fills.
 */
package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class FeedItemListener extends AdListener {
    public final int position;
    public final MyFeedAdapter<Object> adapter;

    public FeedItemListener(MyFeedAdapter<Object> myFeedAdapter, int position) {
        super();
        this.adapter = myFeedAdapter;
        this.position = position;
    }

    /**
     * Both maps are keyed by the boxed position. For example, with 10 items and position 8, 9 > 8
     * holds and row 8 is redrawn, while position 9 only gets its flag set.
     */
    @Override
    public final void onAdFailedToLoad(LoadAdError error) {
        this.adapter.adLoaded.remove(Integer.valueOf(this.position));
        this.adapter.loadedAds.remove(Integer.valueOf(this.position));
    }

    @Override
    public final void onAdLoaded() {
        this.adapter.adLoaded.put(this.position, Boolean.TRUE);
        // only positions before the last item are notified
        if (this.adapter.getItemCount() - 1 > this.position) {
            this.adapter.notifyItemChanged(this.position);
        }
    }
}
