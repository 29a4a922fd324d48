/*
 * Binds the country picker sheet. mapBindings collects the root and five id'd views into a
 * six-slot array; five slots go to the base class constructor and the tag_text view is only cast.
 * After that, the container's layout tag is cleared, this binding is stored on the root view and
 * invalidateAll schedules the first pass. That pass has nothing to set and only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class CountryPickerBindingImpl extends CountryBottomSheetBinding {
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a rebind is pending; the binding methods below read and write it inside
     * synchronized(this).
     */
    public long dirtyFlags;

    static {
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.tag_text, 1);
        parentSparseIntArray.put(in.telling.ly.R.id.close_btn, 2);
        parentSparseIntArray.put(in.telling.ly.R.id.search_edit, 3);
        parentSparseIntArray.put(in.telling.ly.R.id.clear_text, 4);
        parentSparseIntArray.put(in.telling.ly.R.id.country_recycler_view, 5);
        sViewsWithIds = parentSparseIntArray;
    }

    public CountryPickerBindingImpl(DataBindingComponent component, View rootView) {
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 6, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CountryPickerBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // Arguments follow the base constructor, not slot numbers: slot 0, then clear_text (4),
        // close_btn (2), the recycler view (5) and search_edit (3).
        super(component, rootView, (LinearLayout) bindings[0], (TextView) bindings[4], (ImageView) bindings[2], (RecyclerView) bindings[5], (AppCompatEditText) bindings[3]);
        // Views without a field are still type-checked.
        TextView tagText = (TextView) bindings[1];
        this.dirtyFlags = -1L;
        // Clears the tag on the base class's container view once the views have been mapped.
        this.container.setTag(null);
        rootView.setTag(in.telling.ly.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // requestRebind asks the base class to schedule a pending-bindings pass, which ends in
        // executeBindings clearing the flag.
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
