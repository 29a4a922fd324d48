/*
 * Creates a binding for an image layout on top of ZoomImageBindingBase. mapBindings fills a
 * four-slot array by id. The constructor passes the back_btn LinearLayout, the gif_view ImageView
 * and the image_view TouchImageView to the base class, then tags the root. The dirty flag is the
 * only state, and executeBindings just clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ImageViewerBindingImpl extends ZoomImageBindingBase {

    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.image_view, 1);
        sViewsWithIds.put(in.telling.ly.R.id.gif_view, 2);
        sViewsWithIds.put(in.telling.ly.R.id.back_btn, 3);
    }

    public ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private ImageViewerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Views are passed in reverse slot order, slot 3, then 2, then 1, to fit the base
        // constructor's parameters.
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (in.telling.ly.view.TouchImageView) bindings[1]
            );
        ((android.widget.RelativeLayout) bindings[0]).setTag(null);
        // After this, view-to-binding lookups on the root return this instance.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Rejects every variable id; returning false tells the caller that nothing was set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
