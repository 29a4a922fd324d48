/*
 * Binds a friend request row. mapBindings fills a six-slot array, putting the views whose ids
 * appear in viewIds at indices 1 to 5 and the tagged root at 0, and the private constructor casts
 * each slot to the type FriendRequestBaseBinding expects. Construction ends with invalidateAll,
 * which marks the binding dirty and requests a rebind. Since the layout has no variables, that
 * rebind only clears dirtyFlags.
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

public final class FriendRequestItemBinding extends FriendRequestBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public FriendRequestItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIds));
    }

    private FriendRequestItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are picked by index, not listed in index order. bindings[3] holds
        // R.id.age_gender_text and goes to ageGenderText, while bindings[2], R.id.user_name, goes
        // to userName.
        super(root, (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2],
                (MaterialCardView) bindings[4], (MaterialCardView) bindings[5], bindingComponent
                );
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Static initializers run when the class loads, so the table is complete before the first
        // constructor passes it to mapBindings, even though this block appears below the
        // constructors.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.user_avatar, 1);
        viewIds.put(R.id.user_name, 2);
        viewIds.put(R.id.age_gender_text, 3);
        viewIds.put(R.id.accept_friend_request, 4);
        viewIds.put(R.id.reject_friend_request, 5);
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
