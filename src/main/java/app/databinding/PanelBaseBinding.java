/*
 * Holds a panel layout's views for a subclass to fill: header, body, action, footer and button
 * LinearLayouts, plus an icon, a Lottie animation, a title and a subtitle. Several fields are
 * second names for the header, footer and button layouts, so different screens can reach the same
 * view under their own names. Each name holds the same reference, so none of them owns a separate
 * view.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class PanelBaseBinding extends ViewDataBinding {
    
	public final LinearLayout headerLayout;
	public final LinearLayout bodyLayout;
	public final ImageView iconView;
	public final LottieAnimationView animationView;
	public final LinearLayout actionLayout;
	public final TextView titleView;
	public final LinearLayout footerLayout;
	public final TextView subtitleView;
	public final LinearLayout buttonLayout;
	/** The story screen's names for the related-stories section and its card container. */
	public final LinearLayout detailSheet;
	public final LinearLayout friendQuotes;

	public PanelBaseBinding(Object bindingComponent, View root, LinearLayout headerLayout, LinearLayout bodyLayout, ImageView iconView, LottieAnimationView animationView, LinearLayout actionLayout, TextView titleView, LinearLayout footerLayout, TextView subtitleView, LinearLayout buttonLayout) {
		// The 0 means ViewDataBinding tracks no observable fields.
		super(bindingComponent, root, 0);
		this.headerLayout = headerLayout;
		this.bodyLayout = bodyLayout;
		this.iconView = iconView;
		this.animationView = animationView;
		this.actionLayout = actionLayout;
		this.titleView = titleView;
		this.footerLayout = footerLayout;
		this.subtitleView = subtitleView;
		this.buttonLayout = buttonLayout;
		// Aliases copy the reference, not the view, so footerLayout, detailSheet and
		// relatedSection are one object.
		this.detailSheet = footerLayout;
		// Because of this, a visibility change made through adContainer also shows through
		// friendQuotes and relatedContainer, since all of them hold buttonLayout.
		this.friendQuotes = buttonLayout;
		// aliases (k2)
		this.relatedSection = footerLayout;
		this.relatedContainer = buttonLayout;
		this.adContainer = buttonLayout;
		this.anchorView = headerLayout;
		this.relatedViewContainer = buttonLayout;
		
	}




	// aliases (k2)
	/** Names callers use for the fields above: relatedSection is footerLayout, relatedContainer is buttonLayout, adContainer is buttonLayout, anchorView is headerLayout, relatedViewContainer is buttonLayout. */
	public final LinearLayout relatedSection;
	public final LinearLayout relatedContainer;
	public final LinearLayout adContainer;
	public final LinearLayout anchorView;
	public final LinearLayout relatedViewContainer;
}
