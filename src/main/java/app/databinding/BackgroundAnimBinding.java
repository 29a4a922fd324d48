/*
 * Holds the single animation view of a background layout as a final field set by the constructor;
 * the 0 passed to the base means there are no observed local fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BackgroundAnimBinding extends ViewDataBinding {

    @NonNull
    public final LottieAnimationView animationView;

    public BackgroundAnimBinding(Object _bindingComponent, View _root, LottieAnimationView animationView) {
        super(_bindingComponent, _root, 0);
        this.animationView = animationView;
    }

}
