/*
 * Reacts to a Firebase authentication task in one of two ways chosen by type. Type 0 cancels the
 * ScheduledFuture held as target. Any other type treats target as a SignUpActivity and acts on the
 * sign-up result. Success with a real, non-anonymous user finishes sign-up, while a failure
 * re-enables sign-up and reports the error.
 */
package app.home.callbacks;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import in.telling.ly.module.ui.signup.SignUpActivity;

import java.util.concurrent.ScheduledFuture;

import util.KotlinUtils;
import app.listeners.BaseActivity;

public final class SignUpResultCallback implements OnCompleteListener<AuthResult> {
    // Selects which completion this callback performs.
    public final int type;
    /**
     * This is a ScheduledFuture for type 0 and a SignUpActivity for every other type; the wrong
     * kind throws ClassCastException.
     */
    public final Object target;

    public SignUpResultCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onComplete(Task<AuthResult> task) {
        switch (type) {
            // Passing false cancels pending work but does not interrupt it if it is already
            // running.
            case 0:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                int i = SignUpActivity.DEFAULT_CODE;
                KotlinUtils.checkNotNullParameter(signUpActivity, "this$0");
                KotlinUtils.checkNotNullParameter(task, "it");
                if (task.isComplete()) {
                    if (task.isSuccessful()) {
                        AuthResult authResponse = (AuthResult) task.getResult();
                        FirebaseUser user = authResponse != null ? authResponse.getUser() : null;
                        // A missing or anonymous user leaves the screen as it is and does not
                        // re-enable sign-up.
                        if (user != null && !user.isAnonymous()) {
                            signUpActivity.onSignUpComplete();
                        }
                    } else if (task.getException() != null) {
                        // Only failures that carry an exception re-enable sign-up and show a
                        // message.
                        signUpActivity.setSignUpEnabled(true);
                        // A user-collision exception means the account already exists, so it gets
                        // a short toast; every other error gets a generic alert.
                        if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                            signUpActivity.showToast("Username already exist.");
                        } else {
                            BaseActivity.showAlert(signUpActivity, "Error", "Something went wrong. Please try again later", "Okay", 40);
                        }
                    }
                }
                return;
        }
    }
}
