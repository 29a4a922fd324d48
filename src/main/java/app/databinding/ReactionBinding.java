/*
 * Binds the reaction layout. mapBindings fills eight slots: the root RelativeLayout at 0, and six
 * icons plus a count label at 1 to 7 through viewIds. The constructor passes them to
 * ReactionBaseBinding. Afterwards the only state is dirtyFlags, which invalidateAll raises and
 * executeBindings clears, and no view is written by a rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import in.telling.ly.R;

public final class ReactionBinding extends ReactionBaseBinding {
    public static final SparseIntArray viewIds;
    public long dirtyFlags = -1L;

    public ReactionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private ReactionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each icon's index matches its number, so the alphabetical parameter order gives 7, 0, 5,
        // 4, 1, 6, 3, 2. For example, reactionFive gets bindings[5], which is react_view_five, and
        // reactionTwo gets bindings[2].
        super(bindingComponent, root,
                (TextView) bindings[7], (RelativeLayout) bindings[0], (ImageView) bindings[5],
                (ImageView) bindings[4], (ImageView) bindings[1], (ImageView) bindings[6],
                (ImageView) bindings[3], (ImageView) bindings[2]);
        // The root was passed in as reactionContainer, so its tag is cleared through that field
        // once super has stored it.
        reactionContainer.setTag(null);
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
        viewIds.put(R.id.react_view_one, 1);
        viewIds.put(R.id.react_view_two, 2);
        viewIds.put(R.id.react_view_three, 3);
        viewIds.put(R.id.react_view_four, 4);
        viewIds.put(R.id.react_view_five, 5);
        viewIds.put(R.id.react_view_six, 6);
        viewIds.put(R.id.count, 7);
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
