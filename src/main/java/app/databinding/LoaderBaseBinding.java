/*
 * Holds a loader layout's RelativeLayout and its Lottie animation, and exposes both under a second
 * name.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class LoaderBaseBinding extends ViewDataBinding {
    
    
	public final LottieAnimationView loaderAnimation;
	public final RelativeLayout loaderLayout;

	public LoaderBaseBinding(Object bindingComponent, View root, LottieAnimationView loaderAnimation, RelativeLayout loaderLayout) {
		// The 0 means ViewDataBinding tracks no observable fields.
		super(bindingComponent, root, 0);
		this.loaderAnimation = loaderAnimation;
		this.loaderLayout = loaderLayout;
		// aliases (k2)
		this.container = loaderLayout;
		// container and animationView are the same objects as loaderLayout and loaderAnimation, so
		// starting animationView starts loaderAnimation.
		this.animationView = loaderAnimation;
		
	}



	// aliases (k2)
	/** The names the sign-in screen uses for loaderLayout and loaderAnimation. */
	public final RelativeLayout container;
	public final LottieAnimationView animationView;
}
