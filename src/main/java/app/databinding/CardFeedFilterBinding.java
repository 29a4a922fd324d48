package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Binds the card feed layout. Slot 0 is the CoordinatorLayout root, slot 1 is the included
 * tag_bottom_sheet_layout cast to TagFilterBinding, and slots 2 to 6 are the ids mapped below.
 */
public final class CardFeedFilterBinding extends IncludedContentBinding  {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    
    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(7);
        // The 1 in this entry is the same slot the private constructor casts to TagFilterBinding,
        // so change both together.
        INCLUDES.setIncludes(0,new String[]{ "tag_bottom_sheet_layout"}, new int[]{ 1}, new int[]{ in.telling.ly.R.layout.tag_bottom_sheet_layout});
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.swipe_refresh_layout, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.loading_animation, 4);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.transparent_view, 5);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.filter_action_button, 6);
    }

    public long dirtyFlags = -1L;
    public CardFeedFilterBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 counts slots 0 to 6: the root, the include and the five mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, INCLUDES, VIEWS_WITH_IDS));
    }

    private CardFeedFilterBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TagFilterBinding) bindings[1], (View) bindings[5]);
        RecyclerView cardLayoutRecyclerView = (RecyclerView) bindings[3];
        FloatingActionButton filterActionButton = (FloatingActionButton) bindings[6];
        LottieAnimationView loadingAnimation = (LottieAnimationView) bindings[4];
        SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) bindings[2];
        ((CoordinatorLayout) bindings[0]).setTag(null);
        if( this.includedLayout != null) {
            setContainedBinding(this.includedLayout);
        }
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty, including the included layout, and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // The included binding keeps its own dirty state, so it is marked separately. hasPendingBindings() also
        // asks it.
        this.includedLayout.invalidateAll();
        requestRebind();
   }

    // Reports whether this binding or the included layout still has pending changes.
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A clean parent with a dirty include still reports pending work.
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    // Clears the pending flags and executes the included layout's bindings.
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // This runs outside the lock, so the included binding's work never holds this binding's
        // monitor.
        executeBindingsOn(this.includedLayout);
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
