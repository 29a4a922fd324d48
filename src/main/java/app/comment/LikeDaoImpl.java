/*
 * Keeps likes in the likes table and tracks which ones still need sending. Rows are written with s
 * as 0 or 1, getAll returns only rows with s 0, oldest u first, and markSynced sets s to 1 so that
 * row leaves getAll's result. getById returns a row whatever its del value, while getUndeletedById
 * returns null for a row with del 1. Insert, update and delete go through adapters, and markSynced
 * through a shared statement; all are built once in the constructor, and each write runs in its
 * own transaction.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.Like;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import m1.b_2;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LikeDaoImpl implements LikeDao {
    /**
     * Database that every query, adapter and statement of this class uses.
     */
    public final RoomDatabase __db;

    /**
     * INSERT OR IGNORE adapter: an insert that conflicts with a stored row keeps the stored row.
     */
    public final LikeInsert __insertAdapterOfLike;

    /**
     * Deletes by the i value of the given Like only; its other fields don't select the row.
     */
    public final LikeDeleteAdapter __deleteAdapterOfLike;

    /**
     * Overwrites every column of the row whose i matches the Like's i.
     */
    public final LikeUpdateAdapter __updateAdapterOfLike;

    /**
     * Shared statement for markSynced; each call pairs acquire with release.
     */
    public final LikeMarkSyncedStatement __preparedStmtOfMarkSynced;

    /**
     * Builds each adapter and statement once, so later calls only bind and run them.
     */
    public LikeDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertAdapterOfLike = new LikeInsert(__db);
        this.__deleteAdapterOfLike = new LikeDeleteAdapter(__db);
        this.__updateAdapterOfLike = new LikeUpdateAdapter(__db);
        this.__preparedStmtOfMarkSynced = new LikeMarkSyncedStatement(__db);
    }

    @Override
    public final ArrayList<Like> getAll() {
        // Example: rows with (s 0, u 300), (s 0, u 100) and (s 1, u 50) give a list holding u 100
        // then u 300; the row with s 1 is left out.
        final String _sql = "select `likes`.`i` AS `i`, `likes`.`r` AS `r`, `likes`.`u` AS `u`, `likes`.`d` AS `d`, `likes`.`s` AS `s`, `likes`.`del` AS `del` from likes where s=0 ORDER BY u ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "i");
            final int _cursorIndexOfScore = b_2.a(_cursor, "r");
            final int _cursorIndexOfTimestamp = b_2.a(_cursor, "u");
            final int _cursorIndexOfData = b_2.a(_cursor, "d");
            final int _cursorIndexOfSynced = b_2.a(_cursor, "s");
            final int _cursorIndexOfDel = b_2.a(_cursor, "del");
            // Sized to the row count; no unsent rows gives an empty list, never null.
            final ArrayList<Like> _result = new ArrayList<Like>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Like _item;
                _item = new Like();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _item.setI(_tmpId);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _item.setR(_tmpScore);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _item.setU(_tmpTimestamp);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _item.setD(_tmpData);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                // Any nonzero s counts as synced, e.g. 1 gives true and 0 gives false.
                _tmpSynced = _tmp != 0;
                _item.setS(_tmpSynced);
                final boolean _tmpDel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDel);
                _tmpDel = _tmp_1 != 0;
                _item.setDel(_tmpDel);
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Like getUndeletedById(String id) {
        // Adds del=0 to getById's filter, so a row with del 1 yields null here even though getById
        // returns it.
        final String _sql = "select * from likes where i=? AND  del=0";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null id binds NULL, which matches no row, so the result is null.
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "i");
            final int _cursorIndexOfScore = b_2.a(_cursor, "r");
            final int _cursorIndexOfTimestamp = b_2.a(_cursor, "u");
            final int _cursorIndexOfData = b_2.a(_cursor, "d");
            final int _cursorIndexOfSynced = b_2.a(_cursor, "s");
            final int _cursorIndexOfDel = b_2.a(_cursor, "del");
            final Like _result;
            // Only the first matching row is mapped; no match gives null.
            if (_cursor.moveToFirst()) {
                _result = new Like();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setI(_tmpId);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _result.setR(_tmpScore);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setU(_tmpTimestamp);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _result.setD(_tmpData);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                _result.setS(_tmpSynced);
                final boolean _tmpDel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDel);
                _tmpDel = _tmp_1 != 0;
                _result.setDel(_tmpDel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor and the pooled query go back in finally, even if mapping throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final Like getById(String id) {
        // There is no del filter, so rows flagged as deleted are still returned.
        final String _sql = "select * from likes where i=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final int _cursorIndexOfId = b_2.a(_cursor, "i");
            final int _cursorIndexOfScore = b_2.a(_cursor, "r");
            final int _cursorIndexOfTimestamp = b_2.a(_cursor, "u");
            final int _cursorIndexOfData = b_2.a(_cursor, "d");
            final int _cursorIndexOfSynced = b_2.a(_cursor, "s");
            final int _cursorIndexOfDel = b_2.a(_cursor, "del");
            final Like _result;
            if (_cursor.moveToFirst()) {
                _result = new Like();
                final String _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getString(_cursorIndexOfId);
                }
                _result.setI(_tmpId);
                final int _tmpScore;
                _tmpScore = _cursor.getInt(_cursorIndexOfScore);
                _result.setR(_tmpScore);
                final long _tmpTimestamp;
                _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
                _result.setU(_tmpTimestamp);
                final String _tmpData;
                if (_cursor.isNull(_cursorIndexOfData)) {
                    _tmpData = null;
                } else {
                    _tmpData = _cursor.getString(_cursorIndexOfData);
                }
                _result.setD(_tmpData);
                final boolean _tmpSynced;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfSynced);
                _tmpSynced = _tmp != 0;
                _result.setS(_tmpSynced);
                final boolean _tmpDel;
                final int _tmp_1;
                _tmp_1 = _cursor.getInt(_cursorIndexOfDel);
                _tmpDel = _tmp_1 != 0;
                _result.setDel(_tmpDel);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public final void insert(Like likes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The SQL is INSERT OR IGNORE, so a conflicting stored row is kept and this call
            // silently writes nothing; only update rewrites an existing row.
            __insertAdapterOfLike.insert(likes);
            // Reached only when the write did not throw; endTransaction() runs from finally in every case.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void update(Like likes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // handle binds i twice, once as the new value and once in WHERE, so the row keyed by i
            // is rewritten. A Like whose i matches no row updates nothing, without an error.
            __updateAdapterOfLike.handle(likes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void delete(Like likes) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Only the Like's i picks the row; when no row matches, nothing is deleted and no
            // error is raised.
            __deleteAdapterOfLike.handle(likes);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public final void markSynced(String id) {
        __db.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction and released after it, in finally.
        final SupportSQLiteStatement _stmt = __preparedStmtOfMarkSynced.acquire();
        int _argIndex = 1;
        // Unlike the query methods, there is no null branch here; the id goes straight to
        // bindString.
        _stmt.bindString(_argIndex, id);
        __db.beginTransaction();
        try {
            // Sets s to 1 for the matching row, which drops it from getAll's s=0 result; an id
            // with no row changes nothing.
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // release() hands the statement back in finally, after endTransaction(), even when the update throws.
            __preparedStmtOfMarkSynced.release(_stmt);
        }
    }
}
