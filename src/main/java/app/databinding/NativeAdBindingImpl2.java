/*
 * Maps ten ad views by id but passes only the root NativeAdView to the base class. Construction
 * clears the root's tag through that field, registers the binding on the root and requests a
 * rebind that merely zeroes dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.NativeAdView;

import in.telling.ly.R;

public final class NativeAdBindingImpl2 extends NativeAdBinding2 {

    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.ad_attribution, 1);
        viewIds.put(R.id.ad_icon, 2);
        viewIds.put(R.id.ad_headline, 3);
        viewIds.put(R.id.ad_advertiser, 4);
        viewIds.put(R.id.ad_stars, 5);
        viewIds.put(R.id.ad_media, 6);
        viewIds.put(R.id.ad_body, 7);
        viewIds.put(R.id.ad_price, 8);
        viewIds.put(R.id.ad_store, 9);
        viewIds.put(R.id.ad_call_to_action, 10);
    }

    public long dirtyFlags;

    public NativeAdBindingImpl2(DataBindingComponent bindingComponent, View root) {
        // 11 slots: ten ad view ids plus slot 0, the root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, viewIds));
    }

    private NativeAdBindingImpl2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 holds the layout root, so adView and root refer to the same view.
        super(bindingComponent, root, (NativeAdView) bindings[0]);
        dirtyFlags = -1L;
        // Uses the adView field, which super has already set, to clear the root's tag.
        adView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Leaves dirtyFlags at 0x1 until the scheduled executeBindings clears it.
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
            dirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
