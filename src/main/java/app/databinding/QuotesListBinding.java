/*
 * Binds a CoordinatorLayout-rooted list layout onto RecyclerFrameBaseBinding, passing it the
 * RecyclerView and a FrameLayout found by id. mapBindings fills five slots: the root in slot 0 and
 * four id-matched views in slots 1 to 4. Only slots 1 and 2 go to the superclass. The constructor
 * then clears the root's tag, stores itself on the root view and schedules a first rebind, and
 * with no variables, rebinds only reset dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class QuotesListBinding extends RecyclerFrameBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.card_layout_recycler_view, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.loading_data, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.message, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.friend_quotes, 4);
    }

    public long dirtyFlags = -1L;
    public QuotesListBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: slot 0 for the root and one for each id above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private QuotesListBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException here if the layout's views for these ids change type.
        super(bindingComponent, root, (RecyclerView) bindings[1], (FrameLayout) bindings[2]);
        TextView friendQuotes = (TextView) bindings[4];
        TextView message = (TextView) bindings[3];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A nonzero value marks a pending rebind until executeBindings zeroes it.
                dirtyFlags = 0x1L;
        }
        requestRebind();
   }

    // Reports whether a rebind is pending.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // Clears the pending flags; this layout has no expressions to evaluate.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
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
