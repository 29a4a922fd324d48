// Stand-in for the Giphy UI SDK's grid (com.giphy.sdk.ui.universallist.SmartGridRecyclerView): a
// RecyclerView with a cell padding and a span count.
package com.giphy.sdk.ui.universallist;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stores span count and cell padding only; unlike the SDK's grid, it lays out no cells by them.
 */
public class SmartGridRecyclerView extends RecyclerView {
    private int cellPadding;
    private int spanCount = 2;

    public SmartGridRecyclerView(Context context) {
        super(context);
    }

    public SmartGridRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartGridRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public int getCellPadding() {
        return cellPadding;
    }

    public void setCellPadding(int cellPadding) {
        this.cellPadding = cellPadding;
    }

    public int getSpanCount() {
        return spanCount;
    }

    public void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }
}
