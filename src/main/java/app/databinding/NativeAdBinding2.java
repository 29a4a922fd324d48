/*
 * Holds the NativeAdView that is this layout's root, stored once by the constructor with no
 * observable fields tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBinding2 extends ViewDataBinding {
    public final NativeAdView adView;

    public NativeAdBinding2(Object _bindingComponent, View _root, NativeAdView adView2) {
        super(_bindingComponent, _root, 0);
        this.adView = adView2;
    }
}
