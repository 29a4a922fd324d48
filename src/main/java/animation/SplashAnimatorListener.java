package animation;

import android.animation.Animator;
import android.content.Intent;

import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.splash.SplashActivity;

/**
 * Splash animation listener. When the animation ends, a signed-in user (guest or account) goes on
 * to the main screen through routeToMainScreen; anyone else goes to sign-in, and the splash
 * finishes.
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
        activity.startActivity(new Intent(activity, SignInActivity.class));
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
