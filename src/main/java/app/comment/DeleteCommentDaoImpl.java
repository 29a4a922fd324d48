/*
 * Stores and reads DeleteComment rows. Two queries map the six columns back into DeleteComment
 * objects. Three writes reuse helpers built once in the constructor: an insert adapter and two
 * shared statements. Each read takes a pooled RoomSQLiteQuery and hands it back in finally, along
 * with the cursor. deleteByUuid removes the row for a uuid, whereas deleteByRefId keeps the row
 * and sets its delete column to 1. getAllDeleteComments and getDeleteComment therefore still
 * return such a row, with getDelete() true.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.DeleteComment;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import m1.b_2;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Reads and writes the DeleteComment table. Every method calls __db.assertNotSuspendingTransaction() first. Every write runs
 * between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful() is reached only when the write did not throw.
 */
public final class DeleteCommentDaoImpl implements DeleteCommentDao {
    /**
     * Database that every query, shared statement and transaction of this class runs against; the
     * helpers below are built on the same instance.
     */
    public final RoomDatabase __db;
    /**
     * Built once and reused by insertDeleteComment; it supplies the INSERT OR IGNORE text and
     * binds a DeleteComment's six fields.
     */
    public final DeleteCommentInsert __insertAdapterOfDeleteComment;
    /**
     * Reused shared statement for deleteByUuid; each use pairs acquire() with release().
     */
    public final DeleteCommentDeleteStatement __preparedStmtOfDeleteByUuid;
    /**
     * Reused shared statement for deleteByRefId, whose SQL sets delete to 1 rather than removing
     * the row.
     */
    public final DeleteCommentMarkDeletedStatement __preparedStmtOfDeleteByRefId;

