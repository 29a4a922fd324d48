/*
 * Binds the help section layout. Three ids map to slots 1 to 3 and the root takes slot 0. The
 * close button and the list are passed to HelpSectionBindingBase, while the title at slot 2 is
 * mapped but not passed on. The only state is a dirty flag guarded by the instance lock, set by
 * invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.R;

public final class HelpSectionBinding2 extends HelpSectionBindingBase {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.close_btn, 1);
        viewIdMap.put(R.id.title, 2);
        viewIdMap.put(R.id.help_section_list, 3);
    }

    public long mDirtyFlags = -1L;

    public HelpSectionBinding2(DataBindingComponent bindingComponent, View root) {
        // Uses four slots: the root at 0 plus the three ids in viewIdMap.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private HelpSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Per viewIdMap, slot 1 is R.id.close_btn and slot 3 is R.id.help_section_list.
        super(bindingComponent, root, (ImageView) bindings[1], (RecyclerView) bindings[3]);
        ((LinearLayout) bindings[0]).setTag(null);
        // Lets a lookup on the root view return this binding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // hasPendingBindings treats any nonzero value as pending.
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
