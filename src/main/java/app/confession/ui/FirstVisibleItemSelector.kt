/*
 * Keeps one row of the bookmark list selected. When scrolling stops, it selects the first visible
 * position for which the fragment's adapter returns true from isAdShown. When dragging starts, it
 * clears the selection.
 */
package app.confession.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FirstVisibleItemSelector(
    val fragment: BookmarkFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        when (newState) {
            RecyclerView.SCROLL_STATE_IDLE -> {
                val layoutManager = fragment.binding.cardLayoutRecyclerView.layoutManager as LinearLayoutManager

                // With nothing visible, both calls return RecyclerView.NO_POSITION (-1), so the
                // loop checks only -1.
                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val lastVisiblePosition = layoutManager.findLastVisibleItemPosition()

                // Select the first visible position the adapter accepts
                for (position in firstVisiblePosition..lastVisiblePosition) {

                    if (fragment.adapter.isAdShown(position)) {
                        fragment.adapter.updateSelection(position, true)
                        break
                    }
                }
            }

            RecyclerView.SCROLL_STATE_DRAGGING -> {
                // Passing -1 with false clears the selection.
                fragment.adapter.updateSelection(-1, false)
            }
        }
    }
}
