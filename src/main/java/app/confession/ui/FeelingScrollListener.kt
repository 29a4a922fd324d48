/*
 * Reacts to scroll state changes of the feeling list. Dragging hides the floating button and turns
 * the adapter's ads off, settling changes nothing, and coming to rest shows the button and hands
 * the ad to the first visible row whose adLoadingMap entry is true. The fragment's binding is read
 * on every call and must exist, while a null adapter is simply skipped.
 */
package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter

class FeelingScrollListener(
    private val fragment: FeelingFragment
) : RecyclerView.OnScrollListener() {
    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                fragment.binding.floatingButton.hide()
                val adapter: FeelingPagingAdapter? = fragment.adapter
                if (adapter != null) {
                    adapter.showAds = false
                }
            }
            return
        }
        fragment.binding.floatingButton.show()
        // Both casts require the list to use a LinearLayoutManager.
        val layoutManager = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        var i = layoutManager.findFirstVisibleItemPosition()
        val layoutManager2 = fragment.binding.recyclerView.layoutManager as LinearLayoutManager
        val findLastVisibleItemPosition = layoutManager2.findLastVisibleItemPosition()
        // On an empty list both positions are NO_POSITION (-1), so the loop checks -1 once and
        // stops; with rows 3 to 6 visible and only 5 loaded, rows 3 and 4 are skipped and 5 is
        // selected.
        if (i <= findLastVisibleItemPosition) {
            // Select the first visible item that is marked in adLoadingMap
            while (true) {
                val adapter2 = fragment.adapter
                if (adapter2 != null) {
                    val map = adapter2.adLoadingMap
                    if (map.containsKey(i) && map[i] == true) {
                        val adapter3 = fragment.adapter
                        if (adapter3 != null) {
                            adapter3.showAds = true
                            if (i != -1) {
                                // The row is rebound only when the selection actually moves.
                                if (adapter3.selectedPosition != i) {
                                    adapter3.selectedPosition = i
                                    adapter3.notifyItemChanged(i)
                                }
                            }
                        }
                        return
                    }
                }
                if (i == findLastVisibleItemPosition) {
                    return
                }
                i++
            }
        }
    }
}
