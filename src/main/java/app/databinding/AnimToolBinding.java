/*
 * Binds a layout whose root LinearLayout holds a RelativeLayout, a TextView and a FrameLayout, and
 * passes the FrameLayout to the superclass constructor. The public constructor has mapBindings
 * walk the view tree into a four-slot array. The private constructor casts the slots, clears the
 * root's tag, stores itself on the root view and schedules a first rebind. The layout has no
 * variables or observable fields, so every rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class AnimToolBinding extends FrameContainerBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        // mapBindings puts the view with each id into the slot paired with it here, and slot 0 is
        // kept for the layout's root, so the array built below needs four entries.
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.anim_tool_layout, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.selected_title, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.fragment_container, 3);
    }

    /**
     * Every bit is set until invalidateAll in the constructor narrows it to 0x1, and
     * executeBindings sets it back to zero.
     */
    public long dirtyFlags = -1L;
    public AnimToolBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEWS_WITH_IDS));
    }

    private AnimToolBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts throw ClassCastException during construction if the layout's views for these
        // slots change type.
        super(bindingComponent, root, (FrameLayout) bindings[3]);
        RelativeLayout animToolLayout = (RelativeLayout) bindings[1];
        TextView selectedTitle = (TextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    // Marks every binding dirty and schedules a rebind.
    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
