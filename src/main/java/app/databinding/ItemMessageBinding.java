package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageBinding extends ViewDataBinding {
    public final LinearLayout bubbleLayout;

    /** The names callers use for bubbleLayout. */
    public final LinearLayout primaryAction;
    public final ImageView mAvatarView;

    /** The names callers use for mAvatarView. */
    public final ImageView avatarImage;
    public final LinearLayout mRowLayout;

    /** The names callers use for mRowLayout. */
    public final LinearLayout secondaryAction;
    public final TextView mTimeTextView;

    /** The name callers use for mTimeTextView (user_name). */
    public final TextView nameText;
    public final TextView txtMessage;

    /** The name callers use for txtMessage (age_gender_text). */
    public final TextView detailsText;

    /**
     * Parameter order differs from field order, with txtMessage first. bubbleLayout and mRowLayout
     * share a type, so swapping them still compiles.
     */
    public ItemMessageBinding(Object component, View rootView, TextView txtMessage, LinearLayout bubbleLayout, LinearLayout mRowLayout, ImageView mAvatarView, TextView mTimeTextView) {
        super(component, rootView, 0);
        this.txtMessage = txtMessage;
        this.detailsText = txtMessage;
        this.bubbleLayout = bubbleLayout;
        this.primaryAction = bubbleLayout;
        this.mRowLayout = mRowLayout;
        this.secondaryAction = mRowLayout;
        this.mAvatarView = mAvatarView;
        this.avatarImage = mAvatarView;
        this.mTimeTextView = mTimeTextView;
        this.nameText = mTimeTextView;
    }
}
