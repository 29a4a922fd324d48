/*
 * Reacts to scroll-state changes of the list. While the user drags, the floating button hides and
 * ads are switched off. When scrolling stops, the button returns, ads are turned back on, and a
 * native ad loads for the first visible position that asked for one.
 */
package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class PagingScrollListener(
    private val host: StoryListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                host.binding.floatingButton.show()

                // This cast assumes the list uses a LinearLayoutManager; any other layout manager
                // throws here.
                val manager = (host.binding.recyclerView.layoutManager as LinearLayoutManager)
                val first = manager.findFirstVisibleItemPosition()
                val last = manager.findLastVisibleItemPosition()

                // Only the first visible position that requested an ad is handled.
                for (i in first..last) {
                    if (host.adapter?.adRequested?.get(i) == true) {
                        host.adapter?.adsEnabled = true
                        // Repeated idle events at the same spot load only once, because the
                        // position must differ from the last one loaded.
                        if (i != -1 && host.adapter?.lastPosition != i) {
                            host.adapter?.lastPosition = i
                            host.adapter?.loadNativeAd(i)
                        }
                        break
                    }
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                host.binding.floatingButton.hide()
                host.adapter?.adsEnabled = false
            }
        }
    }
}
