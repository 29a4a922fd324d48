/*
 * Binds a native ad layout whose root is a NativeAdView. mapBindings fills an eleven-slot array
 * with the root and ten id'd ad parts. Only the root reaches a field; the ten child views are cast
 * into locals and dropped, so the binding keeps no reference to them. After the root's tag is
 * cleared and this binding is stored on rootView, invalidateAll schedules a pass that only resets
 * dirtyFlags, because the layout has no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class NativeAdBindingImpl extends NativeAdBinding {
    /**
     * The ten ids map to slots 1 to 10 in the order listed; slot 0 is left for the root.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray parentSparseIntArray = new SparseIntArray();
        parentSparseIntArray.put(in.telling.ly.R.id.ad_icon, 1);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_advertiser, 2);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_stars, 3);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_headline, 4);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_body, 5);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_call_to_action, 6);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_price, 7);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_store, 8);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_media, 9);
        parentSparseIntArray.put(in.telling.ly.R.id.ad_attribution, 10);
        sViewsWithIds = parentSparseIntArray;
    }

    public NativeAdBindingImpl(DataBindingComponent component, View rootView) {
        // 11 is the root plus the ten ids in sViewsWithIds.
        this(component, rootView, ViewDataBinding.mapBindings(component, rootView, 11, (ViewDataBinding.IncludedLayouts) null, sViewsWithIds));
    }

    private NativeAdBindingImpl(DataBindingComponent component, View rootView, Object[] bindings) {
        super(component, rootView, (NativeAdView) bindings[0]);
        // Views without a field are still type-checked.
        TextView advertiser = (TextView) bindings[2];
        // A view of another type under one of these ids makes its cast throw ClassCastException
        // here, during construction, before any state is set.
        TextView attribution = (TextView) bindings[10];
        TextView body = (TextView) bindings[5];
        AppCompatButton callToAction = (AppCompatButton) bindings[6];
        TextView headline = (TextView) bindings[4];
        ImageView icon = (ImageView) bindings[1];
        MediaView media = (MediaView) bindings[9];
        TextView price = (TextView) bindings[7];
        RatingBar stars = (RatingBar) bindings[3];
        TextView store = (TextView) bindings[8];
        this.dirtyFlags = -1L;
        // adView is the root passed from slot 0; this clears the layout tag left on it.
        this.adView.setTag(null);
        // Lets a later lookup on the root view return this binding instead of creating another.
        rootView.setTag(in.telling.ly.R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // With nothing to bind, clearing the flag is the whole pass, and it makes
        // hasPendingBindings return false.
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
        // Schedules the pass that executeBindings completes.
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variables are declared, so every id is refused with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
