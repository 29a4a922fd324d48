package app.signup;

import android.content.Intent;

import cb.p_2;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;

import app.detail.SuccessHandler;
import app.listeners.BaseActivity;
import app.listeners.FailureHandler;

import n9.d_2;

public final class SaveUserListener implements d_2 {
    public final SignUpActivity activity;
    public final User user;
    public final p_2 credential;

    @Override
    public final void a(n9.i_2 task) {
        SignUpActivity activity = this.activity;
        User user = this.user;
        p_2 credential = this.credential;
        int requestCode = SignUpActivity.REQUEST_CODE;

        ih.i_2.f((Object)activity, "this$0");
        ih.i_2.f((Object)user, "$user");
        ih.i_2.f((Object)credential, "$this_apply");
        ih.i_2.f((Object)task, "it");

        if (task.q()) {
            // Handlers are attached to the database write, but the navigation below does not wait
            // for them.
            activity.userDatabase.e("Users/" + user.getUserName()).s(credential.e0()).h(new SuccessHandler(activity, credential, 1)).f(new FailureHandler(1));
            String userData = new td.i_2().h((Object)user);
            // commit() writes synchronously, so the serialized user is stored before this activity
            // finishes.
            activity.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", userData).commit();

            activity.setLoading(true);
            Intent intent = new Intent(activity, SelectAvatarActivity.class);
            intent.putExtra("GENDER_TAG", activity.genderTag);
            // The prefilled name and id are forwarded only when hasPrefilled is set.
            if (activity.hasPrefilled) {
                intent.putExtra("f", activity.prefilledName);
                intent.putExtra("i", activity.prefilledId);
            }

            activity.startActivity(intent);
            // finish() keeps the user from returning to the signup screen with Back.
            activity.finish();
        } else {
            // Only the task's outcome is checked here. Nothing is written or stored on failure.
            BaseActivity.showMessageDialog(activity, "Error", "Something went wrong. Please try again later", "Okay", 40);

        }

    }

    public SaveUserListener(SignUpActivity activity, User user, p_2 credential) {
        this.activity = activity;
        this.user = user;
        this.credential = credential;
    }
}
