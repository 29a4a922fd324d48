/*
 * Binds the friend list layout. Four IDs map to slots 1 to 4, and the root FrameLayout takes slot
 * 0 and is kept as contentContainer. The remaining slots go to FriendListBaseBinding. No variables
 * or observed fields exist, so a rebind only clears dirtyFlags, which is guarded by the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

public final class FriendListBinding extends FriendListBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 // friend_recycler_view fills slot 1 and is passed last to the base, as
		 // friendRecyclerView.
		 viewIds.put(in.telling.ly.R.id.friend_recycler_view, 1);
		 viewIds.put(in.telling.ly.R.id.empty_friend_view, 2);
		 viewIds.put(in.telling.ly.R.id.empty_no_friend_anim, 3);
		 viewIds.put(in.telling.ly.R.id.friend_quotes, 4);
	}
	public long dirtyFlags;
	/**
	 * The root FrameLayout from slot 0; the base class has no field for it, so only this subclass
	 * keeps it.
	 */
	public final FrameLayout contentContainer;
	
	public FriendListBinding(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 5, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private FriendListBinding(DataBindingComponent component, View root, Object[] views) {
		super(component, root, (LinearLayout) views[2], (LottieAnimationView) views[3], (TextView) views[4], (RecyclerView) views[1]);
		dirtyFlags = -1L;
		contentContainer = ((FrameLayout) views[0]);
		contentContainer.setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		invalidateAll();
	}
	
	@Override
	public void executeBindings() {
		synchronized(this){
			// Nothing is bound to any view, so clearing the flags is the whole rebind.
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
			// Any nonzero value makes hasPendingBindings return true until executeBindings runs.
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
