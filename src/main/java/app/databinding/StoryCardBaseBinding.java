/*
 * Holds a story card's views for a subclass to fill: the media, and text fields for tags, title,
 * timestamp and content. It also holds the author's image and age text, reaction and comment
 * controls, a deleted-state layout, a native ad card and a shade view. The constructor stores each
 * argument as given, and menuLayout is a second name for menuButtonLayout. The 0 passed to
 * ViewDataBinding means no observable fields are tracked.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.ReactionView;

public abstract class StoryCardBaseBinding extends ViewDataBinding {
    
	public final MaterialCardView adsNativeContainer;
	public final TextView ageGenderText;
	public final TextView commentText;
	
  	public final LinearLayout deletedLayout;
	public final LinearLayout menuButtonLayout;

	/** The names callers use for menuButtonLayout. */
	public final LinearLayout menuLayout;
	public final ImageView personImage;
	public final FrameLayout reactContainerLayout;
	public final ReactionView reactionView;
	public final LinearLayout likeContainer;
	public final LinearLayout reactViewCountContainer;
	public final TextView reactViewText;
	public final View reactionAnchor;
	public final ReactionCountView reactionViewCount;

	/** The names callers use for reactionViewCount. */
	public final View shadeView;
	public final FrameLayout storyCardContainer;
	public final TextView storyContent;
	public final ImageView storyMedia;
	public final TextView storyTags;
	public final TextView storyTimestamp;
	public final TextView storyTitle;

	public StoryCardBaseBinding(Object bindingComponent, View root, MaterialCardView adsNativeContainer, TextView ageGenderText, TextView commentText, LinearLayout deletedLayout, LinearLayout menuButtonLayout, ImageView personImage, FrameLayout reactContainerLayout, ReactionView reactionView, LinearLayout likeContainer, LinearLayout reactViewCountContainer, TextView reactViewText, View reactionAnchor, ReactionCountView reactionViewCount, View shadeView, FrameLayout storyCardContainer, TextView storyContent, ImageView storyMedia, TextView storyTags, TextView storyTimestamp, TextView storyTitle) {
		super(bindingComponent, root, 0);
		this.adsNativeContainer = adsNativeContainer;
		this.ageGenderText = ageGenderText;
		this.commentText = commentText;
		this.deletedLayout = deletedLayout;
		this.menuButtonLayout = menuButtonLayout;
		// menuLayout and menuButtonLayout are one object, so either name reaches the same menu
		// layout.
		this.menuLayout = menuButtonLayout;
		this.personImage = personImage;
		this.reactContainerLayout = reactContainerLayout;
		this.reactionView = reactionView;
		this.likeContainer = likeContainer;
		this.reactViewCountContainer = reactViewCountContainer;
		this.reactViewText = reactViewText;
		// reactionAnchor is a plain View, kept apart from the ReactionView in reactionView.
		this.reactionAnchor = reactionAnchor;
		this.reactionViewCount = reactionViewCount;
		// shadeView is filled from its own constructor argument, separate from reactionViewCount.
		this.shadeView = shadeView;
		this.storyCardContainer = storyCardContainer;
		this.storyContent = storyContent;
		this.storyMedia = storyMedia;
		this.storyTags = storyTags;
		this.storyTimestamp = storyTimestamp;
		this.storyTitle = storyTitle;
		
	}



}
