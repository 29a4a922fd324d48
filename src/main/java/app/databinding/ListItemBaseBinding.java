/*
 * Holds a list row's views for a subclass to fill: a RelativeLayout container, an icon, a label,
 * an arrow, a badge FrameLayout, and dividers above and below, each stored as given.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ListItemBaseBinding extends ViewDataBinding {
    

	public ListItemBaseBinding(Object bindingComponent, View root, RelativeLayout container, ImageView iconView, View topDivider, FrameLayout badgeContainer, View bottomDivider, TextView labelView, ImageView arrowView) {
		// The 0 means ViewDataBinding tracks no observable fields.
		super(bindingComponent, root, 0);
		this.container = container;
		this.iconView = iconView;
		this.topDivider = topDivider;
		this.badgeContainer = badgeContainer;
		this.bottomDivider = bottomDivider;
		this.labelView = labelView;
		this.arrowView = arrowView;
		
	}

	/**
	 * These fields are declared after the constructor; Java still lets the constructor assign
	 * them, since a final field only needs one assignment in every constructor.
	 */
	public final RelativeLayout container;
	public final ImageView iconView;
	public final View topDivider;
	public final FrameLayout badgeContainer;
	public final View bottomDivider;
	public final TextView labelView;
	public final ImageView arrowView;


}
