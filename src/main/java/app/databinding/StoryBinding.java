/*
 * Holds the views and two nested bindings of a story detail screen, filled once by a concrete
 * subclass through the constructor. Several fields are second names for objects already stored, so
 * a change made through either name affects one object. The base class is told of two observable
 * local fields.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import in.telling.ly.view.MaskedCardView;

public abstract class StoryBinding extends ViewDataBinding {
    public final LinearLayout addCommentView;
    public final LinearLayout addFriendButton;

    /** The names callers use for addFriendButton. */
    public final LinearLayout chatButton;
    public final TextView ageGenderText;
    public final ImageView bookmarkButton;
    public final ImageView closeButton;
    /**
     * A whole included layout's binding rather than a single view; detailSheet below is the same
     * kind of field.
     */
    public final PanelBaseBinding commentSheet;
    public final CommentInputBaseBinding detailSheet;
    public final ImageView currentUserImage;
    public final TextView friendQuotes;
    public final LinearLayout loadingData;
    public final MaskedCardView lowerCard;
    public final TextView message;
    public final ImageView personImage;
    public final ProgressBar progressBar;
    public final TextView readTime;
    public final Button retryButton;
    public final NestedScrollView scrollViewContainer;
    public final ImageView shareButton;
    public final LinearLayout storyContentContainer;
    public final ImageView storyMedia;
    public final TextView storyTags;
    public final TextView storyTitle;
    public final TextView timestamp;

    public StoryBinding(Object component, View rootView, LinearLayout addCommentView, LinearLayout addFriendButton, TextView ageGenderText, ImageView bookmarkButton, ImageView closeButton, PanelBaseBinding commentSheet, CommentInputBaseBinding detailSheet, ImageView currentUserImage, TextView friendQuotes, LinearLayout loadingData, MaskedCardView lowerCard, TextView message, ImageView personImage, ProgressBar progressBar, TextView readTime, Button retryButton, NestedScrollView scrollViewContainer, ImageView shareButton, LinearLayout storyContentContainer, ImageView storyMedia, TextView storyTags, TextView storyTitle, TextView timestamp) {
        // 2 is the count of observable local fields handed to the base class, unlike the 0 used by
        // the bindings that hold only views.
        super(component, rootView, 2);
        this.addCommentView = addCommentView;
        this.addFriendButton = addFriendButton;
        // Same LinearLayout as addFriendButton, reached under a second name.
        this.chatButton = addFriendButton;
        this.ageGenderText = ageGenderText;
        this.bookmarkButton = bookmarkButton;
        this.closeButton = closeButton;
        this.commentSheet = commentSheet;
        this.detailSheet = detailSheet;
        this.currentUserImage = currentUserImage;
        this.friendQuotes = friendQuotes;
        this.loadingData = loadingData;
        this.lowerCard = lowerCard;
        this.message = message;
        this.personImage = personImage;
        this.progressBar = progressBar;
        this.readTime = readTime;
        this.retryButton = retryButton;
        this.scrollViewContainer = scrollViewContainer;
        this.shareButton = shareButton;
        this.storyContentContainer = storyContentContainer;
        this.storyMedia = storyMedia;
        this.storyTags = storyTags;
        this.storyTitle = storyTitle;
        this.timestamp = timestamp;
        // aliases (k2)
        this.statusText = message;
        this.tagText = storyTags;
        this.content = commentSheet;
        // content and commentIncludeLayout are both the commentSheet binding, so three fields
        // share one nested binding.
        this.commentIncludeLayout = commentSheet;
    }

    // aliases (k2)
    /** Names callers use for the fields above: statusText is message, tagText is storyTags, content is commentSheet, commentIncludeLayout is commentSheet. */
    public final TextView statusText;
    public final TextView tagText;
    public final PanelBaseBinding content;
    public final PanelBaseBinding commentIncludeLayout;
}
