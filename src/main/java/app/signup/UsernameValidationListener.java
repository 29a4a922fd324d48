/*
 * Receives a Firebase Realtime Database read result and updates the sign-up form. Both callbacks
 * hide progressBar. A cancelled read puts the database error message on inputFieldThree. A
 * completed read can set usernameVerified and start progressAnimation, but only when
 * UsernameInputWatcher has not flagged the name invalid.
 */
package app.signup;

import in.telling.ly.module.ui.signup.SignUpActivity;

import ih.i_2;

import app.databinding.EditorLayoutBinding;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import kotlin.text.StringsKt;

public final class UsernameValidationListener implements ValueEventListener {
    public final SignUpActivity activity;

    @Override
    public final void onCancelled(DatabaseError p0) {
        i_2.f((Object)p0, "p0");
        EditorLayoutBinding binding = this.activity.binding;
        if (binding == null) {
            i_2.l("binding");
            throw null;
        }
        binding.progressBar.setVisibility(8);
        binding.inputFieldThree.setError(p0.getMessage());
    }

    @Override
    public final void onDataChange(DataSnapshot p0) {
        i_2.f((Object)p0, "p0");
        EditorLayoutBinding binding = this.activity.binding;
        if (binding == null) {
            i_2.l("binding");
            throw null;
        }
        binding.progressBar.setVisibility(8);
        // usernameInvalid is set by the input watcher when the pattern fails. Such a name is never
        // marked verified, whatever the snapshot holds.
        if (this.activity.usernameInvalid) {
            return;
        }
        // Only a false p0.exists() can mark the name verified. A true result leaves it unverified with
        // no message.
        if (!p0.exists()) {
            String string = this.activity.username;
            binding = this.activity.binding;
            if (binding == null) {
                i_2.l("binding");
                throw null;
            }
            // Only accept the result if the field still holds the username that was checked
            if (StringsKt.equals(string, String.valueOf(binding.inputFieldThree.getText()), false)) {
                this.activity.usernameVerified = true;
                binding = this.activity.binding;
                if (binding == null) {
                    i_2.l("binding");
                    throw null;
                }
                // 0 is View.VISIBLE. progressAnimation is a separate view from progressBar, which
                // was hidden above.
                binding.progressAnimation.setVisibility(0);
                binding = this.activity.binding;
                if (binding == null) {
                    i_2.l("binding");
                    throw null;
                }
                binding.progressAnimation.playAnimation();
                return;
            }
            return;
        }
    }

    public UsernameValidationListener(SignUpActivity activity) {
        this.activity = activity;
    }
}
