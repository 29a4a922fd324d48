/*
 * Exposes the NativeAdView at the root of a native ad layout as one final field, filled by a
 * concrete subclass through the constructor.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding extends ViewDataBinding {
    public final NativeAdView adView;

    public NativeAdBinding(Object component, View rootView, NativeAdView adView) {
        super(component, rootView, 0);
        this.adView = adView;
    }
}
