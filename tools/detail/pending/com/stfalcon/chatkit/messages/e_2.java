package com.stfalcon.chatkit.messages;

import android.view.View;

import in.telling.ly.R;
import in.telling.ly.model.Feeling;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

/**
 * The app's own click listener that R8 parked in chatkit's package under this name, written from
 * its caller: kind 5 shares the feeling shown on the comment screen ("F_" + key), as
 * OptionClickListener kind 5 does for a discussion ("D_" + key). Kind 3 (MyFeedAdapter) is not
 * written here.
 */
public final class e_2 implements View.OnClickListener {
    public final int kind;
    public final Object target;
    public final Object payload;

    public e_2(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public void onClick(View view) {
        CommentDetailActivity activity = (CommentDetailActivity) target;
        Feeling feeling = (Feeling) payload;
        String topic = feeling.getTopic();
        activity.shareApp("F_" + activity.refKey, activity.getString(R.string.feeling), topic != null ? topic : "", "");
    }
}
