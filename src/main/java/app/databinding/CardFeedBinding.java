/*
 * Binds a swipe-to-refresh card feed whose root CoordinatorLayout includes the tag bottom sheet
 * layout as a nested binding. The constructor maps seven slots, using sIncludes so the included
 * layout arrives in slot 1 as a TagFilterBinding, and registers that child with
 * setContainedBinding. invalidateAll also invalidates the tag sheet, and hasPendingBindings
 * reports pending work while either the feed or the sheet has any.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class CardFeedBinding extends SwipeListBinding  {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Sized to the seven binding slots. setIncludes says the view in slot 0 holds one include
        // of tag_bottom_sheet_layout, and its binding goes in slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(
            0, new String[] {"tag_bottom_sheet_layout"},
            new int[] {1}, new int[] {in.telling.ly.R.layout.tag_bottom_sheet_layout});
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 6; together with root slot 0 and include slot 1, that uses all seven
        // slots.
        sViewsWithIds.put(in.telling.ly.R.id.swipe_refresh_layout, 2);
        sViewsWithIds.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        sViewsWithIds.put(in.telling.ly.R.id.loading_animation, 4);
        sViewsWithIds.put(in.telling.ly.R.id.transparent_view, 5);
        sViewsWithIds.put(in.telling.ly.R.id.filter_action_button, 6);
    }
    /**
     * All bits stay set until the constructor's invalidateAll narrows the value to 0x2.
     */
    public long mDirtyFlags = -1;
    public CardFeedBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private CardFeedBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[3], (FloatingActionButton) bindings[6],
                (LottieAnimationView) bindings[4], (SwipeRefreshLayout) bindings[2],
                (TagFilterBinding) bindings[1], (View) bindings[5]);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Link the included tag sheet binding back to this binding.
        ViewDataBinding binding = this.tagFilterBinding;
        // Makes this binding the child's containing binding, so the tag sheet's rebind requests go
        // through the feed.
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the nested pass runs, so an invalidate that
            // arrives during that pass leaves a fresh pending bit.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs any pending bindings of the ViewDataBinding held in the base
        // field emptyState.
        executeBindingsOn(emptyState);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock; a pending tag sheet keeps the whole feed pending even when
        // this binding's own flags are 0.
        if (tagFilterBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses bit 0x2 rather than 0x1; any non-zero value counts as pending.
            mDirtyFlags = 0x2L;
        }
        // The sheet is invalidated before the rebind is requested, so both are dirty when the
        // rebind runs.
        tagFilterBinding.invalidateAll();
        requestRebind();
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
