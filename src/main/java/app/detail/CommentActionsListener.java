/*
 * Routes comment-list events from CommentAdapter to CommentDetailActivity. Selecting a comment
 * opens a delete dialog backed by CommentDeleteListener2. onReply first checks the network, then
 * opens an unblock dialog backed by UnblockConfirmListener. onLoadMore refreshes the friend button
 * for the current feeling or discussion. onUserClick loads a Firestore user document only when the
 * device has a stored user.
 */
package app.detail;

import android.content.SharedPreferences;

import in.telling.ly.model.Comment;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import app.content.CommonUtils;
import app.feed.CommentAdapter;

import java.util.regex.Pattern;

public final class CommentActionsListener implements CommentAdapter.CommentListener {
    public final CommentDetailActivity activity;

    public CommentActionsListener(CommentDetailActivity commentDetailActivity) {
        this.activity = commentDetailActivity;
    }

    @Override
    public final void onCommentSelected(Comment selectedComment) {
        CommentDetailActivity this$0 = activity;
        int none = CommentDetailActivity.NONE;
        this$0.getClass();
        // Deletion runs only from the dialog's primary action; cancelling does nothing.
        this$0.showAlertDialog("Delete Comment", "Are you sure you want to delete this comment?", "Delete", "Cancel", true, new CommentDeleteListener2(this$0, selectedComment));
    }

    @Override
    public final void onLoadMore() {
        CommentDetailActivity commentDetailActivity = activity;
        // isFeeling picks the model: when it is true, a null feeling leaves the button untouched
        // and discussion is never consulted.
        if (commentDetailActivity.isFeeling) {
            Feeling feeling = commentDetailActivity.feeling;
            if (feeling != null) {
                commentDetailActivity.updateFeelingFriendButton(feeling);
                return;
            }
            return;
        }
        Discussion discussion = commentDetailActivity.discussion;
        if (discussion != null) {
            commentDetailActivity.updateDiscussionFriendButton(discussion);
        }
    }

    @Override
    public final void onReply(String userId, String name) {
        CommentDetailActivity this$0 = activity;
        this$0.getClass();
        Pattern pattern = CommonUtils.URL_PATTERN;
        TellingApplication application = TellingApplication.instance;
        // Without a connection the user gets a toast and no dialog, so the unblock request is
        // never offered offline.
        if (!CommonUtils.Helpers.isNetworkConnected(TellingApplication.Companion.getInstance())) {
            this$0.showToast("No Internet Connection");
        } else {
            this$0.showAlertDialog("Unblock User", "Are you sure you want to unblock " + name + "?", "Unblock", "Cancel", true, new UnblockConfirmListener(this$0, userId));
        }
    }

    @Override
    public final void onUserClick(String userId) {
        CommentDetailActivity this$0 = activity;
        int none = CommentDetailActivity.NONE;
        SharedPreferences sharedPreferences = this$0.getSharedPreferences("_PREFERENCE", 0);
        String string = sharedPreferences.getString("_userData", null);
        // The Firestore read runs only when "_userData" in "_PREFERENCE" holds JSON that Gson
        // turns into a non-null User; a missing key skips it silently.
        if ((string != null ? new com.google.gson.Gson().fromJson(string, User.class) : null) != null) {
            com.google.android.gms.tasks.Task task = this$0.firestore.collection("Users").document(userId).get();
            // Success is delivered on the main thread to UserLoadCallback with the same userId;
            // failures go to DetailFailureHandler with kind 0.
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, new UserLoadCallback(this$0, userId));
            task.addOnFailureListener(new DetailFailureHandler(this$0, 0));
        }
    }
}
