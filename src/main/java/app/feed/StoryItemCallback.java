/*
 * Tracks one story-list ad slot: method e removes the slot from the adapter's adRequested and
 * nativeAds maps, and method g marks it true in adRequested.
 */
package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;

public final class StoryItemCallback extends l7.c_2 {

    public final StoryPagingAdapter adapter;
    public final int position;

    public StoryItemCallback(StoryPagingAdapter storyPagingAdapter, int index) {
        super();
        this.adapter = storyPagingAdapter;
        this.position = index;
    }

    @Override
    public final void e(l7.i_2 error) {
        adapter.adRequested.remove(position);
        adapter.nativeAds.remove(position);
    }

    @Override
    public final void g() {
        adapter.adRequested.put(position, true);
    }
}
