/*
 * Finds six views by id and passes them to NotificationBinding in that class's argument order,
 * then clears the root's tag, stores this binding on the root and requests a rebind. The binding
 * has no variables, so each rebind only sets dirtyFlags back to zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;

public final class NotificationBindingImpl extends NotificationBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tag, 1);
        viewIds.put(R.id.user_avatar_container, 2);
        viewIds.put(R.id.user_avatar, 3);
        viewIds.put(R.id.notification_title, 4);
        viewIds.put(R.id.user_name, 5);
        viewIds.put(R.id.notification_body, 6);
    }

    public long dirtyFlags;

    public NotificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: six ids plus slot 0, the MaterialCardView root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private NotificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The order differs from the slot numbers: bindings[6] (notification_body) comes first as
        // body, bindings[1] (tag) third as tag, and bindings[2] (user_avatar_container) becomes
        // avatarContainer.
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[1], (ImageView) bindings[3], (MaterialCardView) bindings[2], (TextView) bindings[5]);
        dirtyFlags = -1L;
        ((MaterialCardView) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Sets dirtyFlags to 0x1 and schedules executeBindings.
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
                // True from construction until executeBindings runs.
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables exist, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
