package app.feed;

public final class AdCloseCallback extends l7.c_2 {
    public final BookmarkAdapter adapter;
    public final int position;

    public AdCloseCallback(BookmarkAdapter bookmarkAdapter, int index) {
        super();
        this.adapter = bookmarkAdapter;
        this.position = index;
    }

    @Override
    public final void e(l7.i_2 error) {
        // Dropping both entries lets a later bind request this row again.
        adapter.adShown.remove(position);
        adapter.nativeAds.remove(position);
    }

    @Override
    public final void g() {
        adapter.adShown.put(position, true);
        // l runs only when position is below the last index. With 10 rows, rows 0–8 qualify and
        // row 9 does not.
        if ((adapter.getItemCount() - 1) > position) adapter.l(position);
    }
}
