/*
 * Holds one layout's text, image and card views and exposes several of them under second field
 * names that point at the same objects. The constructor assigns each primary field, then copies it
 * into its alias.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class NotificationBinding extends ViewDataBinding {
    public final TextView body;

    /** The names callers use for body. */
    public final TextView bodyText;
    public final ImageView avatar;

    /** The name callers use for avatar. */
    public final MaterialCardView avatarContainer;

    /** The names callers use for avatarContainer. */
    public final MaterialCardView profileGroup;
    public final TextView tag;

    /** The names callers use for tag. */
    public final TextView typeText;
    public final TextView title;
    public final TextView userName;
    public NotificationBinding(Object _bindingComponent, View _root, TextView body2, TextView title2, TextView tag2, ImageView avatar2, MaterialCardView avatarContainer2, TextView userName2) {
        super(_bindingComponent, _root, 0);
        this.body = body2;
        // Reads the body field just set; it must stay after that assignment, since reading a blank
        // final field earlier does not compile.
        this.bodyText = body;
        this.title = title2;
        this.tag = tag2;
        this.typeText = tag;
        this.avatar = avatar2;
        this.avatarContainer = avatarContainer2;
        this.profileGroup = avatarContainer;
        this.userName = userName2;
        // titleText and authorText copy title and userName, both assigned above.
        this.titleText = title;
        this.authorText = userName;
    }

    // aliases (j1)
    public final TextView titleText;
    public final TextView authorText;
}
