/*
 * Deletes a story comment after the user confirms the dialog, following the same steps as
 * CommentDeleteListener2 with the type fixed to "S". It queues a DeleteComment record for sync and
 * asks the bound TellingGeneralService to listen on the story's comments. It then removes the uuid
 * from the local deleteComment table and drops the comment from the adapter.
 */
package app.detail;

import android.content.Context;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.service.TellingGeneralService;

import app.content.CommonUtils;
import app.feed.CommentAdapter;
import app.listeners.BaseActivity;

import java.util.regex.Pattern;

public final class StoryCommentDeleteListener implements BaseActivity.DialogActionListener {
    public final StoryDetailActivity activity;
    public final Comment comment;

    public StoryCommentDeleteListener(StoryDetailActivity storyDetailActivity, Comment comment) {
        this.activity = storyDetailActivity;
        this.comment = comment;
    }

    @Override
    public final void onPrimaryAction() {
        StoryDetailActivity this$0 = activity;
        Comment selectedComment = comment;
        int none = StoryDetailActivity.NONE;
        this$0.getClass();
        String uuid = selectedComment.getUuid();
        // A comment without a uuid makes the whole action a no-op: nothing is queued or removed.
        if (uuid != null) {
            DeleteComment deleteComment = new DeleteComment();
            deleteComment.setUuid(uuid);
            String refKey = this$0.refKey;
            // refKey must be set by the activity before confirmation; a null value ends in a throw
            // before anything is stored.
            if (refKey == null) {
                ih.i_2.l("refKey");
                throw null;
            }
            deleteComment.setRefId(refKey);
            deleteComment.setType("S");
            Pattern pattern = CommonUtils.URL_PATTERN;
            deleteComment.setSendAt(CommonUtils.Helpers.currentTimeMillis());
            TellingDatabase database = TellingDatabase.INSTANCE;
            TellingApplication application = TellingApplication.instance;
            // Queued before the service call, so the pending deletion is recorded even when
            // isServiceBound is false.
            TellingDatabase.Provider.getDatabase(TellingApplication.Companion.getInstance()).commentSyncDao().insert(deleteComment);
            // The listen step needs both the bound flag and a non-null service field; with the
            // flag set but no service, the branch throws.
            if (this$0.isServiceBound) {
                TellingGeneralService tellingGeneralService = this$0.service;
                if (tellingGeneralService == null) {
                    ih.i_2.l("mService");
                    throw null;
                }
                String serviceRefKey = this$0.refKey;
                if (serviceRefKey == null) {
                    ih.i_2.l("refKey");
                    throw null;
                }
                tellingGeneralService.listenStoryComments(serviceRefKey, uuid);
            }
            Context applicationContext2 = this$0.getApplicationContext();
            ih.i_2.e(applicationContext2, "applicationContext");
            // Removal by uuid matches the key CommentSyncListener uses when the same deletion
            // comes back from the server.
            TellingDatabase.Provider.getDatabase(applicationContext2).deleteCommentDao().deleteByUuid(uuid);
            CommentAdapter commentAdapter = this$0.commentAdapter;
            if (commentAdapter != null) {
                commentAdapter.removeComment(uuid);
            } else {
                ih.i_2.l("commentAdapter");
                throw null;
            }
        }
    }

    @Override
    public final void onSecondaryAction() {
    }
}
