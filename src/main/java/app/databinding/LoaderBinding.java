/*
 * Binds the loader layout. The root RelativeLayout fills slot 0 and the app_loader animation fills
 * slot 1, and both go to LoaderBaseBinding. Rebinding has no values to apply, so it only clears
 * dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.airbnb.lottie.LottieAnimationView;

public final class LoaderBinding extends LoaderBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 viewIds.put(in.telling.ly.R.id.app_loader, 1);
	}
	public long dirtyFlags;
	
	public LoaderBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 2, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private LoaderBinding(DataBindingComponent component, View root, Object[] views) {
		// The slot order is swapped for the base constructor: the animation from slot 1 goes first
		// and the layout from slot 0 goes second.
		super(component, root, (LottieAnimationView) views[1], (RelativeLayout) views[0]);
		dirtyFlags = -1L;
		// loaderLayout is slot 0, the root-level view, whose tag is cleared once mapping is done.
		loaderLayout.setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		// Sets dirtyFlags to 1 and schedules the first rebind.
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
