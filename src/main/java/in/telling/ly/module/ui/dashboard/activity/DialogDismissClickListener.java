package in.telling.ly.module.ui.dashboard.activity;

import android.view.View;

import in.telling.ly.module.ui.signin.SignInActivity;

/**
 * Every value of which only dismisses the dialog. The branches differ only in which class's
 * constant they read, so any int gives the same result.
 */
public final class DialogDismissClickListener implements View.OnClickListener {
    public final int which;
    public final androidx.appcompat.app.b_2 dialog;

    @Override
    public final void onClick(View view) {
        switch (which) {
            case 0: {
                g.n_2 dialog = this.dialog;
                int defaultFlag = ChatActivity.DEFAULT_FLAG;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            case 1: {
                g.n_2 dialog = this.dialog;
                int zero = DashboardActivity.zero;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
            default: {
                g.n_2 dialog = this.dialog;
                int defaultCode2 = SignInActivity.DEFAULT_CODE2;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                break;
            }
        }
    }

    /**
     * The constructor takes dialog first and which second; ChatMenuClickListener passes 0 for the
     * close view.
     */
    public DialogDismissClickListener(androidx.appcompat.app.b_2 dialog, int which) {
        this.which = which;
        this.dialog = dialog;
    }
}
