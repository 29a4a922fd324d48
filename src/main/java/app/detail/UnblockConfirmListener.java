/*
 * Confirmation handler for an unblock dialog on CommentDetailActivity: the primary action passes
 * key to unblockUser, and the secondary action does nothing.
 */
package app.detail;

import in.telling.ly.module.ui.detail.CommentDetailActivity;

import app.listeners.BaseActivity;

public final class UnblockConfirmListener implements BaseActivity.DialogActionListener {
    public final CommentDetailActivity activity;
    /**
     * User id handed over by CommentActionsListener.onReply.
     */
    public final String key;

    public UnblockConfirmListener(CommentDetailActivity commentDetailActivity, String key) {
        this.activity = commentDetailActivity;
        this.key = key;
    }

    @Override
    public final void onPrimaryAction() {
        activity.unblockUser(key);
    }

    @Override
    public final void onSecondaryAction() {
    }
}
