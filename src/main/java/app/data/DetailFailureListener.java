package app.data;

import android.view.View;

import com.google.android.gms.tasks.OnFailureListener;

import app.ui.listener.ClickDispatcher;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

/**
 * Written from its caller (CommentDetailActivity.fetchDetailFromServer, kind 1), as its story
 * twin StoryLoadFailureListener: a message, and a retry button in place of the progress bar
 * (ClickDispatcher 10 fetches again).
 */
public final class DetailFailureListener implements OnFailureListener {
    public final CommentDetailActivity activity;
    public final int kind;

    public DetailFailureListener(CommentDetailActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        activity.showToast("Something went wrong.please try again");
        activity.binding.statusText.setText("Failed to load data");
        activity.binding.sendButton.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.sendButton.setOnClickListener(new ClickDispatcher(activity, 10));
    }
}
