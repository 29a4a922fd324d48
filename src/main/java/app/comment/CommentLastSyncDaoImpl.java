/*
 * Keeps one last-sync time per post in the CommentSync table, with the same Room building blocks
 * as CommentDaoImpl and its shared null-aware binder. getLastSync reads a row by refId into a
 * CommentLastSync. insert writes a row inside a transaction.
 */
package app.comment;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.telling.ly.model.CommentLastSync;

/**
 * Reads and writes the CommentSync table in the manner of the other DAO Impls.
 */
public final class CommentLastSyncDaoImpl implements CommentLastSyncDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<CommentLastSync> __insertionAdapterOfCommentLastSync;

    public CommentLastSyncDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfCommentLastSync = new EntityInsertionAdapter<CommentLastSync>(__db) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE keeps exactly one row per refId, so each sync overwrites the
                // previous time.
                return "INSERT OR REPLACE INTO `CommentSync` (`refId`,`lastSyncTime`) VALUES (?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, CommentLastSync entity) {
                CommentDaoImpl.bindText(statement, 1, entity.getRefId());
                statement.bindLong(2, entity.getLastSyncTime());
            }
        };
    }

    @Override
    public CommentLastSync getLastSync(String refId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select refId, lastSyncTime from CommentSync where refId=?", 1);
        CommentDaoImpl.bindText(_statement, 1, refId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // The columns are read by position, so 0 and 1 must match the SELECT order refId,
            // lastSyncTime. A missing row gives null.
            return _cursor.moveToFirst() ? new CommentLastSync(_cursor.getString(0), _cursor.getLong(1)) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(CommentLastSync lastSync) {
        // This fails fast if called inside a suspending transaction on this thread, as the read
        // does.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfCommentLastSync.insert(lastSync);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }
}
