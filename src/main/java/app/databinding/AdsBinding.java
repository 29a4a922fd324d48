/*
 * Builds a view binding for a card layout with a title, two action cards and a dismiss image, and
 * it has no bound variables. The public constructor maps the views into a five-slot array. The
 * private one type-checks them, tags the root and calls invalidateAll, which schedules a rebind
 * whose executeBindings only clears the dirty flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class AdsBinding extends MenuItemBaseBinding  {

    /**
     * Starts with every bit set, so the binding counts as pending until invalidateAll narrows it
     * to 0x1 and executeBindings resets it to 0.
     */
    public long mDirtyFlags = -1;

    public static final SparseIntArray viewIndexes;

    static {
        // Maps each view id to its slot in the bindings array; slot 0 is left for the root card.
        viewIndexes = new SparseIntArray();
        viewIndexes.put(in.telling.ly.R.id.ads_title, 1);
        viewIndexes.put(in.telling.ly.R.id.subscribe, 2);
        viewIndexes.put(in.telling.ly.R.id.view_ad, 3);
        viewIndexes.put(in.telling.ly.R.id.no_thanks, 4);
    }

    public AdsBinding(DataBindingComponent bindingComponent, View root) {
        // Size 5 covers root slot 0 plus the four id slots; the layout has no includes, so that
        // argument is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIndexes));
    }

    private AdsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // Views without a field in the base binding; the casts still check their types.
        TextView adsTitle = (TextView) bindings[1];
        ImageView noThanks = (ImageView) bindings[4];
        MaterialCardView subscribe = (MaterialCardView) bindings[2];
        MaterialCardView viewAd = (MaterialCardView) bindings[3];
        ((MaterialCardView) bindings[0]).setTag(null);
        // Stores this binding under the dataBinding tag id so DataBindingUtil.getBinding(root)
        // returns it.
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, because the layout declares no variables to set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
