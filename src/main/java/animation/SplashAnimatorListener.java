package animation;

import android.animation.Animator;
import android.content.Intent;

import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.splash.SplashActivity;

/**
 * Splash animation listener. When the animation ends, a signed-in user (guest or account) goes on
 * to the main screen through routeToMainScreen; anyone else goes to sign-in (or, with a shared
 * link, to the main screen that handles it), and the splash finishes.
 */
public final class SplashAnimatorListener implements Animator.AnimatorListener {
    public final SplashActivity activity;

    public SplashAnimatorListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (activity.auth.getCurrentUser() != null) {
            activity.routeToMainScreen();
            return;
        }
        // A shared link goes to the main screen, whose link handler sends a signed-out reader to
        // sign-in with the post's parts.
        Intent next = new Intent(activity, activity.getIntent().getData() == null ? SignInActivity.class : DashboardActivity.class);
        next.setData(activity.getIntent().getData());
        activity.startActivity(next);
        activity.finish();
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
