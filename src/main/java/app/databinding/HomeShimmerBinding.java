/*
 * Binds the home shimmer screen, which nests an included shimmer layout. The static tables place
 * the include's binding at slot 2 inside the view at slot 1, and the recycler view at slot 3. The
 * constructor registers the included binding as a child, and every lifecycle call cascades to it.
 * invalidateAll also invalidates the child, executeBindings runs the child after clearing its own
 * flag, and hasPendingBindings is true when either this flag or the child has work.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.R;

public final class HomeShimmerBinding extends HomeShimmerBindingBase
{
    public static final IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        // Uses four slots: the root, the container at 1, the included binding at 2 and the
        // recycler view at 3.
        includedLayouts = new IncludedLayouts(4);
        // The include sits inside the view at slot 1, and its binding for
        // R.layout.home_shimmer_include_layout is stored at slot 2.
        includedLayouts.setIncludes(1, new String[]{"home_shimmer_include_layout"}, new int[]{2}, new int[]{R.layout.home_shimmer_include_layout});
        viewIdMap = new SparseIntArray();
        HomeShimmerBinding.viewIdMap.put(R.id.card_layout_recycler_view, 3);
    }

    public HomeShimmerBinding(final DataBindingComponent component, final View rootView) {
        this(component, rootView, mapBindings(component, rootView, 4, HomeShimmerBinding.includedLayouts, HomeShimmerBinding.viewIdMap));
    }

    // The view tree is mapped once and the views are handed to the base binding.
    private HomeShimmerBinding(final DataBindingComponent component, final View rootView, final Object[] bindings) {
        // Slot 2 holds a binding object rather than a view, because it belongs to an include.
        super(component, rootView,  (RecyclerView) bindings[3],  (BaseShimmerBinding) bindings[2],  (LinearLayout) bindings[1]);
        ((CoordinatorLayout) bindings[0]).setTag((Object)null);
        // Registers the include as a child, so its lifecycle follows this binding.
        setContainedBinding(this.shimmerInclude);
        this.containerLayout.setTag((Object)null);
        rootView.setTag(R.id.dataBinding, (Object)this);
        this.invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks this level as pending; the child keeps its own flag.
            this.mDirtyFlags = 2L;
        }
        // Without this call, the included shimmer would keep stale bindings after a full
        // invalidation.
        this.shimmerInclude.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The child's bindings run after this level's flag is cleared.
        executeBindingsOn(this.shimmerInclude);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the include also counts as pending here.
        return this.shimmerInclude.hasPendingBindings();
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
