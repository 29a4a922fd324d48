/*
 * Builds a collapsing-toolbar list screen binding on top of RecyclerFrameBinding: mapBindings
 * returns seven slots, with the root coordinator layout at 0 and six id-mapped views at 1 to 6.
 * Only the recycler view at slot 3 and the loading frame at slot 4 reach the base constructor; the
 * two toolbars and both text views are cast into locals inside the constructor. Binding state is a
 * single dirty flag with no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.CollapsingToolbarLayout;

/**
 * Generated data binding implementation for {@code RecyclerFrameBinding}.
 */
public final class CollapsingListBindingImpl extends RecyclerFrameBinding {

    public static final SparseIntArray viewIndexById;

    static {
        viewIndexById = new SparseIntArray();
        viewIndexById.put(in.telling.ly.R.id.collapsing_toolbar, 1);
        viewIndexById.put(in.telling.ly.R.id.anim_toolbar, 2);
        viewIndexById.put(in.telling.ly.R.id.card_layout_recycler_view, 3);
        viewIndexById.put(in.telling.ly.R.id.loading_data, 4);
        viewIndexById.put(in.telling.ly.R.id.message, 5);
        viewIndexById.put(in.telling.ly.R.id.friend_quotes, 6);
    }

    public long dirtyFlags = -1L;

    public CollapsingListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 slots: the root plus the six ids mapped in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, viewIndexById));
    }

    private CollapsingListBindingImpl(DataBindingComponent bindingComponent, @NonNull View root,
                                      final Object[] bindingMap) {
        // According to viewIndexById, slot 3 is card_layout_recycler_view and slot 4 is
        // loading_data.
        super(bindingComponent, root,
            (RecyclerView) bindingMap[3],
            (FrameLayout) bindingMap[4]
        );

        final Toolbar animToolbar = (Toolbar) bindingMap[2];
        final CollapsingToolbarLayout collapsingToolbar = (CollapsingToolbarLayout) bindingMap[1];
        final TextView friendQuotes = (TextView) bindingMap[6];
        final TextView message = (TextView) bindingMap[5];
        final CoordinatorLayout coordinatorLayout = (CoordinatorLayout) bindingMap[0];
        // The root's layout tag is cleared, and then the root is tagged with this binding so the
        // view can hand it back later.
        coordinatorLayout.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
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
            // Only this binding's own flag is checked, because the layout has no included
            // bindings.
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

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
