/*
 * Binds the shimmer placeholder layout, which has no id-mapped views. mapBindings fills five slots
 * from the layout's binding tags alone: slot 0 is the ShimmerFrameLayout root and slots 1 through
 * 4 are LinearLayouts. The constructor clears those tags and sets dirtyFlags through
 * invalidateAll, and afterwards executeBindings only resets the flag.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerBindingImpl extends BaseShimmerBinding {
    public long dirtyFlags = -1;

    public ShimmerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Both tables are null: there are no included layouts and no id lookups, so only tagged
        // views fill the five slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    // Receives the views resolved once from the layout.
    private ShimmerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (ShimmerFrameLayout) objects[0]);
        ((LinearLayout) objects[1]).setTag((Object) null);
        ((LinearLayout) objects[2]).setTag((Object) null);
        ((LinearLayout) objects[3]).setTag((Object) null);
        ((LinearLayout) objects[4]).setTag((Object) null);
        // shimmerLayout is objects[0], the root, so this clears the root's tag as well.
        this.shimmerLayout.setTag((Object) null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        // Schedules executeBindings, which only resets dirtyFlags to zero.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
