/*
 * Holds the views of a chat screen as final fields: a close button, name and status texts, a
 * person image, a profile card, a message list, an input field and a layout. Five of them are also
 * stored under a second name, and each pair points to the same view object, so either name reaches
 * the same widget.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.stfalcon.chatkit.messages.MessageInput;
import com.stfalcon.chatkit.messages.MessagesList;

import in.telling.ly.view.MaskedCardView;

public abstract class ChatBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final TextView displayName;

    /** The name callers use for displayName. */
    public final TextView nameText;
    @NonNull
    public final MessageInput inputView;

    /** The name callers use for inputView. */
    public final MessageInput messageInput;
    @NonNull
    public final LinearLayout newMessageLayout;

    /** The name callers use for newMessageLayout (menu_button). */
    public final LinearLayout actionButton;
    @NonNull
    public final MessagesList messageList;
    @NonNull
    public final MaskedCardView userProfileCard;

    /** The name callers use for userProfileCard (new_message_layout). */
    public final MaskedCardView newMessageIndicator;
    @NonNull
    public final ImageView personImage;
    @NonNull
    public final TextView userInfoText;

    /** The name callers use for userInfoText. */
    public final TextView statusText;

    public ChatBinding(Object _bindingComponent, View _root, ImageView closeButton,
                       TextView displayName, MessageInput inputView,
                       LinearLayout newMessageLayout, MessagesList messageList,
                       MaskedCardView userProfileCard, ImageView personImage, TextView userInfoText) {
        // No observed local fields are registered with the base binding (count 0).
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.displayName = displayName;
        // The aliases are plain second references: nameText, messageInput, actionButton,
        // newMessageIndicator and statusText are each the same object as the field assigned just
        // before it.
        this.nameText = displayName;
        this.inputView = inputView;
        this.messageInput = inputView;
        this.newMessageLayout = newMessageLayout;
        this.actionButton = newMessageLayout;
        this.messageList = messageList;
        this.userProfileCard = userProfileCard;
        this.newMessageIndicator = userProfileCard;
        this.personImage = personImage;
        this.userInfoText = userInfoText;
        this.statusText = userInfoText;
    }

}
