/*
 * Hides the filter button and turns adapter ads off while the user drags the list. When scrolling
 * stops, it shows the button again and scans the visible rows in order. At the first row that
 * asked for an ad, it turns ads back on and moves the adapter's current position to that row.
 */
package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class ConfessionScrollListener(val owner: ConfessionListFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_DRAGGING -> { // User is dragging
                owner.binding.filterActionButton.hide()
                owner.adapter?.adsEnabled = false
            }

            RecyclerView.SCROLL_STATE_IDLE -> { // Scroll stopped
                owner.binding.filterActionButton.show()
                // Both bounds come from the same LinearLayoutManager. With rows 4 to 9 visible,
                // and rows 6 and 8 having asked for an ad, the loop stops at 6.
                val start: Int = (owner.binding.cardLayoutRecyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val end:Int = (owner.binding.cardLayoutRecyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Re-enable ads at the first visible position that requested one
                for (position in start..end) {
                    // Comparing with true makes a missing adapter, or a null entry for that
                    // position, count as no request.
                    if (owner.adapter?.adRequestedPositions?.get(position) == true) {
                        owner.adapter?.adsEnabled = true
                        // A position of -1 is RecyclerView's "no position" value. If the row is
                        // already current, ads are re-enabled without redrawing it.
                        if (position != -1 && owner.adapter?.currentPosition != position) {
                            owner.adapter?.currentPosition = position
                            owner.adapter?.notifyItemChanged(position)
                        }
                        break
                    }
                }
            }
            else -> {}
        }
    }
}

// The adapter's members under the names this listener's first-commit code uses.
private val `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter.adRequestedPositions get() = adRequested
private var `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter.currentPosition: Int
    get() = selectedPosition
    set(value) { selectedPosition = value }
