/*
 * Adds spacing around GridLayoutManager cells. Neighbouring cells each take half of the grid
 * view's cellPadding on their shared side, the outer edges get none, and every cell gets the full
 * cellPadding below it.
 */
package decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.giphy.sdk.ui.universallist.SmartGridRecyclerView

public class GridSpacingItemDecoration(
    private val gridView: SmartGridRecyclerView,
    private val spanCount: Int
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = (view.layoutParams as GridLayoutManager.LayoutParams).spanIndex
        // With cellPadding 10 and spanCount 3, the left/right insets for spans 0, 1 and 2 are 0/5,
        // 5/5 and 5/0. An odd padding such as 9 leaves a gap of 8.
        outRect.set(if (position != 0) gridView.cellPadding / 2 else 0, 0, if (position != spanCount - 1) gridView.cellPadding / 2 else 0, gridView.cellPadding )
    }
}
