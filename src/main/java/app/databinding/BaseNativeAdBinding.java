/*
 * Abstract holder for a Google Mobile Ads native ad layout. The constructor stores the
 * NativeAdView in two fields that refer to the same view and reserves no local field slots.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class BaseNativeAdBinding extends ViewDataBinding {
    public final NativeAdView nativeAdView;

    /** The name callers use for nativeAdView. */
    public final NativeAdView adView;

    public BaseNativeAdBinding(Object bindingComponent, View root, NativeAdView nativeAdView) {
        super(bindingComponent, root, 0);
        this.nativeAdView = nativeAdView;
        this.adView = nativeAdView;
    }
}
