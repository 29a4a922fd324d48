/*
 * Binds a layout whose only view is a TextView. mapBindings returns a one-slot array holding that
 * view, which goes to TextHolderBaseBinding. Nothing is bound, so a rebind only clears dirtyFlags
 * under the instance lock.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class SingleTextBinding extends TextHolderBaseBinding {
	
	public long dirtyFlags;
	
	public SingleTextBinding(DataBindingComponent component, View root) {
		// There are no includes and no ID table, so slot 0 is the root, and the cast requires the
		// root to be a TextView.
		super(component, root, (TextView) mapBindings(component, root, 1, null, null)[0]);
		dirtyFlags = -1L;
		// contentView is a field of the base class.
		contentView.setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized(this){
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
