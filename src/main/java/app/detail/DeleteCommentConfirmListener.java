/*
 * Carries out a comment deletion once the user confirms the dialog. It queues a DeleteComment
 * record in the sync table and asks the bound service to delete the comment at once when a service
 * is bound. It then removes the comment from the local comment table and from the on-screen
 * adapter. Cancelling does nothing.
 */
package app.detail;

import android.content.Context;

import app.content.CommonUtils;
import app.feed.CommentAdapter;
import app.listeners.BaseActivity;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.service.TellingGeneralService;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class DeleteCommentConfirmListener implements BaseActivity.DialogActionListener {
    public final ConfessionDetailActivity activity;
    public final Comment comment;

    public DeleteCommentConfirmListener(ConfessionDetailActivity confessionDetailActivity, Comment comment) {
        this.activity = confessionDetailActivity;
        this.comment = comment;
    }

    @Override
    public final void onPrimaryAction() {
        ConfessionDetailActivity confessionDetailActivity = this.activity;
        Comment comment = this.comment;
        int i = ConfessionDetailActivity.NO_VALUE;
        String uuid = comment.getUuid();
        // A comment without a uuid is skipped entirely: nothing is queued, sent or removed.
        if (uuid != null) {
            DeleteComment deleteComment = new DeleteComment();
            deleteComment.setUuid(uuid);
            String refKey = confessionDetailActivity.refKey;
            if (refKey == null) {
                Intrinsics.throwUninitializedPropertyAccessException("refKey");
                throw null;
            }
            deleteComment.setRefId(refKey);
            // The record carries the comment uuid, the parent refKey and the send time, and it is
            // stored whether or not the service is bound.
            deleteComment.setType("C");
            Pattern pattern = CommonUtils.URL_PATTERN;
            deleteComment.setSendAt(CommonUtils.Helpers.getCurrentTime());
            TellingDatabase instance = TellingDatabase.INSTANCE;
            TellingApplication companion = TellingApplication.Companion;
            TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).commentSyncDao().insertDeleteComment(deleteComment);
            // The bound service forwards the deletion right away
            if (confessionDetailActivity.isBound) {
                // If isBound is true but mService was never set, the exception stops before the
                // local delete and the adapter update, though the queued record is already saved.
                TellingGeneralService mService = confessionDetailActivity.mService;
                if (mService == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("mService");
                    throw null;
                }
                String refKey1 = confessionDetailActivity.refKey;
                if (refKey1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refKey");
                    throw null;
                }
                mService.deleteComment(refKey1, uuid);
            }
            Context applicationContext = confessionDetailActivity.getApplicationContext();
            // Local removal runs whether or not a service call was made, so the screen updates at
            // once.
            TellingDatabase.Companion.getDatabase(applicationContext).commentDao().deleteByUuid(uuid);
            CommentAdapter commentAdapter = confessionDetailActivity.commentAdapter;
            if (commentAdapter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
                throw null;
            }
            commentAdapter.removeComment(uuid);
        }
    }

    @Override
    public final void onSecondaryAction() {
    }
}
