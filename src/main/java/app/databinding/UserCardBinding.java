/*
 * Binds a user card whose root is a MaterialCardView. mapBindings fills six slots: the root at 0,
 * and the avatar, name, age-and-gender text, message button and unfriend button at 1 to 5. The
 * constructor hands five of them to ItemMessageBinding. The rest of the class only tracks
 * dirtyFlags, because the layout has no variables or observed fields.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.R;

public final class UserCardBinding extends ItemMessageBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public UserCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private UserCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views are passed in the order age_gender_text, messageBtn, unfriendBtn, user_avatar,
        // user_name, giving indices 3, 4, 5, 1, 2. The two buttons are cast to LinearLayout, so a
        // layout that made them another view type would fail here.
        super(bindingComponent, root,
                (TextView) bindings[3], (LinearLayout) bindings[4], (LinearLayout) bindings[5],
                (ImageView) bindings[1], (TextView) bindings[2]);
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
        viewIds.put(R.id.user_avatar, 1);
        viewIds.put(R.id.user_name, 2);
        viewIds.put(R.id.age_gender_text, 3);
        viewIds.put(R.id.messageBtn, 4);
        viewIds.put(R.id.unfriendBtn, 5);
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
