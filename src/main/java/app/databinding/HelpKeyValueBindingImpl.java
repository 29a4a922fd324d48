package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.telling.ly.R;

public final class HelpKeyValueBindingImpl extends HelpKeyValueBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        // help_key fills slot 1 and help_value fills slot 2, matching the key and value arguments
        // in that order.
        viewIds.put(R.id.help_key, 1);
        viewIds.put(R.id.help_value, 2);
    }

    public long dirtyFlags;

    public HelpKeyValueBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 plus the two IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, viewIds));
    }

    private HelpKeyValueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        // Clearing to zero makes hasPendingBindings() return false until invalidateAll() sets bit 0 again.
        synchronized(this) {
            dirtyFlags = 0;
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
