package callbacks;

import com.google.android.gms.tasks.OnFailureListener;

import app.listeners.BaseActivity;

import in.telling.ly.module.ui.signin.SignInActivity;

/**
 * Failed username and password sign-in (kind 2): the loader is hidden and the failure's message is
 * shown in the app's alert dialog, so the user can correct the form and try again.
 */
public final class AuthErrorListener implements OnFailureListener {
    public final SignInActivity activity;
    public final int kind;

    public AuthErrorListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onFailure(Exception e) {
        activity.toggleLoading(true);
        BaseActivity.showMessageDialog(activity, "Error", String.valueOf(e.getMessage()), "Okay", 40);
    }
}
