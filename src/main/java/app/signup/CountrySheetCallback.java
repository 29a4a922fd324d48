/*
 * Bottom sheet callback for SignUpActivity that reacts only when the sheet collapses. It clears
 * focus from the search field and passes that field to closeKeyboard.
 */
package app.signup;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.telling.ly.module.ui.signup.SignUpActivity;

import app.databinding.EditorLayoutBinding;

import ih.i_2;

public final class CountrySheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final SignUpActivity activity;

    @Override
    public final void onSlide(View p0, float p1) {
    }

    @Override
    public final void onStateChanged(View p0, int p1) {
        // 4: the sheet has been collapsed
        if (p1 == 4) {
            // Expanding, dragging, settling or hiding leave focus and keyboard as they were.
            // Sliding is ignored too.
            EditorLayoutBinding binding = this.activity.binding;
            if (binding == null) {
                i_2.l("binding");
                throw null;
            }
            binding.actionBar.searchEdit.clearFocus();
            SignUpActivity signUpActivity = this.activity;
            binding = signUpActivity.binding;
            if (binding == null) {
                i_2.l("binding");
                throw null;
            }
            AppCompatEditText searchEdit = binding.actionBar.searchEdit;
            i_2.e((Object)searchEdit, "binding.countrySheetLayout.searchEdit");
            signUpActivity.closeKeyboard((View)searchEdit);
        }
    }

    public CountrySheetCallback(SignUpActivity  activity) {
        super();
        this.activity = activity;
    }
}
