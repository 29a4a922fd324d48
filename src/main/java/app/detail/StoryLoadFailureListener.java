/*
 * Handles a failed story load by showing an error message and a status text. It hides the progress
 * bar and shows a retry button.
 */
package app.detail;

import android.view.View;

import app.ui.listener.ActivityClickListener;

import in.telling.ly.module.ui.detail.StoryDetailActivity;

import com.google.android.gms.tasks.OnFailureListener;

public final class StoryLoadFailureListener implements OnFailureListener {
    public final StoryDetailActivity activity;

    public StoryLoadFailureListener(StoryDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onFailure(Exception it) {
        activity.showMessage("Something went wrong.please try again");
        activity.binding.statusText.setText("Failed to load data");
        activity.binding.retryButton.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.GONE);
        // Each failure attaches a new ActivityClickListener with action 8, which replaces any
        // earlier retry listener.
        activity.binding.retryButton.setOnClickListener(new ActivityClickListener(activity, 8));
    }
}
