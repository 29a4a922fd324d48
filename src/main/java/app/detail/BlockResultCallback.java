/*
 * Reports the outcome of a block request on a CommentDetailActivity: onSuggestionsHidden shows a
 * failure toast, and onSuggestionsShown opens an info dialog naming the blocked user.
 */
package app.detail;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import app.listeners.BaseActivity;

public final class BlockResultCallback implements CommentDetailActivity.CommentDetailListener {
    public final CommentDetailActivity activity;
    public final User user;

    public BlockResultCallback(CommentDetailActivity commentDetailActivity, User user) {
        this.activity = commentDetailActivity;
        this.user = user;
    }

    @Override
    public final void onSuggestionsHidden() {
        activity.showToast("Failed to block user. Please check your internet and try again later");
    }

    @Override
    public final void onSuggestionsShown() {
        CommentDetailActivity this$0 = activity;
        User user2 = user;
        // With a null user the concatenation prints the text "null" in place of a name.
        BaseActivity.showInfoDialog(this$0, "User Blocked",
                "You've blocked " + (user2 != null ? user2.getName() : null)
                        + ". We're Sorry that you've had this experience", null, 60);
    }
}
