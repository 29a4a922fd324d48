/*
 * Handles the completion of a Firebase Auth task for SignUpActivity. A successful task that
 * returns a non-anonymous user hands off to proceedWithSignup. For a failed task, a
 * FirebaseAuthUserCollisionException becomes a "Username already exist." toast, and any other
 * exception becomes a generic error dialog.
 */
package app.signup;

import app.listeners.BaseActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.auth.FirebaseAuthUserCollisionException;
import com.google.firebase.auth.FirebaseUser;

import in.telling.ly.module.ui.signup.SignUpActivity;

public final class UsernameCheckCallback implements OnCompleteListener<AuthResult> {
    public final SignUpActivity activity;

    @Override
    public final void onComplete(Task<AuthResult> task) {
        SignUpActivity activity = this.activity;
        int requestCode = SignUpActivity.REQUEST_CODE;

        ih.i_2.f((Object)activity, "this$0");
        ih.i_2.f((Object)task, "it");

        FirebaseUser user = null;
        // On success, signup continues only when a user is returned and it is not anonymous.
        // Otherwise nothing happens.
        if (task.isSuccessful()) {
            // getResult is read only after isSuccessful is true. A null result leaves user null,
            // so signup does not proceed.
            AuthResult result = (AuthResult) task.getResult();
            if (result != null) {
                user = result.getUser();
            }
            if (user != null && !user.isAnonymous()) {
                activity.proceedWithSignup();
            }
        } else if (task.getException() != null) {
            // A failed task with no exception gets no feedback at all. Both failure paths call
            // setLoading(true) before the message.
            activity.setLoading(true);
            if (task.getException() instanceof FirebaseAuthUserCollisionException) {
                activity.showToast("Username already exist.");
            } else {
                BaseActivity.showMessageDialog(activity, "Error", "Something went wrong. Please try again later", "Okay", 40);
            }
        }
    }

    public UsernameCheckCallback(SignUpActivity activity) {
        this.activity = activity;
    }
}
