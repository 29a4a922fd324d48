/*
 * Binds a menu row. mapBindings fills a 3-slot array with the root LinearLayout and the item_icon
 * and item_title views, the base class receives only the root, and nothing is bound. dirtyFlags is
 * guarded by the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

public final class MenuItemBinding extends MenuItemBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 viewIds.put(in.telling.ly.R.id.item_icon, 1);
		 viewIds.put(in.telling.ly.R.id.item_title, 2);
	}
	public long dirtyFlags;
	
	public MenuItemBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 3, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private MenuItemBinding(DataBindingComponent component, View root, Object[] views) {
		// The base takes only the root, so slot 0's LinearLayout is reached through the array on
		// the next line.
		super(component, root);
		dirtyFlags = -1L;
		((LinearLayout) views[0]).setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized(this){
			// With no bound values, clearing the flags ends the rebind.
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
			// 1 is just a nonzero mark, because hasPendingBindings only compares with 0.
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
