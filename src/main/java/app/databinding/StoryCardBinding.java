/*
 * Binds a story card layout. The ID table fills slots 2 to 26 of a 27-slot array, while slot 0 is
 * the root LinearLayout and slot 1 is a second LinearLayout found without an ID. The constructor
 * passes 20 of the slots to StoryCardBaseBinding in that class's parameter order. Nothing is
 * bound, so a rebind only clears dirtyFlags under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.ReactionView;

public final class StoryCardBinding extends StoryCardBaseBinding {
	
	public static final SparseIntArray viewIds;
	static {
		 viewIds = new SparseIntArray();
		 // Numbering starts at 2 because slots 0 and 1 are already taken; for example
		 // reaction_view fills slot 2 and becomes reactionAnchor.
		 viewIds.put(in.telling.ly.R.id.reaction_view, 2);
		 viewIds.put(in.telling.ly.R.id.story_card_container, 3);
		 viewIds.put(in.telling.ly.R.id.image_card, 4);
		 viewIds.put(in.telling.ly.R.id.story_media, 5);
		 viewIds.put(in.telling.ly.R.id.user_profile, 6);
		 viewIds.put(in.telling.ly.R.id.person_image, 7);
		 viewIds.put(in.telling.ly.R.id.anonymous_text, 8);
		 viewIds.put(in.telling.ly.R.id.age_gender_text, 9);
		 viewIds.put(in.telling.ly.R.id.menu_button, 10);
		 viewIds.put(in.telling.ly.R.id.story_tags, 11);
		 viewIds.put(in.telling.ly.R.id.story_title, 12);
		 viewIds.put(in.telling.ly.R.id.story_timestamp, 13);
		 viewIds.put(in.telling.ly.R.id.story_content, 14);
		 viewIds.put(in.telling.ly.R.id.continue_read, 15);
		 viewIds.put(in.telling.ly.R.id.like_container, 16);
		 // react_view fills slot 17 and becomes reactionView.
		 viewIds.put(in.telling.ly.R.id.react_view, 17);
		 viewIds.put(in.telling.ly.R.id.react_view_text, 18);
		 viewIds.put(in.telling.ly.R.id.comment, 19);
		 viewIds.put(in.telling.ly.R.id.react_view_count_container, 20);
		 viewIds.put(in.telling.ly.R.id.reaction_view_count, 21);
		 viewIds.put(in.telling.ly.R.id.react_container_layout, 22);
		 viewIds.put(in.telling.ly.R.id.shade_view, 23);
		 viewIds.put(in.telling.ly.R.id.deleted_layout, 24);
		 viewIds.put(in.telling.ly.R.id.delete_text, 25);
		 viewIds.put(in.telling.ly.R.id.ads_native_container, 26);
	}
	public long dirtyFlags;
	
	public StoryCardBinding(DataBindingComponent component, View root) {
		// 27 covers slots 0 to 26.
		this(component, root, mapBindings(component, root, 27, null, viewIds));
	}
	
	// Receives the views mapped once by the public constructor.
	private StoryCardBinding(DataBindingComponent component, View root, Object[] views) {
		// likeContainer comes from slot 1, the second LinearLayout, so its tag is cleared below
		// along with slot 0's.
		super(component, root, (MaterialCardView) views[26], (TextView) views[9], (TextView) views[19], (LinearLayout) views[24], (LinearLayout) views[10], (ImageView) views[7], (FrameLayout) views[22], (ReactionView) views[17], (LinearLayout) views[1], (LinearLayout) views[20], (TextView) views[18], (View) views[2], (ReactionCountView) views[21], (View) views[23], (FrameLayout) views[3], (TextView) views[14], (ImageView) views[5], (TextView) views[11], (TextView) views[13], (TextView) views[12]);
		dirtyFlags = -1L;
		((LinearLayout) views[0]).setTag(null);
		likeContainer.setTag(null);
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
			// Any nonzero value marks the card as pending until executeBindings sets it back to
			// zero.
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
