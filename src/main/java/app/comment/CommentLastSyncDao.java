package app.comment;

import in.telling.ly.model.CommentLastSync;

/**
 * When each post's comments were last synced (table CommentSync, keyed by refId).
 */
public interface CommentLastSyncDao {
    /** Null when the post's comments were never synced. */
    CommentLastSync getLastSync(String refId);

    /** Stores the sync time; the row of the same refId is replaced. */
    void insert(CommentLastSync lastSync);

    // The names callers use for the members above.
    default void insertLastSync(CommentLastSync lastSync) { insert(lastSync); }
}
