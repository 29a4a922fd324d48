/*
 * Handles the buttons of the update dialog: the primary one opens the Play Store through
 * CommonUtils.Helpers, and the secondary one finishes DashboardActivity.
 */
package in.telling.ly.module.ui.dashboard.activity;

import app.content.CommonUtils;
import app.listeners.BaseActivity;

public final class UpdateDialogListener implements BaseActivity.DialogActionListener {

    public final DashboardActivity activity;

    public UpdateDialogListener(DashboardActivity dashboardActivity) {
        this.activity = dashboardActivity;
    }

    @Override
    public final void onPrimaryAction() {
        CommonUtils.Helpers.openPlayStore(this.activity);
    }

    @Override
    public final void onSecondaryAction() {
        this.activity.finish();
    }
}
