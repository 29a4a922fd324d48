/*
 * Binds the landscape feed layout, using the same seven-slot map and include as the portrait feed
 * binding but extending RefreshListLayoutBinding. The root CoordinatorLayout includes
 * tag_bottom_sheet_layout, whose binding lands in slot 1. The constructor passes six slots to the
 * base class, attaches footerBinding as contained and schedules a first pass. invalidateAll,
 * hasPendingBindings and executeBindings each act on this binding's flag, then on footerBinding.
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

public final class FeedLandscapeBindingImpl extends RefreshListLayoutBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts parentIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = parentIncludes;
        // Index 0 is the root; its tag_bottom_sheet_layout include is bound with that layout and
        // goes to slot 1.
        parentIncludes.setIncludes(0, new String[]{"tag_bottom_sheet_layout"}, new int[]{1}, new int[]{in.telling.ly.R.layout.tag_bottom_sheet_layout});
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.swipe_refresh_layout, 2);
        parentSparseIntArray.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        parentSparseIntArray.put(in.telling.ly.R.id.loading_animation, 4);
        parentSparseIntArray.put(in.telling.ly.R.id.transparent_view, 5);
        parentSparseIntArray.put(in.telling.ly.R.id.filter_action_button, 6);
        sViewsWithIds = parentSparseIntArray;
    }

    public FeedLandscapeBindingImpl(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
    }

    private FeedLandscapeBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // Same order as the portrait feed: recycler view 3, action button 6, animation 4, refresh
        // layout 2, included binding 1, transparent view 5.
        super(component, rootView, (RecyclerView) bindings[3], (FloatingActionButton) bindings[6], (LottieAnimationView) bindings[4], (SwipeRefreshLayout) bindings[2], (TagFilterBinding) bindings[1], (View) bindings[5]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if (this.footerBinding != null) {
            // Attaching the nested binding routes its rebind requests through this binding.
            setContainedBinding(this.footerBinding);
        }
        rootView.setTag(in.telling.ly.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // The nested layout's pending bindings run in this pass, after the parent's flag is
        // cleared.
        executeBindingsOn(this.footerBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Reached only when this binding is clean; the answer then depends on the nested binding
        // alone.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // A nonzero value means pending; 2 is the value used here, and clearing back to 0
            // happens only in executeBindings.
            this.dirtyFlags = 2L;
        }
        // Invalidating the child before requestRebind lets the single scheduled pass find both
        // layouts dirty.
        this.footerBinding.invalidateAll();
        this.requestRebind();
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
