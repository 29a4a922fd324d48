package app.ui.dispatch

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.confession.ui.DiscussionFragment

/**
 * Pull to refresh of the Ask Questions list (R8 lambda, kind 7; body merged away): reloads the
 * paged list from the first page, like PagingTask's refresh handlers.
 */
class RefreshDispatcher(private val owner: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (owner as DiscussionFragment).adapter?.refresh()
    }
}
