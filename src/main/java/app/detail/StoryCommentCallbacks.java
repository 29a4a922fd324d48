/*
 * Routes comment-list events from the adapter to the story screen. Loading more refreshes the
 * add-friend control, onReply asks for confirmation to unblock a user, and selecting a comment
 * asks to delete it. Tapping a user fetches that user's Firestore document when someone is signed
 * in.
 */
package app.detail;

import android.content.SharedPreferences;

import app.content.CommonUtils;
import app.feed.CommentAdapter;
import in.telling.ly.model.Comment;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

import java.util.regex.Pattern;

public final class StoryCommentCallbacks implements CommentAdapter.CommentListener {
    public final StoryDetailActivity activity;

    public StoryCommentCallbacks(StoryDetailActivity storyDetailActivity) {
        this.activity = storyDetailActivity;
    }

    @Override
    public final void onLoadMore() {
        int i = StoryDetailActivity.UNSET_VALUE;
        this.activity.updateAddFriendVisibility();
    }

    @Override
    public final void onReply(String str, String str2) {
        // str is the user id handed to the unblock listener, and str2 is the name shown in the
        // dialog.
        StoryDetailActivity storyDetailActivity = this.activity;
        Pattern pattern = CommonUtils.URL_PATTERN;
        TellingApplication companion = TellingApplication.Companion;
        // Without a connection no dialog appears, only a "No Internet Connection" toast.
        if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.AppHolder.getInstance())) {
            storyDetailActivity.showAlertDialog("Unblock User", "Are you sure you want to unblock " + str2 + "?",
                    "Unblock", "Cancel", true, new UnblockConfirmListener2(storyDetailActivity, str));
            return;
        }
        storyDetailActivity.showToast("No Internet Connection");
    }

    @Override
    public final void onCommentSelected(Comment comment) {
        int i = StoryDetailActivity.UNSET_VALUE;
        // Nothing is deleted here; the comment goes to StoryCommentDeleteListener, which is handed
        // to the dialog.
        this.activity.showAlertDialog("Delete Comment", "Are you sure you want to delete this comment?", "Delete", "Cancel", true, new StoryCommentDeleteListener(this.activity, comment));
    }

    @Override
    public final void onUserClick(String str) {
        User user;
        StoryDetailActivity storyDetailActivity = this.activity;
        int i = StoryDetailActivity.UNSET_VALUE;
        SharedPreferences sharedPreferences = storyDetailActivity.getSharedPreferences("_PREFERENCE", 0);
        // _userData holds the current user as JSON; when it is absent, user stays null and the
        // click is ignored.
        String string = sharedPreferences.getString("_userData", null);
        if (string != null) {
            user = new com.google.gson.Gson().fromJson(string, User.class);
        } else {
            user = null;
        }
        // Only a signed-in user fetches the other user's document
        if (user != null) {
            com.google.android.gms.tasks.Task task = storyDetailActivity.firestore.collection("Users").document(str).get();
            // The success handler runs on the main thread with the tapped id and kind 0.
            SuccessHandler userDocumentListener = new SuccessHandler(storyDetailActivity, str, 0);
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, userDocumentListener);
            // Failures go through a BlockUserCallback that has a null user.
            task.addOnFailureListener(new BlockUserFailureListener(new BlockUserCallback(storyDetailActivity, null)));
        }
    }
}
