/*
 * Binds a FrameLayout-rooted layout with a close button, a title, a container and an extra view
 * onto TitledFragmentBaseBinding. mapBindings fills five slots: the root in slot 0 and four
 * id-matched views in slots 1 to 4. The root is also kept in this class's own field. The layout
 * has no variables or observable fields, so a rebind only resets dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class TitledFragmentBinding extends TitledFragmentBaseBinding  {

    public static final SparseIntArray VIEWS_WITH_IDS;

    static {
        VIEWS_WITH_IDS = new SparseIntArray();
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.close_btn, 1);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.title, 2);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.fragment_container, 3);
        VIEWS_WITH_IDS.put(in.telling.ly.R.id.fake_touch_view, 4);
    }

    public long dirtyFlags = -1L;
        /**
         * Holds the slot 0 view; in the private constructor, this.root names this field and plain
         * root the View parameter, so the two setTag calls go through different references.
         */
        public final FrameLayout root;
    public TitledFragmentBinding (androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEWS_WITH_IDS));
    }

    private TitledFragmentBinding (androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base parameter order differs from slot order: slot 4, fake_touch_view, is second and
        // slot 2, title, is last.
        super(bindingComponent, root, (ImageView) bindings[1], (View) bindings[4], (FrameLayout) bindings[3], (TextView) bindings[2]);
        this.root = (FrameLayout) bindings[0];
        this.root.setTag(null);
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
