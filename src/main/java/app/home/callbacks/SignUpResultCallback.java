package app.home.callbacks;

import db.AccountUser;

import in.telling.ly.module.ui.signup.SignUpActivity;

import java.util.concurrent.ScheduledFuture;

import auth.AuthResponse;
import auth.UsernameExistsException;
import util.KotlinUtils;
import tasks.Task;
import tasks.TaskCallback;
import app.listeners.BaseActivity;

public final class SignUpResultCallback implements TaskCallback {
    // Selects which completion this callback performs.
    public final int type;
    public final Object target;

    public SignUpResultCallback(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void onTaskComplete(Task task) {
        // Type 0 expects a ScheduledFuture target. Any other type expects a SignUpActivity.
        switch (type) {
            case 0:
                ((ScheduledFuture) this.target).cancel(false);
                return;
            default:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                int i = SignUpActivity.DEFAULT_CODE;
                KotlinUtils.checkNotNullParameter(signUpActivity, "this$0");
                KotlinUtils.checkNotNullParameter(task, "it");
                // An unfinished task is ignored.
                if (task.isComplete()) {
                    if (task.isSuccessful()) {
                        AuthResponse authResponse = (AuthResponse) task.getResult();
                        AccountUser user = authResponse != null ? authResponse.getUser() : null;
                        // A missing or anonymous user does not count as a finished sign-up, so
                        // nothing further happens.
                        if (user != null && !user.isAnonymous()) {
                            signUpActivity.onSignUpComplete();
                        }
                    } else if (task.getException() != null) {
                        // Re-enabled before the message so the user can retry.
                        signUpActivity.setSignUpEnabled(true);
                        if (task.getException() instanceof UsernameExistsException) {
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
