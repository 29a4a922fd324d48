package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter;

import app.adevents.AdEvent;
import app.adevents.AdEventListener;

/**
 * Tracks ad state for one position. Attach marks it in adRequested, and unbind removes both that
 * mark and the stored ad together.
 */
public final class DiscussionStateListener extends AdEventListener {
    public final DiscussionPagingAdapter adapter;
    public final int position;

    @Override
    public final void onUnbind(AdEvent event) {
        adapter.adRequested.remove(Integer.valueOf(position));
        adapter.nativeAds.remove(Integer.valueOf(position));
    }

    @Override
    public final void onAttach() {
        adapter.adRequested.put(position, Boolean.TRUE);
    }

    public DiscussionStateListener(DiscussionPagingAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
