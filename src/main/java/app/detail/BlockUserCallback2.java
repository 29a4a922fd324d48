/*
 * Reports the outcome of a block request on the confession detail screen: onWarningShown shows a
 * failure toast, and onWarningHidden shows a "User Blocked" dialog naming the blocked user.
 */
package app.detail;

import app.listeners.BaseActivity;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class BlockUserCallback2 implements ConfessionDetailActivity.WordWarningListener {
    public final ConfessionDetailActivity activity;
    public final User user;

    public BlockUserCallback2(ConfessionDetailActivity confessionDetailActivity, User user) {
        this.activity = confessionDetailActivity;
        this.user = user;
    }

    @Override // in.telling.ly.module.ui.detail.ConfessionDetailActivity.WordWarningListener
    public final void onWarningShown() {
        this.activity.showToast("Failed to block user. Please check your internet and try again later");
    }

    @Override // in.telling.ly.module.ui.detail.ConfessionDetailActivity.WordWarningListener
    public final void onWarningHidden() {
        ConfessionDetailActivity confessionDetailActivity = this.activity;
        User user = this.user;
        // With a null user, string concatenation puts the word null into the message.
        BaseActivity.showMessageDialog(confessionDetailActivity, "User Blocked",
                "You've blocked " + (user != null ? user.getName() : null) + ". We're Sorry that you've had this experience",
                null, 60);
    }
}
