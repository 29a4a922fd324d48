package app.refresh

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.confession.ui.StoryListFragment

/**
 * Pull to refresh of the story list (R8 lambda, kind 6; body merged away): reloads the paged list
 * from the first page.
 */
class TagSelectListener(private val owner: Any, private val kind: Int) : SwipeRefreshLayout.OnRefreshListener {
    override fun onRefresh() {
        (owner as StoryListFragment).adapter?.refresh()
    }
}
