package app.signup;

import app.listeners.BaseActivity;

import cb.c_2;
import cb.m_2;

import db.r0_2;

import in.telling.ly.module.ui.signup.SignUpActivity;

import n9.d_2;

public final class UsernameCheckCallback implements d_2 {
    public final SignUpActivity activity;

    @Override
    public final void a(n9.i_2 task) {
        SignUpActivity activity = this.activity;
        int requestCode = SignUpActivity.REQUEST_CODE;

        ih.i_2.f((Object)activity, "this$0");
        ih.i_2.f((Object)task, "it");

        r0_2 user = null;
        // On success, signup continues only when a user is returned and its f0() is false.
        // Otherwise nothing happens.
        if (task.q()) {
            c_2 result = (c_2) task.m();
            if (result != null) {
                user = result.getUser();
            }
            if (user != null && !user.f0()) {
                activity.proceedWithSignup();
            }
        } else if (task.l() != null) {
            activity.setLoading(true);
            if (task.l() instanceof m_2) {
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
