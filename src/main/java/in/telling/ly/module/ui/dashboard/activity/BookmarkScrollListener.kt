/*
 * Keeps a single selection in BookmarkActivity's list in step with scrolling. Dragging clears it,
 * and when scrolling stops, the first visible position the adapter reports through isAdShown gets
 * selected.
 */
package `in`.telling.ly.module.ui.dashboard.activity

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class BookmarkScrollListener(@JvmField val activity: BookmarkActivity) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        // The settling state matches no branch and leaves the selection as it is.
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Once scrolling stops, select the first visible position the adapter accepts
                val linearLayoutManager = activity.binding.recyclerView.layoutManager as LinearLayoutManager
                val first = linearLayoutManager.findFirstVisibleItemPosition()
                val last = linearLayoutManager.findLastVisibleItemPosition()
                // The loop stops at the first match, so at most one position is selected. For
                // example, if positions 3..7 are visible and 5 and 6 match, position 5 is
                // selected.
                for (i in first..last) {
                    if (activity.adapter.isAdShown(i)) {
                        activity.adapter.updateSelection(i, true)
                        break
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Passing -1 with false clears the selection for as long as the user drags.
                activity.adapter.updateSelection(-1, false)
            }
        }
    }
}
