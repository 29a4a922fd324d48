/*
 * Binds a notification row. Five IDs fill slots 1 to 5, and the root card is slot 0. Slots 1 to 5
 * go to InfoBaseBinding in that class's parameter order. Nothing is bound, so a rebind only clears
 * dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

public final class NotificationItemBinding2 extends InfoBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 // For example, user_avatar fills slot 2 and is passed to the base as its only ImageView.
		 viewIds.put(in.telling.ly.R.id.tag, 1);
		 viewIds.put(in.telling.ly.R.id.user_avatar, 2);
		 viewIds.put(in.telling.ly.R.id.notification_title, 3);
		 viewIds.put(in.telling.ly.R.id.user_name, 4);
		 viewIds.put(in.telling.ly.R.id.notification_body, 5);
	}
	public long dirtyFlags;
	
	public NotificationItemBinding2(DataBindingComponent component, View root) {
		this(component, root, mapBindings(component, root, 6, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private NotificationItemBinding2(DataBindingComponent component, View root, Object[] views) {
		// The slots are passed in the order 5, 3, 1, 2, 4: body, notification title, tag, avatar,
		// then user name.
		super(component, root, (TextView) views[5], (TextView) views[3], (TextView) views[1], (ImageView) views[2], (TextView) views[4]);
		dirtyFlags = -1L;
		((MaterialCardView) views[0]).setTag(null);
		root.setTag(in.telling.ly.R.id.dataBinding, this);
		// Leaves dirtyFlags at 1 and schedules the first rebind.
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
