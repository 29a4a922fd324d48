/*
 * Binds a layout whose only tracked view is a HomeConfessionSectionView at its root. mapBindings
 * is asked for one slot with no includes and no id map, so slot 0 holds that root view. The view
 * goes to the superclass constructor before the tag clean-up and the first invalidation.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import in.telling.ly.view.HomeConfessionSectionView;

public final class ConfessionSectionBinding2 extends ConfessionSectionBinding  {

    public long dirtyFlags = -1L;
    public ConfessionSectionBinding2 (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The cast throws ClassCastException during construction if the layout's root is some
        // other view type.
        super(bindingComponent, root, (HomeConfessionSectionView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        this.confessionSection.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A nonzero value means a rebind is pending until executeBindings zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
   }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the pending flags; this layout has no expressions to evaluate.
    @Override
    public final void executeBindings() {
        synchronized(this) {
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
