/*
 * Ad listener for one bookmark-list ad slot: a failed load removes the slot from both adapter maps
 * so a later bind may request it again, and a successful load marks it shown.
 */
package app.feed;

public final class AdCloseCallback extends com.google.android.gms.ads.AdListener {
    public final BookmarkAdapter adapter;
    public final int position;

    public AdCloseCallback(BookmarkAdapter bookmarkAdapter, int index) {
        super();
        this.adapter = bookmarkAdapter;
        this.position = index;
    }

    @Override
    public final void onAdFailedToLoad(com.google.android.gms.ads.LoadAdError error) {
        adapter.adShown.remove(position);
        adapter.nativeAds.remove(position);
    }

    @Override
    public final void onAdLoaded() {
        adapter.adShown.put(position, true);
        // The last row is not refreshed: with 10 items, position 9 fails 9 > 9.
        if ((adapter.getItemCount() - 1) > position) adapter.notifyItemChanged(position);
    }
}
