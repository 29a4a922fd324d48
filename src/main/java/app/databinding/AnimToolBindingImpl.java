/*
 * Finds this layout's views by id and passes them to the shared base binding, with no data
 * variables of its own. The public constructor fills the slot array. The private one hands those
 * slots to the base class, tags the root and requests a rebind. That rebind only clears
 * dirtyFlags, which invalidateAll, hasPendingBindings and executeBindings touch only under the
 * object's lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.telling.ly.R;

public final class AnimToolBindingImpl extends ListItemBaseBinding {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.anim_tool_layout, 1);
        viewIds.put(R.id.selected_title, 2);
        viewIds.put(R.id.chat_options, 3);
        viewIds.put(R.id.red_dot_icon, 4);
        viewIds.put(R.id.slider_button, 5);
        viewIds.put(R.id.fragment_container, 6);
        viewIds.put(R.id.fake_touch_view, 7);
    }

    public long dirtyFlags;

    public final FrameLayout rootLayout;

    public AnimToolBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Array size 8 is seven id slots from viewIds plus slot 0 for the root view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIds));
    }

    private AnimToolBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go to the base constructor in its own argument order, not index order; bindings[3]
        // is chat_options and bindings[7] is fake_touch_view.
        super(bindingComponent, root, (RelativeLayout) bindings[1], (ImageView) bindings[3], (View) bindings[7], (FrameLayout) bindings[6], (View) bindings[4], (TextView) bindings[2], (ImageView) bindings[5]);
        dirtyFlags = -1L;
        rootLayout = (FrameLayout) bindings[0];
        rootLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No variables exist, so clearing the flags is the whole rebind.
            dirtyFlags = 0;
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
