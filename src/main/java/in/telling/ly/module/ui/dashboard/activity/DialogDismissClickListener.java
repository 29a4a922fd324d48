/*
 * Click listener that only dismisses the AlertDialog it was built with. Every value of which,
 * whether 0, 1 or any other, ends in dismiss(); the branches differ only in the static constant
 * they read. The chat delete dialog uses which 0 for its cancel view.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import in.telling.ly.module.ui.signin.SignInActivity;

public final class DialogDismissClickListener implements View.OnClickListener {
    /**
     * Selects the branch: 0 and 1 have their own cases and every other value takes the default.
     */
    public final int which;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0: {
                AppCompatDialog dialog = this.dialog;
                int defaultFlag = ChatActivity.DEFAULT_FLAG;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                AppCompatDialog dialog = this.dialog;
                int zero = DashboardActivity.zero;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                AppCompatDialog dialog = this.dialog;
                int defaultCode2 = SignInActivity.DEFAULT_CODE2;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * The constructor takes the dialog first and the selector second, the reverse of the field
     * order.
     */
    public DialogDismissClickListener(AlertDialog dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }
}
