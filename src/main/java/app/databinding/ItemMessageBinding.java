package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemMessageBinding extends ViewDataBinding {
    public final LinearLayout bubbleLayout;
    public final ImageView mAvatarView;
    public final LinearLayout mRowLayout;
    public final TextView mTimeTextView;
    public final TextView txtMessage;

    /**
     * Parameter order differs from field order, with txtMessage first. bubbleLayout and mRowLayout
     * share a type, so swapping them still compiles.
     */
    public ItemMessageBinding(Object component, View rootView, TextView txtMessage, LinearLayout bubbleLayout, LinearLayout mRowLayout, ImageView mAvatarView, TextView mTimeTextView) {
        super(component, rootView, 0);
        this.txtMessage = txtMessage;
        this.bubbleLayout = bubbleLayout;
        this.mRowLayout = mRowLayout;
        this.mAvatarView = mAvatarView;
        this.mTimeTextView = mTimeTextView;
    }
}
