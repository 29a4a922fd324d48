/*
 * Creates the concrete settings binding from an inflated view. mapBindings walks the tree and puts
 * each view whose id appears in sViewsWithIds into that slot of a six-element array. The private
 * constructor then casts the slots into the base fields. mDirtyFlags records whether a rebind is
 * pending; executeBindings only clears it, since nothing is written into the views.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class AdultModeSettingsBindingImpl extends AdultModeSettingsBinding {

    /**
     * Slot numbers start at 1 because slot 0 is the root. adult_mode_text takes slot 1 even though
     * the base class has no field for it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.adult_mode_text, 1);
        sViewsWithIds.put(in.telling.ly.R.id.adult_mode_switch, 2);
        sViewsWithIds.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        sViewsWithIds.put(in.telling.ly.R.id.select_count, 4);
        sViewsWithIds.put(in.telling.ly.R.id.save_button, 5);
    }

    public AdultModeSettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private AdultModeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 5 (save_button) is passed before
        // slot 4 (select_count).
        super(bindingComponent, root
            , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            );
        // views without a binding field are still type-checked
        android.widget.TextView adultModeText = (android.widget.TextView) bindings[1];
        ((androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        // Overwrites the all-ones initial flags with 1, so hasPendingBindings returns true until
        // the first executeBindings sets them to 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
