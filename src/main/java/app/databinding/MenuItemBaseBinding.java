/*
 * Base for a menu row binding that keeps only the root view; the 0 passed up means there are no
 * observable fields.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class MenuItemBaseBinding extends ViewDataBinding {
    

	public MenuItemBaseBinding(Object bindingComponent, View root) {
		super(bindingComponent, root, 0);
		
		
	}



}
