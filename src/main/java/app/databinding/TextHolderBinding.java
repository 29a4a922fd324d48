/*
 * Binds a layout whose root is a TextView. mapBindings is asked for a single slot with no id
 * table, so the only view it finds is the tagged root at index 0. That view is cast to TextView,
 * so a layout with another root type fails at construction.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.telling.ly.R;

public final class TextHolderBinding extends TextHolderBaseBinding {
    public long dirtyFlags = -1L;

    public TextHolderBinding(DataBindingComponent bindingComponent, View root) {
        // The lookup happens inline because Java requires the super call to come first, and this
        // class has no private constructor to receive the array.
        super(bindingComponent, root,
                (TextView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
        ((TextView) contentView).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