    /**
     * Creates each adapter and statement once, so later calls only bind and execute them.
     */
    public DeleteCommentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfDeleteComment = new DeleteCommentInsert(__db);
        // Lock objects that are created and not kept.
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByUuid = new DeleteCommentDeleteStatement(__db);
        new AtomicBoolean(false);
        this.__preparedStmtOfDeleteByRefId = new DeleteCommentMarkDeletedStatement(__db);
    }

    @Override
    public final DeleteComment getDeleteComment(String uuid) {
        final String _sql = "select * from DeleteComment where uuid=?";
        // Takes a pooled query with one argument slot; it returns to the pool through release() in
        // finally.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A uuid bound as NULL matches no row, because in SQL NULL = NULL is not true, so a null
        // uuid makes this method return null.
        if (uuid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, uuid);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = b_2.a(_cursor, "uuid");
            final int _cursorIndexOfSendAt = b_2.a(_cursor, "sendAt");
            final int _cursorIndexOfRefId = b_2.a(_cursor, "refId");
            final int _cursorIndexOfType = b_2.a(_cursor, "type");
            final int _cursorIndexOfSync = b_2.a(_cursor, "sync");
            final int _cursorIndexOfDelete = b_2.a(_cursor, "delete");
            final DeleteComment _result;
            // Only the first row is mapped; further matching rows are ignored, and no row at all
            // gives a null result.
            if (_cursor.moveToFirst()) {
                _result = new DeleteComment();
                final String _tmpUuid;
                // String columns keep SQL NULL as Java null instead of reading it as text.
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _result.setUuid(_tmpUuid);
                final long _tmpSendAt;
                _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
                _result.setSendAt(_tmpSendAt);
                final String _tmpRefId;
                if (_cursor.isNull(_cursorIndexOfRefId)) {
                    _tmpRefId = null;
                } else {
                    _tmpRefId = _cursor.getString(_cursorIndexOfRefId);
                }
                _result.setRefId(_tmpRefId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _result.setType(_tmpType);
                final boolean _tmpSync;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSync);
                // Any nonzero integer counts as true, e.g. 1 or 2 give true and only 0 gives
                // false.
                _tmpSync = _tmp != 0;
                _result.setSync(_tmpSync);
                final boolean _tmpDelete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _tmpDelete = _tmp_1 != 0;
                _result.setDelete(_tmpDelete);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before the pooled query is released, and both happen even when
            // mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void insertDeleteComment(DeleteComment deleteComment) {
        // With INSERT OR IGNORE, a row that breaks a uniqueness constraint is skipped and the call
        // still returns normally, leaving the stored row as it was.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertAdapterOfDeleteComment.insert(deleteComment);
            // Skipped when the insert throws; endTransaction() below runs in every case.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void deleteByUuid(String uuid) {
        __db.assertNotSuspendingTransaction();
        // The shared statement is acquired before the transaction starts and released only after
        // it ends.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUuid.acquire();
        int _argIndex = 1;
        // Unlike getDeleteComment, there is no null branch here; the uuid goes straight to
        // bindString.
        _stmt.bindString(_argIndex, uuid);
        __db.beginTransaction();
        try {
            // Deletes every row whose uuid matches; zero matches is not an error.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement goes back through release() in finally, after endTransaction(), so it is handed back even
            // when the delete throws.
            __preparedStmtOfDeleteByUuid.release(_stmt);
        }
    }

    @Override
    public final void deleteByRefId(String uuid) {
        __db.assertNotSuspendingTransaction();
        // Same acquire, bind, execute and release sequence as deleteByUuid; only the SQL differs,
        // and it keeps the row while setting delete to 1.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRefId.acquire();
        int _argIndex = 1;
        _stmt.bindString(_argIndex, uuid);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            __preparedStmtOfDeleteByRefId.release(_stmt);
        }
    }

    @Override
    public final ArrayList<DeleteComment> getAllDeleteComments() {
        // There is no WHERE clause, so rows flagged through deleteByRefId are returned too, and
        // getDelete() tells them apart. No ORDER BY fixes the row order.
        final String _sql = "select `DeleteComment`.`uuid` AS `uuid`, `DeleteComment`.`sendAt` AS `sendAt`, `DeleteComment`.`refId` AS `refId`, `DeleteComment`.`type` AS `type`, `DeleteComment`.`sync` AS `sync`, `DeleteComment`.`delete` AS `delete` from DeleteComment";
        // Zero argument slots, since this query binds nothing.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfUuid = b_2.a(_cursor, "uuid");
            final int _cursorIndexOfSendAt = b_2.a(_cursor, "sendAt");
            final int _cursorIndexOfRefId = b_2.a(_cursor, "refId");
            final int _cursorIndexOfType = b_2.a(_cursor, "type");
            final int _cursorIndexOfSync = b_2.a(_cursor, "sync");
            final int _cursorIndexOfDelete = b_2.a(_cursor, "delete");
            // Capacity equals the row count, e.g. 3 rows give capacity 3, so adding never grows
            // the list; no rows gives an empty list, not null.
            final ArrayList<DeleteComment> _result = new ArrayList<DeleteComment>(_cursor.getCount());
            // The cursor starts before the first row, so moveToNext visits each row exactly once.
            while (_cursor.moveToNext()) {
                final DeleteComment _item;
                _item = new DeleteComment();
                final String _tmpUuid;
                if (_cursor.isNull(_cursorIndexOfUuid)) {
                    _tmpUuid = null;
                } else {
                    _tmpUuid = _cursor.getString(_cursorIndexOfUuid);
                }
                _item.setUuid(_tmpUuid);
                final long _tmpSendAt;
                _tmpSendAt = _cursor.getLong(_cursorIndexOfSendAt);
                _item.setSendAt(_tmpSendAt);
                final String _tmpRefId;
                if (_cursor.isNull(_cursorIndexOfRefId)) {
                    _tmpRefId = null;
                } else {
                    _tmpRefId = _cursor.getString(_cursorIndexOfRefId);
                }
                _item.setRefId(_tmpRefId);
                final String _tmpType;
                if (_cursor.isNull(_cursorIndexOfType)) {
                    _tmpType = null;
                } else {
                    _tmpType = _cursor.getString(_cursorIndexOfType);
                }
                _item.setType(_tmpType);
                final boolean _tmpSync;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSync);
                _tmpSync = _tmp != 0;
                _item.setSync(_tmpSync);
                final boolean _tmpDelete;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDelete);
                _tmpDelete = _tmp_1 != 0;
                _item.setDelete(_tmpDelete);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }
}
