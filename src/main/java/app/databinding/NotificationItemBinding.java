/*
 * Binds a notification card whose root is a MaterialCardView. mapBindings returns a seven-slot
 * array holding that root at index 0 and six views found through viewIds, and the constructor
 * hands them to ItemCommentBinding. After that only the dirty flag changes: invalidateAll sets it
 * to 1 and schedules a rebind, and executeBindings sets it to 0 without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;

public final class NotificationItemBinding extends ItemCommentBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public NotificationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIds));
    }

    private NotificationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // By id, the arguments run notification_body, notification_title, post_image, tag,
        // user_avatar, user_name, so the indices are 5, 3, 6, 1, 2, 4. The order must match the
        // ItemCommentBinding parameter list, not the viewIds numbering.
        super(bindingComponent, root,
                (TextView) bindings[5], (TextView) bindings[3], (ImageView) bindings[6],
                (TextView) bindings[1], (ImageView) bindings[2], (TextView) bindings[4]);
        ((MaterialCardView) bindings[0]).setTag(null);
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

    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.tag, 1);
        viewIds.put(R.id.user_avatar, 2);
        viewIds.put(R.id.notification_title, 3);
        viewIds.put(R.id.user_name, 4);
        viewIds.put(R.id.notification_body, 5);
        viewIds.put(R.id.post_image, 6);
    }

    /**
     * Returns false for any id, because the layout declares no variables to store.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
