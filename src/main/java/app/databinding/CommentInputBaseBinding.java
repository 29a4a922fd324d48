/*
 * Holds the views of a comment screen as public final fields that a concrete binding fills once
 * through the constructor: the comment list, the mention hint list and card, the message input,
 * the close button, and the block and community rows. Every field is final, so the views can't be
 * swapped after construction. Passing 0 as the third argument to the ViewDataBinding constructor
 * declares no observable fields, so the base class sets up no field listeners.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import in.telling.ly.view.MessageInput;

public abstract class CommentInputBaseBinding extends androidx.databinding.ViewDataBinding {

            public final TextView badWords;
            public final FrameLayout blockInputContainer;
            public final LinearLayout blockLayout;
            public final LinearLayout rootLayout;
            public final ImageView closeButton;
            public final RecyclerView commentRecyclerView;
            public final LinearLayout communityLayout;
            public final TextView communityTxtButton;
            public final MessageInput input;
            public final RecyclerView mentionHintRecycler;
            public final ConstraintLayout mentionLowerCard;

    /**
     * Each argument is stored unchanged, so a null view passed here stays null in the matching
     * field.
     */
    public CommentInputBaseBinding(final Object bindingComponent, final View root, final TextView badWords, final FrameLayout blockInputContainer, final LinearLayout blockLayout, final LinearLayout rootLayout, final ImageView closeButton, final RecyclerView commentRecyclerView, final LinearLayout communityLayout, final TextView communityTxtButton, final MessageInput input, final RecyclerView mentionHintRecycler, final ConstraintLayout mentionLowerCard) {
                super(bindingComponent, root, 0);
                this.badWords = badWords;
                this.blockInputContainer = blockInputContainer;
                this.blockLayout = blockLayout;
                this.rootLayout = rootLayout;
                this.closeButton = closeButton;
                this.commentRecyclerView = commentRecyclerView;
                this.communityLayout = communityLayout;
                this.communityTxtButton = communityTxtButton;
                this.input = input;
                this.mentionHintRecycler = mentionHintRecycler;
                this.mentionLowerCard = mentionLowerCard;
    }
}
