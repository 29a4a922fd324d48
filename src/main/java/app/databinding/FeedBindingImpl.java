/*
 * Binds the feed layout, a CoordinatorLayout root that includes tag_bottom_sheet_layout as a
 * nested binding. The constructor maps seven slots, passes six of them to the base class, attaches
 * footerBinding as a contained binding and schedules a first pass. Each later call to
 * invalidateAll, hasPendingBindings or executeBindings handles this binding's own flag first and
 * then forwards to footerBinding, so the nested layout rebinds along with its parent.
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

public final class FeedBindingImpl extends RefreshListBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        ViewDataBinding.IncludedLayouts parentIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes = parentIncludes;
        // Index 0 is the root: the include named tag_bottom_sheet_layout inside it is bound with
        // that layout, and its binding is placed in slot 1.
        parentIncludes.setIncludes(0, new String[]{"tag_bottom_sheet_layout"}, new int[]{1}, new int[]{in.telling.ly.R.layout.tag_bottom_sheet_layout});
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.swipe_refresh_layout, 2);
        parentSparseIntArray.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        parentSparseIntArray.put(in.telling.ly.R.id.loading_animation, 4);
        parentSparseIntArray.put(in.telling.ly.R.id.transparent_view, 5);
        parentSparseIntArray.put(in.telling.ly.R.id.filter_action_button, 6);
        sViewsWithIds = parentSparseIntArray;
    }

    public FeedBindingImpl(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 7, sIncludes, sViewsWithIds));
    }

    private FeedBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // Slots follow the base parameter order: recycler view 3, action button 6, loading
        // animation 4, refresh layout 2, the included binding 1, transparent view 5.
        super(component, rootView, (RecyclerView) bindings[3], (FloatingActionButton) bindings[6], (LottieAnimationView) bindings[4], (SwipeRefreshLayout) bindings[2], (TagFilterBinding) bindings[1], (View) bindings[5]);
        this.dirtyFlags = -1L;
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if (this.footerBinding != null) {
            // Marks footerBinding as contained, so its rebind requests go through this binding
            // rather than being scheduled on their own.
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
        // Runs footerBinding's pending work in the same pass, after this binding's flag has been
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
        // Own flag first; a clean parent still reports pending work while the included binding is
        // dirty.
        if (this.footerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this binding dirty; 2 is the value this class uses.
            this.dirtyFlags = 2L;
        }
        // Invalidates the nested binding as well, so the next pass redoes both layouts.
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
