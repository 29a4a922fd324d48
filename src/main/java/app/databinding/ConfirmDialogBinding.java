/*
 * Binds the confirmation dialog layout. The ID table places each dialog view in a slot of an
 * 8-slot array, and the root card takes slot 0. The constructor passes slots 1 to 7 to
 * ConfirmDialogBaseBinding in that class's parameter order. With no variables or observed fields,
 * rebinding only clears dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class ConfirmDialogBinding extends ConfirmDialogBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 // For example, the view with id title lands in slot 1 and becomes titleView, and
		 // cancel_action lands in slot 7 and becomes cancelActionView.
		 viewIds.put(in.telling.ly.R.id.title, 1);
		 viewIds.put(in.telling.ly.R.id.content, 2);
		 viewIds.put(in.telling.ly.R.id.negative_button, 3);
		 viewIds.put(in.telling.ly.R.id.negative_button_text, 4);
		 viewIds.put(in.telling.ly.R.id.positive_button, 5);
		 viewIds.put(in.telling.ly.R.id.positive_button_text, 6);
		 viewIds.put(in.telling.ly.R.id.cancel_action, 7);
	}
	public long dirtyFlags;
	
	public ConfirmDialogBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 8, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private ConfirmDialogBinding(DataBindingComponent component, View root, Object[] views) {
		// Slots are reordered to match the base constructor's parameters: 7, 2, 3, 4, 5, 6, 1.
		super(component, root, (ImageView) views[7], (TextView) views[2], (MaterialCardView) views[3], (TextView) views[4], (MaterialCardView) views[5], (TextView) views[6], (TextView) views[1]);
		dirtyFlags = -1L;
		((MaterialCardView) views[0]).setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		// Leaves dirtyFlags at 1 and schedules the first rebind.
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized(this){
			// Nothing is bound to any view here, so clearing the flags is the whole rebind.
			dirtyFlags = 0;
		}
	}
	
 	 @Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0L) {
				return true;
			}
		}
		return false;
	}

    @Override
	public void invalidateAll() {
		synchronized (this) {
			dirtyFlags = 1L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		return false;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}
}
