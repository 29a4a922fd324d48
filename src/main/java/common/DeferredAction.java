package common;

import app.confession.ui.EditProfileFragment;

import utils.QuoteProvider;

/**
 * Written from its caller (R8 Runnable, kind 7; body merged away): EditProfileFragment posts it
 * 500 ms after the last age-slider move, so it runs once the slider rests. It then shows a fresh
 * quote in the line above the slider (age_quotes). The kind selects nothing here.
 */
public final class DeferredAction implements Runnable {
    public final Object target;

    public DeferredAction(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void run() {
        EditProfileFragment fragment = (EditProfileFragment) target;
        if (fragment.binding != null) {
            fragment.binding.titleText.setText(QuoteProvider.Picker.pick());
        }
    }
}
