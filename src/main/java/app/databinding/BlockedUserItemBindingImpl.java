/*
 * Creates the blocked-user row binding. mapBindings fills a six-slot array from the view tree
 * using the id table, and the private constructor casts the slots into the base fields. The root
 * is then tagged with this binding. A single dirty-flag word drives hasPendingBindings, and
 * executeBindings resets it without touching any view.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class BlockedUserItemBindingImpl extends BlockedUserItemBinding {

    /**
     * user_profile takes slot 2 but is only cast to a local for its type check, since the base
     * class has no field for it.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.container_layout, 1);
        sViewsWithIds.put(in.telling.ly.R.id.user_profile, 2);
        sViewsWithIds.put(in.telling.ly.R.id.person_image, 3);
        sViewsWithIds.put(in.telling.ly.R.id.blocked_name, 4);
        sViewsWithIds.put(in.telling.ly.R.id.unblock_btn, 5);
    }

    public BlockedUserItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private BlockedUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments go in base-constructor order: the name is slot 4, the container 1, the image 3
        // and the unblock text 5.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // views without a binding field are still type-checked
        com.google.android.material.card.MaterialCardView userProfile = (com.google.android.material.card.MaterialCardView) bindings[2];
        ((android.widget.LinearLayout) bindings[0]).setTag(null);
        // Storing the binding under the dataBinding key lets the library's view-to-binding lookups
        // return this instance instead of creating another.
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
        // Always false, because this binding has no variable that any variableId could name.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
