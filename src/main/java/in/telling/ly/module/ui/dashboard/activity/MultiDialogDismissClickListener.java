/*
 * Click listener that only dismisses the AlertDialog it was built with. Each branch, whether which
 * is 0, 1, 2 or any other value, ends in dismiss(); the branches differ only in the static
 * constant read beforehand. The chat delete dialog wires its negative button with which 0.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;

import in.telling.ly.module.ui.signin.SignInActivity;

import app.confession.ui.MyFeedFragment2;

public final class MultiDialogDismissClickListener implements View.OnClickListener {
    /**
     * Chooses the branch: 0, 1 and 2 have their own cases and every other value falls to the
     * default.
     */
    public final int which;
    public final AlertDialog dialog;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0: {
                AppCompatDialog dialog = this.dialog;
                int defaultFlag = ChatActivity.DEFAULT_FLAG;
                // The same call appears in every branch before dismiss(), here applied to the
                // captured dialog.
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
            case 2: {
                AppCompatDialog dialog = this.dialog;
                int zeroIndex = MyFeedFragment2.ZERO_INDEX;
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
     * Takes the dialog first and the selector second, the reverse of the field order.
     */
    public MultiDialogDismissClickListener(AlertDialog dialog, int button) {
        this.which = button;
        this.dialog = dialog;
    }
}
