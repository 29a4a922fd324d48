/*
 * Gives staggered-grid items half the cell padding on each inner side, none on the outer edges,
 * and the full padding below, so neighbouring columns end up one cellPadding apart.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

public class StaggeredGridSpacingItemDecoration(private val gridView: SmartGridRecyclerView) : RecyclerView.ItemDecoration() {
    /**
     * Read once at construction, so later changes to gridView.cellPadding are not picked up.
     * spanCount, by contrast, is read from gridView on every call.
     */
    private val cellPadding: Int = gridView.cellPadding

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // -1 when the item has no span assigned yet
        val index = (view.layoutParams as StaggeredGridLayoutManager.LayoutParams).spanIndex
        outRect.set(if (index != 0) cellPadding / 2 else 0, 0, if (index != gridView.spanCount - 1) cellPadding / 2 else 0, cellPadding)
    }
}
