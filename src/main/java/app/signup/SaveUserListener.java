/*
 * Finishes sign-up once the Task<Void> it listens to completes. On success it records the Firebase
 * user's uid under Users/<userName> in userDatabase and caches the User as JSON in shared
 * preferences. It then opens SelectAvatarActivity with the gender and, when hasPrefill is set, the
 * prefill values, and finishes SignUpActivity. On failure it only shows an error dialog.
 */
package app.signup;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseUser;
import com.google.gson.Gson;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;

import app.detail.SuccessHandler;
import app.listeners.BaseActivity;
import app.listeners.FailureHandler;

public final class SaveUserListener implements OnCompleteListener<Void> {
    public final SignUpActivity activity;
    public final User user;
    public final FirebaseUser credential;

    @Override
    public final void onComplete(Task<Void> task) {
        SignUpActivity activity = this.activity;
        User user = this.user;
        FirebaseUser credential = this.credential;
        int requestCode = SignUpActivity.REQUEST_CODE;

        ih.i_2.f((Object)activity, "this$0");
        ih.i_2.f((Object)user, "$user");
        ih.i_2.f((Object)credential, "$this_apply");
        ih.i_2.f((Object)task, "it");

        if (task.isSuccessful()) {
            // setValue returns at once with its own task, and the steps below do not wait for that
            // write to succeed or fail.
            activity.userDatabase.getReference("Users/" + user.getUserName()).setValue(credential.getUid()).addOnSuccessListener(new SuccessHandler(activity, credential, 1)).addOnFailureListener(new FailureHandler(1));
            String userData = new Gson().toJson((Object)user);
            // commit writes the preferences synchronously. Mode 0 is MODE_PRIVATE. The whole user
            // object is stored as Gson JSON under the key _userData.
            activity.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", userData).commit();

            activity.setLoading(true);
            Intent intent = new Intent(activity, SelectAvatarActivity.class);
            intent.putExtra("GENDER_TAG", activity.gender);
            // The prefilled values are forwarded only when hasPrefill is set.
            if (activity.hasPrefill) {
                intent.putExtra("f", activity.prefillOther);
                intent.putExtra("i", activity.prefillValue);
            }

            activity.startActivity(intent);
            activity.finish();
        } else {
            // The activity stays open, so the user can retry from the same screen.
            BaseActivity.showMessageDialog(activity, "Error", "Something went wrong. Please try again later", "Okay", 40);

        }

    }

    public SaveUserListener(SignUpActivity activity, User user, FirebaseUser credential) {
        this.activity = activity;
        this.user = user;
        this.credential = credential;
    }
}
