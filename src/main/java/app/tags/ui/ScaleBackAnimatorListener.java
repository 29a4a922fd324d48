/*
 * Finishes the tap bounce on a tag view. When the grow animation ends, it sets the view to 1.1
 * scale and animates it back to 1.0 over 100 ms. The cancel, repeat and start callbacks do nothing
 * beyond their i_2.f call.
 */
package app.tags.ui;

import android.animation.Animator;
import android.view.View;

import ih.i_2;

import in.telling.ly.helper.tags.TagViewLayout;

public final class ScaleBackAnimatorListener implements Animator.AnimatorListener {
    public final TagViewLayout layout;
    public final View view;

    public ScaleBackAnimatorListener(TagViewLayout layout, View view) {
        this.layout = layout;
        this.view = view;
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
        i_2.f(animator, "animation");
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        i_2.f(animator, "animation");
        TagViewLayout layout = this.layout;
        View view = this.view;
        layout.getClass();
        view.setScaleY(1.1f);
        view.setScaleX(1.1f);
        // setListener(null) removes this listener from the view's animator, so the shrink back
        // does not start another scale-back when it ends.
        view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(100L).setListener(null).start();
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
        i_2.f(animator, "animation");
    }

    @Override
    public final void onAnimationStart(Animator animator) {
        i_2.f(animator, "animation");
    }
}
