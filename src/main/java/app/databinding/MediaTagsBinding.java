/*
 * Binds the media tags sheet. The root LinearLayout at slot 0 and three ids at slots 1 to 3 are
 * passed to TagBottomSheetBindingBase, which also exposes them under a second set of names. With
 * no layout variables, the only state is a dirty flag guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.R;
import in.telling.ly.helper.tags.TagViewLayout;

public final class MediaTagsBinding extends TagBottomSheetBindingBase {

    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.close_btn, 1);
        viewIdMap.put(R.id.media_tags, 2);
        viewIdMap.put(R.id.media_recycler_view, 3);
    }

    public long mDirtyFlags = -1L;

    public MediaTagsBinding(DataBindingComponent bindingComponent, View root) {
        // Uses four slots: the root plus the three mapped ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private MediaTagsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root at slot 0 becomes containerLayout, so untagging containerLayout below untags
        // the root.
        super(bindingComponent, root, (ImageView) bindings[1], (LinearLayout) bindings[0], (RecyclerView) bindings[3], (TagViewLayout) bindings[2]);
        this.containerLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Starts with a pending rebind, so the first pass runs executeBindings.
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
