/*
 * Holds direct references to the views of a chat screen so callers reach them without lookups by
 * id. A concrete subclass resolves each view and passes it to the single constructor, which stores
 * it in a final field. No data variables or observed fields are declared, so the class carries no
 * binding state of its own. One field is a second name for a view already stored: addFriendButton
 * is the same LinearLayout as chatRoot.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import in.telling.ly.view.MessageInput;

/**
 * Abstract, so instances come only from a subclass that supplies every view; the fields are public
 * and final and are set once in the constructor.
 */
public abstract class ChatBinding2 extends ViewDataBinding {
    public final LinearLayout actionContainer;
    public final TextView bodyText;
    public final ImageView badgeImage;
    public final LinearLayout chatRoot;
    public final TextView counterText;
    public final TextView dateText;
    public final LottieAnimationView loadingAnimation;
    public final RecyclerView mediaRecycler;
    public final TextView nameText;
    public final FrameLayout messageList;
    public final RecyclerView messageRecycler;
    public final MessageInput messageInput;

    /** The names callers use for messageInput. */
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final LinearLayout emptyContainer;
    public final LinearLayout footerContainer;
    public final TextView hintText;
    public final ImageView attachButton;
    public final LinearLayout inputContainer;
    public final TextView statusText;
    public final TextView subtitle;
    public final Button sendButton;
    public final TextView title;
    public final TextView sendLabel;
    public final LinearLayout typingContainer;
    /**
     * Not a constructor parameter of its own: it is assigned the chatRoot argument, so both fields
     * refer to one view and a change made through either name shows on the same LinearLayout.
     */
    public final LinearLayout addFriendButton;

    /**
     * The parameter order differs from the field order (messageList comes before chatRoot,
     * badgeImage after it), so a subclass must pass views by position as listed here; swapping two
     * arguments of the same type still compiles but wires the wrong view to a field.
     */
    public ChatBinding2(Object component, View rootView, LinearLayout actionContainer, TextView bodyText, TextView counterText, FrameLayout messageList, LinearLayout chatRoot, ImageView badgeImage, RecyclerView mediaRecycler, LinearLayout emptyContainer, TextView dateText, TextView nameText, MessageInput messageInput, LinearLayout footerContainer, RecyclerView messageRecycler, ConstraintLayout rootLayout, TextView hintText, LottieAnimationView loadingAnimation, LinearLayout inputContainer, TextView statusText, ImageView attachButton, ProgressBar progressBar, Button sendButton, LinearLayout typingContainer, TextView subtitle, TextView title, TextView sendLabel) {
        // The 0 is the count of observable local fields handed to the base class, so no field
        // changes are tracked for this binding.
        super(component, rootView, 0);
        this.actionContainer = actionContainer;
        this.bodyText = bodyText;
        this.counterText = counterText;
        this.messageList = messageList;
        this.chatRoot = chatRoot;
        this.addFriendButton = chatRoot;
        this.badgeImage = badgeImage;
        this.mediaRecycler = mediaRecycler;
        this.emptyContainer = emptyContainer;
        this.dateText = dateText;
        this.nameText = nameText;
        this.messageInput = messageInput;
        this.footerContainer = footerContainer;
        this.messageRecycler = messageRecycler;
        this.rootLayout = rootLayout;
        this.hintText = hintText;
        this.loadingAnimation = loadingAnimation;
        this.inputContainer = inputContainer;
        this.statusText = statusText;
        this.attachButton = attachButton;
        this.progressBar = progressBar;
        this.sendButton = sendButton;
        this.typingContainer = typingContainer;
        this.subtitle = subtitle;
        this.title = title;
        this.sendLabel = sendLabel;
    }
}
