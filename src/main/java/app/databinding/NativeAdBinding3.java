/*
 * Binds a native ad layout whose root is a NativeAdView. Eleven slots are mapped: the root at 0
 * and ten ad ids at 1 to 10. Only the root is passed to NativeAdBindingBase. invalidateAll sets a
 * dirty flag and requests a rebind, executeBindings clears it and hasPendingBindings reads it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.gms.ads.nativead.NativeAdView;

import in.telling.ly.R;

public final class NativeAdBinding3 extends NativeAdBindingBase  {

    public static final SparseIntArray viewIdMap;
    public long mDirtyFlags = -1L;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.ad_media, 1);
        viewIdMap.put(R.id.ad_attribution, 2);
        viewIdMap.put(R.id.ad_icon, 3);
        viewIdMap.put(R.id.ad_headline, 4);
        viewIdMap.put(R.id.ad_advertiser, 5);
        viewIdMap.put(R.id.ad_stars, 6);
        viewIdMap.put(R.id.ad_body, 7);
        viewIdMap.put(R.id.ad_price, 8);
        viewIdMap.put(R.id.ad_store, 9);
        viewIdMap.put(R.id.ad_call_to_action, 10);
    }

    public NativeAdBinding3(DataBindingComponent bindingComponent, View root) {
        // The mapping runs inside the super call because a constructor must call super first. Slot
        // 0 is the root, so adView and root are the same view.
        super(bindingComponent, root,
                (NativeAdView) mapBindings(bindingComponent, root, 11, null, viewIdMap)[0]
        );
        // Clears the root's binding tag once the view has been captured.
        this.adView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        // There is nothing to evaluate, so clearing the flag ends the pending state.
        synchronized (this) {
            mDirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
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
