package scroll;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Written from its callers (story and comment detail screens; the latter call it
 * app.paging.PaginationScrollListener): runs loadMore while the list is scrolled within a few rows
 * of its last item, i.e. of the oldest comment in the reversed comment list.
 */
public final class EndlessScrollListener extends RecyclerView.OnScrollListener {
    public final LinearLayoutManager layoutManager;
    public final Runnable loadMore;

    public EndlessScrollListener(LinearLayoutManager layoutManager, Runnable loadMore) {
        this.layoutManager = layoutManager;
        this.loadMore = loadMore;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.getItemCount() - 3) {
            loadMore.run();
        }
    }
}
