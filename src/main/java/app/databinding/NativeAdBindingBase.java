/*
 * Holds the native ad root view as one final field, for a subclass that maps the layout. It
 * registers no observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

public abstract class NativeAdBindingBase extends ViewDataBinding {

    public final NativeAdView adView;

    public NativeAdBindingBase(Object _bindingComponent, View _root, NativeAdView adView) {
        super(_bindingComponent, _root, 0);
        this.adView = adView;
    }
}
