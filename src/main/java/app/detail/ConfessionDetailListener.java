/*
 * Handles comment-list events for ConfessionDetailActivity by turning each one into an activity
 * call, a confirmation dialog or a Firestore read. Reply and comment selection open confirmation
 * dialogs whose listeners do the follow-up work. A user click fetches that user's document only
 * when a signed-in user is stored in shared preferences.
 */
package app.detail;

import app.callback.FailureDispatcher;
import app.content.CommonUtils;
import app.feed.CommentAdapter;
import app.listeners.ResultHandler;
import in.telling.ly.model.Comment;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class ConfessionDetailListener implements CommentAdapter.CommentListener {
    public final ConfessionDetailActivity activity;

    @Override // app.feed.CommentAdapter.CommentListener
    public final void onLoadMore() {
        this.activity.updateAddFriendVisibility();
    }

    @Override // app.feed.CommentAdapter.CommentListener
    public final void onReply(String userId, String userName) {
        ConfessionDetailActivity activity = this.activity;
        if (!CommonUtils.Companion.isNetworkAvailable(TellingApplication.Companion.getInstance())) {
            activity.showToast("No Internet Connection");
        } else {
            activity.showConfirmDialog("Unblock User", "Are you sure you want to unblock " + userName + "?", "Unblock", "Cancel", true,
                    new UnblockConfirmListener3(activity, userId));
        }
    }

    @Override // app.feed.CommentAdapter.CommentListener
    public final void onCommentSelected(Comment comment) {
        ConfessionDetailActivity activity = this.activity;
        activity.showConfirmDialog("Delete Comment", "Are you sure you want to delete this comment?", "Delete", "Cancel", true,
                new DeleteCommentConfirmListener(activity, comment));
    }

    @Override // app.feed.CommentAdapter.CommentListener
    public final void onUserClick(String userId) {
        ConfessionDetailActivity activity = this.activity;
        // Gson throws JsonSyntaxException on a malformed stored string rather than returning null.
        String userData = activity.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
        // The lookup only runs while a signed-in user is stored
        if ((userData != null ? new com.google.gson.Gson().fromJson(userData, User.class) : null) != null) {
            com.google.android.gms.tasks.Task task = activity.firestore.collection("Users").document(userId).get();
            ResultHandler onSuccess = new ResultHandler(1, activity, userId);
            // Both callbacks run on the main thread: the success one through MAIN_THREAD, the
            // failure one through the Task default executor.
            task.addOnSuccessListener(com.google.android.gms.tasks.TaskExecutors.MAIN_THREAD, onSuccess);
            task.addOnFailureListener(new FailureDispatcher(activity, 2));
        }
    }

    public ConfessionDetailListener(ConfessionDetailActivity confessionDetailActivity) {
        this.activity = confessionDetailActivity;
    }
}
