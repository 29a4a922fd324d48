package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView scroll listener that shows the add button when scrolling stops
 * and hides it while dragging. When idle, marks the first visible item that has
 * a loaded ad.
 */
class DiscussionScrollListener(private val fragment: DiscussionFragment) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                // Show FAB when scrolling stops
                fragment.binding.addButton.show()

                // findFirstVisibleItemPosition returns -1 when nothing is visible. The loop then
                // runs once with i = -1, which is why i != -1 is checked below.
                val firstVisiblePosition = (fragment.binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                val lastVisiblePosition2 = (fragment.binding.recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                // Only the first visible position with a loaded ad becomes current. It is rebound
                // only when it differs from the current one.
                for (i in firstVisiblePosition..lastVisiblePosition2) {
                    val adapter = fragment.adapter
                    if (adapter != null && adapter.adLoadedMap.containsKey(i) && adapter.adLoadedMap[i] == true) {
                        fragment.adapter?.let {
                            it.hasVisibleAd = true
                            if (i != -1 && it.currentAdPosition != i) {
                                it.currentAdPosition = i
                                it.notifyItemChanged(i)
                            }
                        }
                        break
                    }
                }
            }
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Hide FAB while dragging
                fragment.binding.addButton.hide()
                // Dragging always clears hasVisibleAd. The idle state sets it again only when a
                // loaded ad is on screen.
                fragment.adapter?.hasVisibleAd = false
            }
        }
    }
}

// The adapter's members under the names this listener's first-commit code uses.
private val `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter.adLoadedMap get() = adRequested
private var `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter.hasVisibleAd: Boolean
    get() = adsEnabled
    set(value) { adsEnabled = value }
private var `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter.currentAdPosition: Int
    get() = selectedPosition
    set(value) { selectedPosition = value }
