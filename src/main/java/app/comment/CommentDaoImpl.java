/*
 * Stores and loads Comment rows with Room's low-level classes. The constructor builds one INSERT
 * OR REPLACE adapter and three shared statements, and the DAO methods reuse them on every call.
 * The list reads go through query, which maps every column to a Comment by name. Each write runs
 * inside a transaction. Reads and writes first assert that no suspending transaction is open on
 * this thread.
 */
package app.comment;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.telling.ly.model.Comment;

import java.util.ArrayList;
import java.util.function.Consumer;

/**
 * Reads and writes the comment table in the manner of the other DAO Impls.
 */
public final class CommentDaoImpl implements CommentDao {
    public final RoomDatabase __db;

    /**
     * INSERT OR REPLACE means inserting a comment whose uuid is already stored overwrites that row
     * instead of failing.
     */
    public final EntityInsertionAdapter<Comment> __insertionAdapterOfComment;

    public final SharedSQLiteStatement __preparedStmtOfDeleteByUuid;

    public final SharedSQLiteStatement __preparedStmtOfDeleteOlderThan;

    public final SharedSQLiteStatement __preparedStmtOfUpdatePreview;

    public CommentDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfComment = new EntityInsertionAdapter<Comment>(__db) {
            @Override
            public String createQuery() {
                // The 16 columns here must stay in the same order as the bind indices 1 to 16
                // below. Adding a column means changing both.
                return "INSERT OR REPLACE INTO `comment` (`uuid`,`text`,`type`,`imageUrl`,`fromUuid`,`sendAt`,`name`,`avatar`,`gender`,`postCreatorId`,`sync`,`refId`,`ct`,`preview`,`mention`,`mStartEnd`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Comment entity) {
                // Null getters are stored as SQL NULL through bindText, so optional fields such as
                // imageUrl or preview can be absent.
                bindText(statement, 1, entity.getUuid());
                bindText(statement, 2, entity.getText());
                bindText(statement, 3, entity.getType());
                bindText(statement, 4, entity.getImageUrl());
                bindText(statement, 5, entity.getFromUuid());
                statement.bindLong(6, entity.getSendAt());
                bindText(statement, 7, entity.getName());
                bindText(statement, 8, entity.getAvatar());
                bindText(statement, 9, entity.getGender());
                bindText(statement, 10, entity.getPostCreatorId());
                // The boolean is stored as 1 or 0, which is what getUnsentComments matches with
                // sync=0.
                statement.bindLong(11, entity.getSync() ? 1 : 0);
                bindText(statement, 12, entity.getRefId());
                bindText(statement, 13, entity.getCt());
                bindText(statement, 14, entity.getPreview());
                bindText(statement, 15, entity.getMention());
                bindText(statement, 16, entity.getMStartEnd());
            }
        };
        // Each shared statement is compiled once and then reused, with run acquiring and releasing
        // it around every call.
        this.__preparedStmtOfDeleteByUuid = statement(__db, "delete from comment where uuid=?");
        this.__preparedStmtOfDeleteOlderThan = statement(__db, "delete from comment where refId=? AND sendAt<?");
        this.__preparedStmtOfUpdatePreview = statement(__db, "update comment SET preview=? where uuid=?");
    }

    private static SharedSQLiteStatement statement(RoomDatabase db, String sql) {
        return new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return sql;
            }
        };
    }

    /**
     * bindString does not accept null, hence the branch. This is package-private because
     * CommentLastSyncDaoImpl binds its refId through it.
     */
    static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public ArrayList<Comment> getComments(String refId) {
        return query("select * from comment where refId=? ORDER BY sendAt DESC", refId);
    }

    @Override
    public ArrayList<Comment> getCommenters(String refId) {
        // With GROUP BY and no aggregate, SQLite returns one row per fromUuid, but the query does
        // not specify which of that author's comments it is.
        return query("select * from comment where refId=? GROUP BY fromUuid", refId);
    }

    @Override
    public ArrayList<Comment> getUnsentComments() {
        // The SQL has no placeholder, so query binds nothing and the null argument is ignored.
        return query("select * from comment where sync=0 ORDER BY sendAt ASC", null);
    }

    @Override
    public Comment findByUuid(String uuid) {
        final ArrayList<Comment> _result = query("select * from comment where uuid=?", uuid);
        // uuid is the table key, so at most one row comes back. An empty result becomes null.
        return _result.isEmpty() ? null : _result.get(0);
    }

    @Override
    public long getLastSendAt(String refId) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select sendAt from comment where refId=? order by sendAt DESC limit 1", 1);
        bindText(_statement, 1, refId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // With no comments for refId the cursor has no first row, so the result is 0.
            return _cursor.moveToFirst() ? _cursor.getLong(0) : 0L;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /** Runs sql, whose one placeholder (if any) takes arg, and reads every row as a Comment. */
    private ArrayList<Comment> query(String sql, String arg) {
        // This only checks whether a '?' is present, so every SQL passed in must have zero or one
        // placeholder. For example, the sync=0 query has none and gets a count of 0.
        final int _argCount = sql.indexOf('?') < 0 ? 0 : 1;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, _argCount);
        if (_argCount == 1) {
            bindText(_statement, 1, arg);
        }
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            final ArrayList<Comment> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final Comment _item = new Comment();
                // getColumnIndexOrThrow throws if the column is missing, so a renamed column fails
                // loudly here rather than yielding null fields.
                _item.setUuid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "uuid")));
                _item.setText(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "text")));
                _item.setType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "type")));
                _item.setImageUrl(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl")));
                _item.setFromUuid(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "fromUuid")));
                _item.setSendAt(_cursor.getLong(CursorUtil.getColumnIndexOrThrow(_cursor, "sendAt")));
                _item.setName(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")));
                _item.setAvatar(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "avatar")));
                _item.setGender(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "gender")));
                _item.setPostCreatorId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "postCreatorId")));
                // Any nonzero stored value reads back as true.
                _item.setSync(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "sync")) != 0);
                _item.setRefId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "refId")));
                _item.setCt(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "ct")));
                _item.setPreview(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "preview")));
                _item.setMention(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mention")));
                _item.setMStartEnd(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "mStartEnd")));
                _result.add(_item);
            }
            return _result;
        } finally {
            // The finally block closes the cursor and returns the pooled query even when mapping a
            // row throws.
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(Comment comment) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfComment.insert(comment);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void deleteByUuid(String uuid) {
        run(__preparedStmtOfDeleteByUuid, _stmt -> bindText(_stmt, 1, uuid));
    }

    @Override
    public void deleteOlderThan(String refId, long sendAt) {
        run(__preparedStmtOfDeleteOlderThan, _stmt -> {
            bindText(_stmt, 1, refId);
            // The comparison is strictly less, so a comment whose sendAt equals the given time is
            // kept.
            _stmt.bindLong(2, sendAt);
        });
    }

    @Override
    public void updatePreview(String uuid, String preview) {
        run(__preparedStmtOfUpdatePreview, _stmt -> {
            // The preview is bound first because SET precedes WHERE in the statement.
            bindText(_stmt, 1, preview);
            bindText(_stmt, 2, uuid);
        });
    }

    /** Binds a shared statement and runs it in a transaction. */
    private void run(SharedSQLiteStatement shared, Consumer<SupportSQLiteStatement> binder) {
        __db.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = shared.acquire();
        // Binding happens before the transaction starts. If executeUpdateDelete throws, the
        // transaction is never marked successful, so endTransaction rolls it back.
        binder.accept(_stmt);
        __db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The statement is released only after the transaction ends, so the next call can
            // reuse it.
            shared.release(_stmt);
        }
    }
}
