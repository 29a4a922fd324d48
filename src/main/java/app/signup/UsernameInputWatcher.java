/*
 * Validates the username field of SignUpActivity on every edit. afterTextChanged first resets the
 * verified and invalid flags, clears the field error, hides and stops progressAnimation, and
 * cancels any pending usernameCheckRunnable. Non-empty text is copied to activity.username. If it
 * matches usernamePattern, the check is scheduled 500 ms later; otherwise usernameInvalid is set
 * and an error explaining the rule is shown. UsernameValidationListener later reads
 * usernameInvalid and username.
 */
package app.signup;

import android.text.Editable;
import android.text.TextWatcher;

import in.telling.ly.module.ui.signup.SignUpActivity;

import app.databinding.EditorLayoutBinding;

import ih.i_2;

public final class UsernameInputWatcher implements TextWatcher {
    public final SignUpActivity activity;


    @Override
    public final void afterTextChanged(Editable p0) {

        int n = 0;
        SignUpActivity activity;
        // Any edit voids the previous result, so a name verified earlier has to be checked again.
        this.activity.usernameVerified = false;
        this.activity.usernameInvalid = false;
        EditorLayoutBinding editorLayoutBinding = this.activity.binding;
        if (editorLayoutBinding == null) {
            i_2.l("binding");
            throw null;
        }
        editorLayoutBinding.inputFieldThree.setError(null);

        editorLayoutBinding = this.activity.binding;
        if (editorLayoutBinding == null) {
            i_2.l("binding");
            throw null;
        }
        editorLayoutBinding.progressAnimation.setVisibility(8);

        editorLayoutBinding = this.activity.binding;
        if (editorLayoutBinding == null) {
            i_2.l("binding");
            throw null;
        }
        editorLayoutBinding.progressAnimation.cancelAnimation();

        activity = this.activity;

        // Cancelling first means only the latest edit can start a check. Typing five letters less
        // than 500 ms apart posts the runnable five times, but only the last post survives.
        activity.handler.removeCallbacks(activity.usernameCheckRunnable);

        // Empty or null text stops after the reset and leaves activity.username at its previous
        // value.
        if ((p0 != null ? p0.length() : 0) > 0) {
            editorLayoutBinding = this.activity.binding;
            if (editorLayoutBinding == null) {
                i_2.l("binding");
                throw null;
            }
            activity = this.activity;

            // The value is read from inputFieldThree, not from p0.
            activity.username = String.valueOf(editorLayoutBinding.inputFieldThree.getText());

            activity = this.activity;

            // A well-formed username is checked after a short delay
            if (activity.usernamePattern.matcher(activity.username).matches()) {
                activity = this.activity;
                activity.handler.postDelayed(activity.usernameCheckRunnable, 500L);
                return;
            }

            activity = this.activity;

            activity.usernameInvalid = true;

            editorLayoutBinding = this.activity.binding;
            if (editorLayoutBinding == null) {
                i_2.l("binding");
                throw null;
            }
            editorLayoutBinding.progressAnimation.setVisibility(8);

            editorLayoutBinding = this.activity.binding;
            if (editorLayoutBinding == null) {
                i_2.l("binding");
                throw null;
            }
            editorLayoutBinding.progressAnimation.cancelAnimation();


            String mesg;
            if(this.activity.username != null){
                n = this.activity.username.length();
            }

            // A length from 4 to 15 means the pattern failed on the characters, and any other
            // length gets the length rule. A 7-character name that fails gets the character
            // message; a 2- or 16-character one gets the length message.
            if (n >= 4) {
                if (this.activity.username.length() <= 15) {
                    mesg =  "Only [a-z,A-Z,0-9_] character allowed";
                } else {
                    mesg = "Min 4 and Max 15 character allowed";
                }
            } else {
                mesg = "Min 4 and Max 15 character allowed";
            }



             editorLayoutBinding = this.activity.binding;
            if (editorLayoutBinding == null) {
                i_2.l("binding");
                throw null;
            }
            // For a 2-character name the error reads "Enter valid username. Min 4 and Max 15
            // character allowed".
            editorLayoutBinding.inputFieldThree.setError("Enter valid username. " + mesg);

        }
    }

    public UsernameInputWatcher(SignUpActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }

    @Override
    public final void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
    }
}
