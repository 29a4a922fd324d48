/*
 * Binds a native ad layout whose root is a NativeAdView, holding ten further indexed views for
 * media, icon, text, rating, call to action and attribution. The constructor resolves all eleven
 * through mapBindings, gives the root to the base binding and casts the rest only to confirm their
 * types. As there are no variables or observable fields, executeBindings merely clears the dirty
 * flag that invalidateAll set and that hasPendingBindings reports.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBinding4 extends BaseNativeAdBinding {

    public static final android.util.SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1, so a new binding reports
     * pending bindings until executeBindings sets it to 0.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(in.telling.ly.R.id.ad_media, 1);
        sViewsWithIds.put(in.telling.ly.R.id.ad_icon, 2);
        sViewsWithIds.put(in.telling.ly.R.id.ad_advertiser, 3);
        sViewsWithIds.put(in.telling.ly.R.id.ad_stars, 4);
        sViewsWithIds.put(in.telling.ly.R.id.ad_headline, 5);
        sViewsWithIds.put(in.telling.ly.R.id.ad_body, 6);
        sViewsWithIds.put(in.telling.ly.R.id.ad_price, 7);
        sViewsWithIds.put(in.telling.ly.R.id.ad_store, 8);
        sViewsWithIds.put(in.telling.ly.R.id.ad_call_to_action, 9);
        sViewsWithIds.put(in.telling.ly.R.id.ad_attribution, 10);
    }

    public NativeAdBinding4(androidx.databinding.DataBindingComponent component, View root) {
        // Eleven slots: the root at 0 and ids 1 to 10 from sViewsWithIds.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, sViewsWithIds));
    }

    private NativeAdBinding4(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (NativeAdView) bindings[0]);
        // Type-checked only; the base binding keeps no reference to these
        TextView advertiser = (TextView) bindings[3];
        TextView attribution = (TextView) bindings[10];
        TextView body = (TextView) bindings[6];
        // If the layout's view for any slot has a different type, such as a call-to-action view
        // that is not an AppCompatButton, construction throws ClassCastException here.
        AppCompatButton callToAction = (AppCompatButton) bindings[9];
        TextView headline = (TextView) bindings[5];
        ImageView icon = (ImageView) bindings[2];
        MediaView media = (MediaView) bindings[1];
        TextView price = (TextView) bindings[7];
        RatingBar stars = (RatingBar) bindings[4];
        TextView store = (TextView) bindings[8];
        // Clears the tag on the base's nativeAdView, then stores this binding on the root under
        // the dataBinding key so it can be looked up from the view.
        nativeAdView.setTag(null);
        root.setTag(in.telling.ly.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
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
