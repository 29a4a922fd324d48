/*
 * Binds a country row layout. The constructor finds the root and two id'd views with mapBindings,
 * hands the two TextViews to the base class, tags the root with this binding and marks it dirty.
 * The layout declares no variables, so executeBindings only clears dirtyFlags and setVariable
 * refuses every id.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CountryItemBindingImpl extends CountryItemBinding {
    /**
     * Maps each view id to its slot in the bindings array; slot 0 is kept for the root view.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.country_name, 1);
        parentSparseIntArray.put(in.telling.ly.R.id.country_code, 2);
        sViewsWithIds = parentSparseIntArray;
    }

    public CountryItemBindingImpl(DataBindingComponent component, View rootView) {
        // The 3 sizes the array as the root plus the two id'd views in sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 3, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private CountryItemBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        // Views are passed by position: slot 1 (country_name) goes to countryName and slot 2
        // (country_code) goes to dayCode.
        super(component, rootView, (TextView) bindings[1], (TextView) bindings[2]);
        // -1 sets every bit; the invalidateAll call just after narrows it to 1, which still counts
        // as pending.
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under the dataBinding tag, so a later lookup on the same
        // view returns this object instead of binding again.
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
