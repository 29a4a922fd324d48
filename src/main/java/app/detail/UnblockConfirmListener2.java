/*
 * Confirmation handler for the unblock dialog: the primary button asks the story screen to unblock
 * userId, and the secondary button does nothing.
 */
package app.detail;

import app.listeners.BaseActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class UnblockConfirmListener2 implements BaseActivity.DialogActionListener {
    public final StoryDetailActivity activity;
    /**
     * Id passed unchanged to unblockUser.
     */
    public final String userId;

    public UnblockConfirmListener2(StoryDetailActivity storyDetailActivity, String str) {
        this.activity = storyDetailActivity;
        this.userId = str;
    }

    @Override
    public final void onPrimaryAction() {
        this.activity.unblockUser(this.userId);
    }

    @Override
    public final void onSecondaryAction() {
    }
}
