/*
 * Handles a realtime database snapshot of deleted comments for one user. For each child that maps
 * to a DeleteComment with a uuid, it removes the row from the local comment table and drops the
 * comment from the activity's adapter. After the loop it stores the current time as this user's
 * last comment sync.
 */
package app.detail;

import android.content.Context;

import app.comment.CommentLastSyncDao;
import app.content.CommonUtils;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.CommentLastSync;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

public final class CommentDeleteListener implements com.google.firebase.database.ValueEventListener {
    public final String userId;
    public final CommentDetailActivity activity;

    public CommentDeleteListener(CommentDetailActivity activity, String userId) {
        this.userId = userId;
        this.activity = activity;
    }

    @Override
    public final void onCancelled(com.google.firebase.database.DatabaseError error) {
        // Cancellation is ignored.
    }

    @Override
    public final void onDataChange(com.google.firebase.database.DataSnapshot snapshot) {
        // When the snapshot is empty the sync time is not recorded either.
        if (snapshot.exists()) {
            for (com.google.firebase.database.DataSnapshot child : snapshot.getChildren()) {
                DeleteComment comment = child.getValue(DeleteComment.class);
                // Children that fail to map, or that map without a uuid, are skipped without
                // stopping the loop.
                if (comment != null) {
                    String uuid = comment.getUuid();
                    if (uuid != null) {
                        Context applicationContext = activity.getApplicationContext();
                        // The local row and the adapter item are removed in that order, under the
                        // same uuid.
                        TellingDatabase.Companion.getInstance(applicationContext).commentDao().deleteByUuid(uuid);
                        activity.commentAdapter.removeComment(uuid);
                    }
                }
            }
            // The sync stamp is written once per non-empty snapshot, even if no child produced a
            // uuid.
            CommentLastSyncDao lastSyncDao = TellingDatabase.Companion
                    .getInstance(TellingApplication.Companion.getInstance()).commentLastSyncDao();
            long now = CommonUtils.Companion.getCurrentTime();
            // The row is keyed by the userId given at construction, so each snapshot stores a
            // newer time for the same user.
            lastSyncDao.insert(new CommentLastSync(userId, now));
        }
    }
}
