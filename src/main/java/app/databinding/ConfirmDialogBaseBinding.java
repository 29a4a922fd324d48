/*
 * Holds typed references to a confirmation dialog's views for a subclass to fill: a title, a
 * message, a close icon, and two card buttons with their labels. Two extra fields expose the same
 * title and message views under other names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class ConfirmDialogBaseBinding extends ViewDataBinding {
    
	public final ImageView cancelActionView;
	public final TextView contentView;
	public final MaterialCardView negativeButton;
	public final TextView negativeButtonText;
	public final MaterialCardView positiveButton;
	public final TextView positiveButtonText;
	public final TextView titleView;

	public ConfirmDialogBaseBinding(Object bindingComponent, View root, ImageView cancelActionView, TextView contentView, MaterialCardView negativeButton, TextView negativeButtonText, MaterialCardView positiveButton, TextView positiveButtonText, TextView titleView) {
		// The 0 tells ViewDataBinding that no observable fields are tracked.
		super(bindingComponent, root, 0);
		this.cancelActionView = cancelActionView;
		this.contentView = contentView;
		this.negativeButton = negativeButton;
		this.negativeButtonText = negativeButtonText;
		this.positiveButton = positiveButton;
		this.positiveButtonText = positiveButtonText;
		this.titleView = titleView;
		// aliases (k2)
		this.titleText = titleView;
		// Each alias is the same object as its source, so text set on messageText shows in
		// contentView and text set on titleText shows in titleView.
		this.messageText = contentView;
		
	}



	// aliases (k2)
	/** The names the sign-in screen uses for titleView and contentView. */
	public final TextView titleText;
	public final TextView messageText;
}
