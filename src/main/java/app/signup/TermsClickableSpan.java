/*
 * Clickable text span that opens WebViewActivity titled "Terms & Conditions" on a fixed terms
 * page, sent as the TITLE and URL extras. SignUpActivity starts it without finishing, so going
 * back returns to sign-up.
 */
package app.signup;

import android.content.Intent;
import android.text.style.ClickableSpan;
import android.view.View;

import in.telling.ly.module.ui.dashboard.activity.WebViewActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;

import ih.i_2;

public final class TermsClickableSpan extends ClickableSpan {
    public final SignUpActivity activity;

    @Override
    public final void onClick(View p0) {
        i_2.f((Object)p0, "p0");
        Intent intent = new Intent(this.activity, WebViewActivity.class);
        intent.putExtra("TITLE", "Terms & Conditions");
        intent.putExtra("URL", "https://legal-pages.example/term_condition.html");
        this.activity.startActivity(intent);
    }

    public TermsClickableSpan(SignUpActivity activity) {
        this.activity = activity;
    }

}
