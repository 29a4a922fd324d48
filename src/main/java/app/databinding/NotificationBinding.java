package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * Holds the views of one notification item layout.
 */
public abstract class NotificationBinding extends ViewDataBinding {
    public final TextView body;
    public final ImageView avatar;
    public final MaterialCardView avatarContainer;
    public final TextView tag;
    public final TextView title;
    public final TextView userName;
    /**
     * Parameter order is body, title, tag, then the avatar views. With four TextView parameters, a
     * swap compiles silently.
     */
    public NotificationBinding(Object _bindingComponent, View _root, TextView body2, TextView title2, TextView tag2, ImageView avatar2, MaterialCardView avatarContainer2, TextView userName2) {
        super(_bindingComponent, _root, 0);
        this.body = body2;
        this.title = title2;
        this.tag = tag2;
        this.avatar = avatar2;
        this.avatarContainer = avatarContainer2;
        this.userName = userName2;
    }
}
