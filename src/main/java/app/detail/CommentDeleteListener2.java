/*
 * Deletes a comment from a feeling or discussion thread once the user confirms the dialog.
 * onPrimaryAction queues a DeleteComment record for sync and asks the bound TellingGeneralService
 * to listen on that thread's comments. It then removes the matching row from the local
 * deleteComment table and drops the comment from the adapter. onSecondaryAction does nothing.
 */
package app.detail;

import android.content.Context;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.service.TellingGeneralService;

import app.content.CommonUtils;
import app.feed.CommentAdapter;
import app.listeners.BaseActivity;

import java.util.regex.Pattern;

public final class CommentDeleteListener2 implements BaseActivity.DialogActionListener {
    public final CommentDetailActivity activity;
    public final Comment comment;

    public CommentDeleteListener2(CommentDetailActivity activity, Comment comment) {
        this.activity = activity;
        this.comment = comment;
    }

    @Override
    public final void onPrimaryAction() {
        CommentDetailActivity this$0 = activity;
        Comment selectedComment = comment;
        int none = CommentDetailActivity.NONE;
        this$0.getClass();
        String uuid = selectedComment.getUuid();
        DeleteComment deleteComment = new DeleteComment();
        deleteComment.setUuid(uuid);
        String refKey = this$0.refKey;
        // refKey must be set before the dialog is confirmed; a null value ends in a throw and
        // nothing is written.
        if (refKey == null) {
            ih.i_2.l("refKey");
            throw null;
        }
        deleteComment.setRefId(refKey);
        // The type tags the thread kind: "F" when the screen shows a feeling, "D" for a
        // discussion, matching the service method chosen below.
        deleteComment.setType(this$0.isFeeling ? "F" : "D");
        Pattern pattern = CommonUtils.URL_PATTERN;
        deleteComment.setSendAt(CommonUtils.Helpers.currentTimeMillis());
        TellingDatabase database = TellingDatabase.INSTANCE;
        TellingApplication application = TellingApplication.instance;
        // The sync record is inserted before any service call, so it exists in commentSyncDao even
        // when the service is not bound.
        TellingDatabase.Provider.getDatabase(TellingApplication.Companion.getInstance()).commentSyncDao().insert(deleteComment);
        // When no service is bound, the listen step is skipped and the local removal below still
        // runs.
        if (this$0.serviceBound) {
            TellingGeneralService tellingGeneralService = this$0.mService;
            if (tellingGeneralService == null) {
                ih.i_2.l("mService");
                throw null;
            }
            if (this$0.isFeeling) {
                String feelingRefKey = this$0.refKey;
                if (feelingRefKey == null) {
                    ih.i_2.l("refKey");
                    throw null;
                }
                tellingGeneralService.listenFeelingComments(feelingRefKey, uuid);
            } else {
                String discussionRefKey = this$0.refKey;
                if (discussionRefKey == null) {
                    ih.i_2.l("refKey");
                    throw null;
                }
                tellingGeneralService.listenDiscussionComments(discussionRefKey, uuid);
            }
        }
        Context applicationContext2 = this$0.getApplicationContext();
        ih.i_2.e(applicationContext2, "applicationContext");
        // Local removal goes by uuid, the same key CommentSyncListener uses for deletions that
        // arrive from the server.
        TellingDatabase.Provider.getDatabase(applicationContext2).deleteCommentDao().deleteByUuid(uuid);
        CommentAdapter commentAdapter = this$0.commentAdapter;
        if (commentAdapter != null) {
            commentAdapter.removeComment(uuid);
        } else {
            ih.i_2.l("commentAdapter");
            throw null;
        }
    }

    @Override
    public final void onSecondaryAction() {
    }
}
