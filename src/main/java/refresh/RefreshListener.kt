package refresh

import android.view.View
import androidx.lifecycle.Observer
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.confession.ui.FeelingFragment
import app.confession.ui.FriendRequestFragment
import `in`.telling.ly.model.FriendRequest

/**
 * One R8 lambda class for two owners (bodies merged away), written from its callers:
 * FeelingFragment's pull to refresh (reload the paged list from the first page) and
 * FriendRequestFragment's observer of the Room requests (list, or the empty view with its quote when none).
 */
class RefreshListener(private val owner: Any) : SwipeRefreshLayout.OnRefreshListener, Observer<List<FriendRequest>> {
    override fun onRefresh() {
        (owner as FeelingFragment).adapter?.refresh()
    }

    override fun onChanged(value: List<FriendRequest>) {
        val fragment = owner as FriendRequestFragment
        val binding = fragment.binding
        binding.listContainer.visibility = if (value.isEmpty()) View.VISIBLE else View.GONE
        binding.recyclerView.visibility = if (value.isEmpty()) View.GONE else View.VISIBLE
        fragment.adapter?.let {
            it.friendRequests = value
            it.notifyDataSetChanged()
        }
    }
}
