/*
 * Holds the avatar, the name text, the age-and-gender text and the accept and reject cards of a
 * friend request row. Each is assigned once by the constructor from views a subclass has already
 * found.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class FriendRequestBaseBinding extends ViewDataBinding {
    public final MaterialCardView acceptButtonCard;
    public final TextView ageGenderText;
    public final MaterialCardView rejectButtonCard;
    public final ImageView userAvatar;
    public final TextView userName;
    /**
     * Unlike RecyclerBaseBinding and ReactionBaseBinding, this constructor takes the root first
     * and the binding component last. The 0 means no observable slots are allocated.
     */
    public FriendRequestBaseBinding(View _root, ImageView userAvatar, TextView ageGenderText,
            TextView userName, MaterialCardView acceptButtonCard,
            MaterialCardView rejectButtonCard, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.acceptButtonCard = acceptButtonCard;
        this.ageGenderText = ageGenderText;
        this.rejectButtonCard = rejectButtonCard;
        this.userAvatar = userAvatar;
        this.userName = userName;
    }
}
