/*
 * Creates the horizontal section binding. mapBindings fills a five-slot array from the view tree,
 * and the private constructor casts the slots into the base fields. The root is then tagged with
 * this binding and marked dirty. Nothing is written into the views, so executeBindings only resets
 * the dirty flag.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class HorizontalSectionBindingImpl extends HorizontalSectionBinding {

    /**
     * The header needs no entry, because headerLayout is read from slot 0, the root slot.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.title_txt, 1);
        sViewsWithIds.put(in.telling.ly.R.id.view_all_txt, 2);
        sViewsWithIds.put(in.telling.ly.R.id.content_recycler_view, 3);
        sViewsWithIds.put(in.telling.ly.R.id.ads_native_container, 4);
    }

    public HorizontalSectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private HorizontalSectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: ad card slot 4, list slot 3, header slot 0, title
        // slot 1, view-all slot 2.
        super(bindingComponent, root
            , (com.google.android.material.card.MaterialCardView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // Because headerLayout is slot 0, this clears the root view's tag through the field.
        headerLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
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
        // Resetting to zero is the whole rebind. hasPendingBindings then returns false until
        // invalidateAll sets the flag to 1 again.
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
