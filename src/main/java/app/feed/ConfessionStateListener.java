package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;

import app.adevents.AdEvent;
import app.adevents.AdEventListener;

/**
 * Tracks ad state for one position. Attach marks it in adRequested, and unbind removes both that
 * mark and the stored ad together.
 */
public final class ConfessionStateListener extends AdEventListener {
    public final ConfessionPagingAdapter adapter;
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

    public ConfessionStateListener(ConfessionPagingAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
