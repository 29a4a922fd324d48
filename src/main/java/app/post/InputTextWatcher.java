/*
 * Rewrites the counter once each edit is done; the two earlier callbacks do nothing, so only
 * afterTextChanged writes.
 */
package app.post;

import android.text.Editable;
import android.text.TextWatcher;

import in.telling.ly.module.ui.post.EditorActivity;

/**
 * Keeps the editor's "n/max" counter (binding.title) in step with the full-screen text field.
 */
public final class InputTextWatcher implements TextWatcher {
    public final EditorActivity activity;

    public InputTextWatcher(EditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // For example, 12 characters with a maxLength of 150 shows "12/150".
        activity.binding.title.setText(s.length() + "/" + activity.maxLength);
    }
}
