package callbacks;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.auth.AuthResult;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.gson.Gson;

import app.listeners.BaseActivity;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.signin.SignInActivity;

/**
 * Successful sign-in. Kind 2 (username and password): the profile Users/{uid} is read from
 * Firestore and stored as JSON in _PREFERENCE/_userData, then the main screen opens; with no
 * profile the loader is hidden and an error is shown. Kinds 0 and 1 (guest): the main screen
 * opens at once. A shared post the screen was opened with goes along.
 */
public final class AuthResultListener implements OnSuccessListener<AuthResult> {
    public final SignInActivity activity;
    public final int kind;

    public AuthResultListener(SignInActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onSuccess(AuthResult result) {
        if (kind != 2) {
            toMainScreen();
            return;
        }
        activity.firestore.collection("Users").document(result.getUser().getUid()).get()
                .addOnSuccessListener((DocumentSnapshot snapshot) -> {
                    User user = snapshot.toObject(User.class);
                    if (user == null) {
                        activity.toggleLoading(true);
                        BaseActivity.showMessageDialog(activity, "Error", "Something went wrong. Please try again later", "Okay", 40);
                        return;
                    }
                    activity.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(user)).commit();
                    toMainScreen();
                })
                .addOnFailureListener(new AuthErrorListener(activity, 2));
    }

    /** A shared post the user came with ("i"/"f") is handed on to the main screen. */
    private void toMainScreen() {
        if (activity.hasPendingExtras && activity.prefilledId != null && activity.prefilledName != null) {
            DashboardActivity.openWithLink(activity, activity.prefilledId, activity.prefilledName);
        } else {
            activity.routeToMainScreen();
        }
    }
}
