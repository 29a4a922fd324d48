/*
 * Binds a layout whose root is a single FloatingActionButton. Mapping one slot with no id table
 * yields just the root, which is passed to TextHolderBaseBinding. With no layout variables, the
 * state is one dirty flag: invalidateAll sets it, executeBindings clears it and hasPendingBindings
 * reads it, all under the instance lock.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import in.telling.ly.R;

public final class FloatingButtonBinding extends TextHolderBaseBinding  {

    public long mDirtyFlags = -1L;

    public FloatingButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Index 0 of a one-slot mapping is the root itself, so root and button are the same view.
        this(bindingComponent, root,
                (FloatingActionButton) mapBindings(bindingComponent, root, 1, null, null)[0]);
    }

    // The mapped root button is handed to the base binding and untagged here.
    private FloatingButtonBinding(DataBindingComponent bindingComponent, View root, FloatingActionButton button) {
        super(bindingComponent, root, button);
        // Removes the binding tag from the button once it has been captured.
        button.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when the flag was zero.
        return false;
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
