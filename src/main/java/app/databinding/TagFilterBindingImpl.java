package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import in.telling.ly.R;
import in.telling.ly.helper.tags.TagViewLayout;

public final class TagFilterBindingImpl extends TagFilterBinding {

    /**
     * Maps each view ID to its slot in the bindings array, with slot 0 held apart from the IDs.
     * Slot numbers must match the casts in the private constructor.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.tag_text, 1);
        viewIds.put(R.id.reset_button, 2);
        viewIds.put(R.id.done_button, 3);
        viewIds.put(R.id.close_btn, 4);
        viewIds.put(R.id.filter_sort_container, 5);
        viewIds.put(R.id.sort, 6);
        viewIds.put(R.id.all_sort, 7);
        viewIds.put(R.id.recent_sort, 8);
        viewIds.put(R.id.tag_filter, 9);
        viewIds.put(R.id.tags_view_layout, 10);
        viewIds.put(R.id.fake_view, 11);
    }

    public long dirtyFlags;

    public TagFilterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // An array size of 12 covers slots 0 through 11.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIds));
    }

    private TagFilterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[7], (LinearLayout) bindings[0], (ImageView) bindings[4], (TextView) bindings[3], (View) bindings[11], (RelativeLayout) bindings[5], (TextView) bindings[8], (TextView) bindings[1], (TagViewLayout) bindings[10]);
        // Every bit is set here until invalidateAll() below narrows it to 0x1.
        dirtyFlags = -1L;
        rootLayout.setTag(null);
        // Registers this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only bit 0 is set. hasPendingBindings() reports true until executeBindings() clears it.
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
