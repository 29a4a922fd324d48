/*
 * Applies comment deletions pushed from a Realtime Database location. Every child of the snapshot
 * is read as a DeleteComment, and each one that has a uuid is removed both from the local comment
 * table and from the activity's comment adapter. Once the children are processed, the current time
 * is saved as the last sync time for refKey.
 */
package app.detail;

import android.content.Context;

import app.comment.CommentLastSyncDao;
import app.content.CommonUtils;
import app.feed.CommentAdapter;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.CommentLastSync;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import kotlin.jvm.internal.Intrinsics;

import java.util.regex.Pattern;

public final class CommentSnapshotListener implements com.google.firebase.database.ValueEventListener {
    /**
     * Key under which the last sync time is stored; each deletion carries its own uuid.
     */
    public final String refKey;
    public final ConfessionDetailActivity activity;

    public CommentSnapshotListener(ConfessionDetailActivity confessionDetailActivity, String str) {
        this.refKey = str;
        this.activity = confessionDetailActivity;
    }

    @Override
    public final void onCancelled(com.google.firebase.database.DatabaseError error) {
    }

    @Override
    public final void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // A missing snapshot skips both the deletions and the sync-time update.
        if (snapshot.exists()) {
            for (com.google.firebase.database.DataSnapshot child : snapshot.getChildren()) {
                DeleteComment comment = child.getValue(DeleteComment.class);
                if (comment != null) {
                    String uuid = comment.getUuid();
                    if (uuid != null) {
                        ConfessionDetailActivity confessionDetailActivity = this.activity;
                        TellingDatabase instance = TellingDatabase.INSTANCE;
                        Context applicationContext = confessionDetailActivity.getApplicationContext();
                        TellingDatabase.Companion.getDatabase(applicationContext).commentDao().deleteByUuid(uuid);
                        CommentAdapter commentAdapter = confessionDetailActivity.commentAdapter;
                        // If the adapter was never set, the exception stops the loop and no sync
                        // time is saved, though earlier database deletes stay done.
                        if (commentAdapter == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
                            throw null;
                        }
                        commentAdapter.removeComment(uuid);
                    }
                }
            }
            TellingDatabase instance = TellingDatabase.INSTANCE;
            TellingApplication companion = TellingApplication.Companion;
            CommentLastSyncDao lastSyncDao = TellingDatabase.Companion.getDatabase(TellingApplication.AppHolder.getInstance()).commentLastSyncDao();
            String refKey = this.refKey;
            Pattern pattern = CommonUtils.URL_PATTERN;
            long time = CommonUtils.Helpers.getCurrentTime();
            // Inserted even when no child had a uuid, so an empty set of deletions still marks the
            // key as synced.
            lastSyncDao.insert(new CommentLastSync(refKey, time));
        }
    }
}
