/*
 * Applies comment deletions read from a Firebase Realtime Database node to a StoryDetailActivity.
 * Each child is read as a DeleteComment, and when it carries a uuid, that uuid is removed from the
 * local deleteComment table and from the screen's CommentAdapter. After a snapshot that exists,
 * the current time is stored as the last sync time for refId.
 */
package app.detail;

import android.content.Context;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.CommentLastSync;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

import app.content.CommonUtils;
import app.feed.CommentAdapter;

import java.util.regex.Pattern;

public final class CommentSyncListener implements com.google.firebase.database.ValueEventListener {
    public final StoryDetailActivity activity;
    public final String refId;

    public CommentSyncListener(StoryDetailActivity storyDetailActivity, String refId) {
        this.refId = refId;
        this.activity = storyDetailActivity;
    }

    @Override
    public void onCancelled(com.google.firebase.database.DatabaseError error) {
        // Cancellation is ignored beyond the null check, so no sync time is recorded and nothing
        // retries.
        ih.i_2.f(error, "error");
    }

    @Override
    public void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        ih.i_2.f(snapshot, "snapshot");
        // A missing node skips both the removals and the sync-time write.
        if (snapshot.exists()) {
            for (com.google.firebase.database.DataSnapshot child : snapshot.getChildren()) {
                DeleteComment deleteComment = child.getValue(DeleteComment.class);
                if (deleteComment != null) {
                    String uuid = deleteComment.getUuid();
                    // Children that fail to map or lack a uuid are skipped without stopping the
                    // loop.
                    if (uuid != null) {
                        StoryDetailActivity storyDetailActivity = activity;
                        TellingDatabase database = TellingDatabase.INSTANCE;
                        Context applicationContext = storyDetailActivity.getApplicationContext();
                        ih.i_2.e(applicationContext, "applicationContext");
                        TellingDatabase.Provider.getDatabase(applicationContext).deleteCommentDao().deleteByUuid(uuid);
                        CommentAdapter commentAdapter = storyDetailActivity.commentAdapter;
                        if (commentAdapter != null) {
                            commentAdapter.removeComment(uuid);
                        } else {
                            ih.i_2.l("commentAdapter");
                            throw null;
                        }
                    }
                }
            }
            TellingDatabase database = TellingDatabase.INSTANCE;
            TellingApplication application = TellingApplication.instance;
            Pattern pattern = CommonUtils.URL_PATTERN;
            // Stored once per snapshot after the loop, even when no child produced a removal;
            // refId comes from the constructor, not from the snapshot.
            TellingDatabase.Provider.getDatabase(TellingApplication.Companion.getInstance()).commentLastSyncDao().insertLastSync(new CommentLastSync(this.refId, CommonUtils.Helpers.currentTimeMillis()));
        }
    }
}
