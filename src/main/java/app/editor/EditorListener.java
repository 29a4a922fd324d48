package app.editor;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import in.telling.ly.module.ui.post.EditorActivity;

/**
 * End of the editor's zoom-in (MenuClickListener 10): the full-screen text panel stays up; the
 * finished animator is dropped so the next click starts a fresh one.
 */
public final class EditorListener extends AnimatorListenerAdapter {
    public final EditorActivity activity;

    public EditorListener(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.animator = null;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        activity.animator = null;
    }
}
