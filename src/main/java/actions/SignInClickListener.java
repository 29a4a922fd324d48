package actions;

import android.view.View;

import app.detail.DetailFailureHandler;
import callbacks.AuthResultListener;

import in.telling.ly.module.ui.signin.SignInActivity;

/**
 * Guest sign-in on the sign-in screen: kind 0 is the guest button, kind 1 the retry button shown
 * after a failed attempt. Both show the progress state and sign in anonymously; success goes on
 * through AuthResultListener, failure shows the error and retry through DetailFailureHandler.
 */
public final class SignInClickListener implements View.OnClickListener {
    public final SignInActivity activity;
    public final int kind;

    public SignInClickListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.showFormState(true, false);
        activity.auth.signInAnonymously().addOnSuccessListener(new AuthResultListener(activity, kind))
                .addOnFailureListener(new DetailFailureHandler(activity, 3));
    }
}
