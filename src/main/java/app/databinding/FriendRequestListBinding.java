/*
 * Binds a friend request list screen whose root is a FrameLayout. mapBindings fills five slots.
 * The superclass receives the empty-state LinearLayout (index 2), the quote TextView (index 4) and
 * the RecyclerView (index 1), and this class keeps the root itself as friendListFrame. Rebinding
 * does no view work; it only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import in.telling.ly.R;

public final class FriendRequestListBinding extends RecyclerBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;
    /**
     * Set in the constructor from bindings[0], the root view. A ClassCastException there means the
     * layout's root is not a FrameLayout.
     */
    public final FrameLayout friendListFrame;

    public FriendRequestListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIds));
    }

    private FriendRequestListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (LinearLayout) bindings[2], (TextView) bindings[4],
                (RecyclerView) bindings[1]);
        LottieAnimationView emptyNoFriendAnim = (LottieAnimationView) bindings[3];
        this.friendListFrame = (FrameLayout) bindings[0];
        // Clears the tag that mapBindings read to put this root at index 0, since the root's id is
        // not in viewIds.
        this.friendListFrame.setTag(null);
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
        viewIds.put(R.id.friend_request_recycler_view, 1);
        viewIds.put(R.id.empty_friend_view, 2);
        viewIds.put(R.id.empty_no_friend_anim, 3);
        viewIds.put(R.id.friend_quotes, 4);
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
