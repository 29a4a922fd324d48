/*
 * Picks which ad row in the feed is selected as the user scrolls, across the fragment's
 * confession, story, feeling and discussion adapters. When a drag starts, each adapter is told to
 * select -1 with false. When scrolling stops, the visible positions are scanned from first to
 * last. The first position that any adapter reports an ad for is selected with true, checking the
 * adapters in that order, and the scan then stops.
 */
package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FeedScrollListener(
    private val f: MyFeedFragment2
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(
        recyclerView: RecyclerView,
        x: Int
    ) {
        when (x) {
            RecyclerView.SCROLL_STATE_DRAGGING -> {
                f.confessionAdapter?.selectItem(
                    -1, false
                )
                f.storyAdapter?.selectItem(-1, false)
                f.feelingAdapter?.selectItem(-1, false)
                f.discussionAdapter?.selectItem(-1, false)
            }

            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = f.binding.cardLayoutRecyclerView.layoutManager as LinearLayoutManager

                val first =
                    layoutManager.findFirstVisibleItemPosition()
                val last =
                    layoutManager.findLastVisibleItemPosition()

                // With no visible rows, both finders return RecyclerView.NO_POSITION, so the range
                // is -1..-1 and hasAd(-1) is checked once.
                for (i in first..last) {
                    if (f.confessionAdapter?.hasAd(i) == true) {
                        f.confessionAdapter?.selectItem(i, true)
                        break
                    } else if (f.storyAdapter?.hasAd(i) == true) {
                        f.storyAdapter?.selectItem(i, true)
                        break
                    } else if (f.feelingAdapter?.hasAd(i) == true) {
                        f.feelingAdapter?.selectItem(i, true)
                        break
                    } else if (f.discussionAdapter?.hasAd(i) == true) {
                        f.discussionAdapter?.selectItem(i, true)
                        break
                    }
                }
            }

            else -> {}
        }
    }
}
