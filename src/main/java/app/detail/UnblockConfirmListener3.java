/*
 * Confirmation listener for the unblock dialog: confirming calls loadBlockStatus on the activity
 * with the stored userId, and the secondary action does nothing.
 */
package app.detail;

import app.listeners.BaseActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class UnblockConfirmListener3 implements BaseActivity.DialogActionListener {
    public final ConfessionDetailActivity activity;
    public final String userId;

    @Override // app.listeners.BaseActivity.DialogActionListener
    public final void onSecondaryAction() {
    }

    public UnblockConfirmListener3(ConfessionDetailActivity confessionDetailActivity, String userId) {
        this.activity = confessionDetailActivity;
        this.userId = userId;
    }

    @Override // app.listeners.BaseActivity.DialogActionListener
    public final void onPrimaryAction() {
        // The userId is the one captured when the dialog was built.
        this.activity.loadBlockStatus(this.userId);
    }
}
