/*
 * Grid layout manager that picks its span count from a fixed column width: the constructor
 * resolves the width from a dimension resource, falling back to 48dp, and flags a span update, and
 * the next onLayoutChildren divides the width or height inside the padding by that column width
 * before laying out.
 */
package in.telling.ly.helper.selector;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class AutofitLayoutManager extends GridLayoutManager {

    /**
     * 48dp in pixels from the system display metrics, e.g. 144 px at density 3.0.
     */
    public static final int DEFAULT_MIN_WIDTH = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48f, Resources.getSystem().getDisplayMetrics());

    public int columnWidth;
    public boolean needsSpanUpdate = false;

    public AutofitLayoutManager(Context context, int columnWidthRes) {
        // Starts with one span, orientation 1 (vertical) and no reversal; the real span count is
        // set on the first layout.
        super(context,1,1,false);
        int width = context.getResources().getDimensionPixelSize(columnWidthRes);

        if (width <= 0) {
            width = DEFAULT_MIN_WIDTH;
        }

        if (width > 0 && width != columnWidth) {
            columnWidth = width;
            needsSpanUpdate = true;
        }
    }

    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        if (needsSpanUpdate && columnWidth > 0) {
            int availableSpace;
            if (getOrientation() == VERTICAL) {
                availableSpace = getWidth() - getPaddingRight() - getPaddingLeft();
            } else {
                availableSpace = getHeight() - getPaddingTop() - getPaddingBottom();
            }

            int cellWidth = columnWidth;
            // Integer division drops the remainder and max keeps at least one span: 1000 px across
            // 144 px columns gives 6 spans, and 100 px gives 1.
            int spanCount = Math.max(1, availableSpace / cellWidth);
            super.setSpanCount(spanCount);

            // Cleared so the count is computed once; later layout passes keep that span count.
            needsSpanUpdate = false;
        }
        super.onLayoutChildren(recycler, state);
    }
}
