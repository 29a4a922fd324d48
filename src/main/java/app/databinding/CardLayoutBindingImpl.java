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

public final class CardLayoutBindingImpl extends BaseCardLayoutBinding {
    /**
     * Seven slots; slot 1 holds the included tag_bottom_sheet_layout binding rather than a view.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(7);
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags = -1;

    static {
        String[] strArr = {"tag_bottom_sheet_layout"};
        // Registers the include under the root (index 0) at slot 1, which is why the id map starts
        // at 2.
        includes.setIncludes(0, strArr, new int[]{1}, new int[]{in.telling.ly.R.layout.tag_bottom_sheet_layout});
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        sparseIntArray.put(in.telling.ly.R.id.swipe_refresh_layout, 2);
        sparseIntArray.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        sparseIntArray.put(in.telling.ly.R.id.loading_animation, 4);
        sparseIntArray.put(in.telling.ly.R.id.transparent_view, 5);
        sparseIntArray.put(in.telling.ly.R.id.filter_action_button, 6);
    }

    public CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewsWithIds));
    }

    // Receives the views resolved once from the layout.
    private CardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, (RecyclerView) objects[3], (FloatingActionButton) objects[6], (LottieAnimationView) objects[4], (SwipeRefreshLayout) objects[2], (TagFilterBinding) objects[1], (View) objects[5]);
        ((CoordinatorLayout) objects[0]).setTag((Object) null);
        ViewDataBinding tagFilterBinding = this.tagBottomSheetLayout;
        if (tagFilterBinding != null) {
            // Set before invalidateAll() runs, since invalidateAll() also calls into the included binding.
            setContainedBinding(tagFilterBinding);
        }
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2 rather than the 1 used by bindings without an include.
            this.dirtyFlags = 2;
        }
        // Reads tagBottomSheetLayout, so invalidateAll() may run only after the super constructor has assigned
        // it.
        this.tagBottomSheetLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // The own lock is released before the included binding is asked, so its hasPendingBindings() never runs
        // while this lock is held. The result is dirty if either one is.
        if (this.tagBottomSheetLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
        // The included binding is handled after the own flag is cleared, outside the lock.
        executeBindingsOn(this.tagBottomSheetLayout);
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
