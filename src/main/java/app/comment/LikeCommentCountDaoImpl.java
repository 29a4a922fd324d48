/*
 * Stores and looks up one counter row per id in the LikeCount table through Room. insert writes
 * the whole row with INSERT OR REPLACE, so a conflicting stored row is replaced in full rather
 * than added to. getById reads a row back into a LikeCommentCount, or returns null when no row has
 * that id. The insert adapter is built once in the constructor and reused for every insert.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.LikeCommentCount;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import m1.b_2;

/**
 * Reads and writes per-id counters. Every write runs between __db.beginTransaction() and __db.endTransaction(), and __db.setTransactionSuccessful()
 * is reached only when the insert did not throw.
 */
public final class LikeCommentCountDaoImpl implements LikeCommentCountDao {
  /**
   * Database shared by the lookup query and the insert adapter.
   */
  public final RoomDatabase __db;

  /**
   * Built once; it provides the replace-on-conflict insert and binds the ten fields.
   */
  public final LikeCommentCountInsert __insertAdapterOfLikeCommentCount;

  public LikeCommentCountDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfLikeCommentCount = new LikeCommentCountInsert(__db);
    // Lock objects that are created and not kept.
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }

  @Override
  public final void insert(LikeCommentCount likeCount) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Because the SQL is INSERT OR REPLACE, a conflicting stored row is removed and the new one
      // written in full, e.g. stored c 5 followed by an insert with c 3 leaves c at 3.
      __insertAdapterOfLikeCommentCount.insert(likeCount);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final LikeCommentCount getById(String id) {
    // SQLite compares table names without regard to case, so likecount here names the same table
    // as LikeCount in the insert.
    final String _sql = "select * from likecount where id=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id is bound as NULL, which equals nothing in SQL, so the result is null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = __db.query(_statement);
    try {
      final int _cursorIndexOfId = b_2.a(_cursor, "id");
      final int _cursorIndexOfCommentCount = b_2.a(_cursor, "c");
      final int _cursorIndexOfMentionCount = b_2.a(_cursor, "m");
      final int _cursorIndexOfTimestamp = b_2.a(_cursor, "u");
      final int _cursorIndexOfLikeCount = b_2.a(_cursor, "ic_l");
      final int _cursorIndexOfLoveCount = b_2.a(_cursor, "ic_d");
      final int _cursorIndexOfHahaCount = b_2.a(_cursor, "ic_h");
      final int _cursorIndexOfSupportCount = b_2.a(_cursor, "ic_sup");
      final int _cursorIndexOfSadCount = b_2.a(_cursor, "ic_s");
      final int _cursorIndexOfAngryCount = b_2.a(_cursor, "ic_a");
      final LikeCommentCount _result;
      // Only the first matching row is mapped; no match returns null.
      if (_cursor.moveToFirst()) {
        _result = new LikeCommentCount();
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        _result.setId(_tmpId);
        final long _tmpCommentCount;
        // Each counter is read as a long, the same width the insert binds it with.
        _tmpCommentCount = _cursor.getLong(_cursorIndexOfCommentCount);
        _result.setC(_tmpCommentCount);
        final long _tmpMentionCount;
        _tmpMentionCount = _cursor.getLong(_cursorIndexOfMentionCount);
        _result.setM(_tmpMentionCount);
        final long _tmpTimestamp;
        _tmpTimestamp = _cursor.getLong(_cursorIndexOfTimestamp);
        _result.setU(_tmpTimestamp);
        final long _tmpLikeCount;
        _tmpLikeCount = _cursor.getLong(_cursorIndexOfLikeCount);
        _result.setIc_l(_tmpLikeCount);
        final long _tmpLoveCount;
        _tmpLoveCount = _cursor.getLong(_cursorIndexOfLoveCount);
        _result.setIc_d(_tmpLoveCount);
        final long _tmpHahaCount;
        _tmpHahaCount = _cursor.getLong(_cursorIndexOfHahaCount);
        _result.setIc_h(_tmpHahaCount);
        final long _tmpSupportCount;
        _tmpSupportCount = _cursor.getLong(_cursorIndexOfSupportCount);
        _result.setIc_sup(_tmpSupportCount);
        final long _tmpSadCount;
        _tmpSadCount = _cursor.getLong(_cursorIndexOfSadCount);
        _result.setIc_s(_tmpSadCount);
        final long _tmpAngryCount;
        _tmpAngryCount = _cursor.getLong(_cursorIndexOfAngryCount);
        _result.setIc_a(_tmpAngryCount);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released in finally, even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
