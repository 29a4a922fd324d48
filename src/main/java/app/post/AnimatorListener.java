package app.post;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

import in.telling.ly.module.ui.post.EditorActivity;

/**
 * End of the editor's zoom-out (FilterClickListener 7): the full-screen text panel goes, the content
 * preview shows again and the finished animator is dropped.
 */
public final class AnimatorListener extends AnimatorListenerAdapter {
    public final EditorActivity activity;

    public AnimatorListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.binding.nameText.setAlpha(1f);
        activity.binding.sendContainer.setVisibility(View.GONE);
        activity.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        onAnimationEnd(animation);
    }
}
