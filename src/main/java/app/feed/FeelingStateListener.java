package app.feed;

import in.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter;

import app.adevents.AdEvent;
import app.adevents.AdEventListener;

/**
 * Tracks ad state for one position. Attach marks it in adLoadingMap, and unbind removes both that
 * mark and the stored ad together.
 */
public final class FeelingStateListener extends AdEventListener {
    public final FeelingPagingAdapter adapter;
    public final int position;

    @Override
    public final void onUnbind(AdEvent event) {
        adapter.adLoadingMap.remove(Integer.valueOf(position));
        adapter.nativeAds.remove(Integer.valueOf(position));
    }

    @Override
    public final void onAttach() {
        adapter.adLoadingMap.put(position, Boolean.TRUE);
    }

    public FeelingStateListener(FeelingPagingAdapter adapter, int position) {
        super();
        this.adapter = adapter;
        this.position = position;
    }
}
