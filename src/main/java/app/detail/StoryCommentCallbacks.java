package app.detail;

import android.content.SharedPreferences;

import app.common.TaskFailureListener;
import app.content.CommonUtils;
import app.feed.CommentAdapter;
import app.util.Strings;
import in.telling.ly.model.Comment;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

import java.util.regex.Pattern;

/**
 * Forwards comment-list events from CommentAdapter to the story detail activity.
 */
public final class StoryCommentCallbacks implements CommentAdapter.CommentListener {
    public final StoryDetailActivity activity;

    public StoryCommentCallbacks(StoryDetailActivity storyDetailActivity) {
        this.activity = storyDetailActivity;
    }

    @Override
    public final void onCommentsUpdated() {
        int i = StoryDetailActivity.UNSET_VALUE;
        this.activity.updateAddFriendVisibility();
    }

    @Override
    public final void onUnblockUser(String str, String str2) {
        StoryDetailActivity storyDetailActivity = this.activity;
        Pattern pattern = CommonUtils.URL_PATTERN;
        TellingApplication companion = TellingApplication.Companion;
        // When offline, no dialog is shown, only a toast.
        if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.AppHolder.getInstance())) {
            // The dialog names the user by str2, but the unblock acts on the id in str.
            storyDetailActivity.showAlertDialog("Unblock User", Strings.concat("Are you sure you want to unblock ", str2, "?"),
                    "Unblock", "Cancel", true, new UnblockConfirmListener2(storyDetailActivity, str));
            return;
        }
        storyDetailActivity.showToast("No Internet Connection");
    }

    @Override
    public final void onDeleteComment(Comment comment) {
        int i = StoryDetailActivity.UNSET_VALUE;
        // The comment is deleted only after the user confirms in this dialog.
        this.activity.showAlertDialog("Delete Comment", "Are you sure you want to delete this comment?", "Delete", "Cancel", true, new StoryCommentDeleteListener(this.activity, comment));
    }

    @Override
    public final void onUserSelected(String str) {
        User user;
        StoryDetailActivity storyDetailActivity = this.activity;
        int i = StoryDetailActivity.UNSET_VALUE;
        SharedPreferences sharedPreferences = storyDetailActivity.getSharedPreferences("_PREFERENCE", 0);
        // With nothing stored under _userData, user stays null and no lookup is made.
        String string = sharedPreferences.getString("_userData", null);
        if (string != null) {
            user = (User) android.support.v4.media.a_2.e(User.class, string);
        } else {
            user = null;
        }
        // Only a signed-in user fetches the other user's document
        if (user != null) {
            n9.y_2 task = storyDetailActivity.firestore.a("Users").s(str).b();
            UserDocumentListener userDocumentListener = new UserDocumentListener(storyDetailActivity, str, 0);
            // Success goes to UserDocumentListener kind 0. Failure goes to TaskFailureListener
            // kind 1.
            task.g(n9.k_2.a, userDocumentListener);
            task.f(new TaskFailureListener(storyDetailActivity, 1));
        }
    }
}
