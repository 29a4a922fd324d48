package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.databinding.b_2;

import com.google.android.gms.ads.nativead.NativeAdView;

import in.telling.ly.R;

public final class NativeAdBindingImpl2 extends NativeAdBinding2 {

    /**
     * Ad child IDs take slots 1 to 10. Only slot 0, cast to NativeAdView, is passed to super.
     */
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

    public NativeAdBindingImpl2(b_2 bindingComponent, View root) {
        // Eleven slots: the ten IDs plus slot 0.
        this(bindingComponent, root, ViewDataBinding.C(bindingComponent, root, 11, null, viewIds));
    }

    private NativeAdBindingImpl2(b_2 bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (NativeAdView) bindings[0]);
        dirtyFlags = -1L;
        adView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        A();
    }

    @Override
    public final void A() {
        synchronized(this) {
                // Sets bit 0 under the lock, then calls D() outside it.
                dirtyFlags = 0x1L;
        }
        D();
    }

    @Override
    public final boolean z() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void w() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
