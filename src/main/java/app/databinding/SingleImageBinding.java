/*
 * Binds a layout made of one ImageView that is itself the root, with no variables to bind; it only
 * tracks whether a rebind is pending.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public final class SingleImageBinding extends BaseImageBinding {

    public long mDirtyFlags = -1L;

    public SingleImageBinding(androidx.databinding.DataBindingComponent component, View root) {
        // With no id table, mapBindings fills a single slot, the root, which is cast to ImageView
        // and passed to the base.
        super(component, root, (ImageView) ViewDataBinding.mapBindings(component, root, 1, null, null)[0]);
        image.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole rebind, since nothing is bound.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
