/*
 * Reports the result of blocking a user on the story screen through two sheet callbacks:
 * onSheetCollapsed shows a "User Blocked" dialog that names the user, and onSheetExpanded shows a
 * toast saying the block failed.
 */
package app.detail;

import app.listeners.BaseActivity;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class BlockUserCallback implements StoryDetailActivity.SheetStateListener {
    public final StoryDetailActivity activity;
    /**
     * Supplies the name in the success dialog; StoryCommentCallbacks builds this callback with a
     * null user.
     */
    public final User user;

    public BlockUserCallback(StoryDetailActivity storyDetailActivity, User user) {
        this.activity = storyDetailActivity;
        this.user = user;
    }

    @Override
    public final void onSheetCollapsed() {
        StoryDetailActivity storyDetailActivity = this.activity;
        User user = this.user;
        // user may be null. In that case the name reads "null".
        BaseActivity.showMessageDialog(storyDetailActivity, "User Blocked",
                "You've blocked " + (user != null ? user.getName() : null)
                        + ". We're Sorry that you've had this experience", null, 60);
    }

    @Override
    public final void onSheetExpanded() {
        StoryDetailActivity storyDetailActivity = this.activity;
        // Only a toast is shown, and the activity's state is left as it was.
        storyDetailActivity.showToast("Failed to block user. Please check your internet and try again later");
    }
}
