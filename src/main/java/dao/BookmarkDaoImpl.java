/*
 * Implements BookmarkDao by hand on Room's RoomDatabase. It offers a lookup of one row by refId, a
 * LiveData list of all bookmarks that re-runs its query whenever the Bookmark table changes, and
 * single-row insert and delete. The constructor builds the two adapters that hold the write
 * statements. bindText turns a null string into SQL NULL for those statements and for the lookup
 * argument, and read maps the current cursor row to a Bookmark by column name. Each write runs in
 * its own transaction, which commits only if the adapter call returns normally.
 */
package dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.comment.BookmarkDao;

import in.telling.ly.model.Bookmark;

import java.util.ArrayList;
import java.util.List;
/**
 * Reads and writes the Bookmark table in the manner of the other DAO Impls.
 */
public final class BookmarkDaoImpl implements BookmarkDao {
    public final RoomDatabase __db;

    public final EntityInsertionAdapter<Bookmark> __insertionAdapterOfBookmark;

    public final EntityDeletionOrUpdateAdapter<Bookmark> __deletionAdapterOfBookmark;

    public BookmarkDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfBookmark = new EntityInsertionAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // On a key or unique conflict the stored row is replaced instead of the insert
                // failing; bind below fills the six placeholders in this column order.
                return "INSERT OR REPLACE INTO `Bookmark` (`refId`,`title`,`content`,`media`,`tag`,`type`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                // Indexes 1 to 6 must follow the column list in createQuery, or values land in the
                // wrong columns.
                bindText(statement, 1, entity.getRefId());
                bindText(statement, 2, entity.getTitle());
                bindText(statement, 3, entity.getContent());
                bindText(statement, 4, entity.getMedia());
                bindText(statement, 5, entity.getTag());
                bindText(statement, 6, entity.getType());
            }
        };
        this.__deletionAdapterOfBookmark = new EntityDeletionOrUpdateAdapter<Bookmark>(__db) {
            @Override
            public String createQuery() {
                // Only refId is matched, so the other fields of the Bookmark passed in do not
                // matter for deletion.
                return "DELETE FROM `Bookmark` WHERE `refId` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, Bookmark entity) {
                bindText(statement, 1, entity.getRefId());
            }
        };
    }

    /**
     * bindString rejects a null value, so a null is bound as SQL NULL instead; indexes start at 1.
     */
    static void bindText(SupportSQLiteProgram statement, int index, String value) {
        if (value == null) {
            statement.bindNull(index);
        } else {
            statement.bindString(index, value);
        }
    }

    @Override
    public Bookmark findByRefId(String refId) {
        // The acquired statement comes from a shared pool, so it is released in the finally block
        // together with the cursor.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Bookmark where refId=?", 1);
        bindText(_statement, 1, refId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = __db.query(_statement);
        try {
            // With no matching row the result is null; if several rows match, only the first one
            // is returned.
            return _cursor.moveToFirst() ? read(_cursor) : null;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public LiveData<List<Bookmark>> observeAll() {
        // The query runs again each time the Bookmark table is invalidated, so observers get a new
        // list after every insert or delete.
        return __db.getInvalidationTracker().createLiveData(new String[]{"Bookmark"}, () -> {
            final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("select * from Bookmark", 0);
            final Cursor _cursor = __db.query(_statement);
            try {
                // getCount sizes the list up front, so it never has to grow while rows are added.
                final List<Bookmark> _result = new ArrayList<>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    _result.add(read(_cursor));
                }
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        });
    }

    @Override
    public void insert(Bookmark bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfBookmark.insert(bookmark);
            // If the adapter throws, this line is skipped and endTransaction rolls the insert
            // back.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(Bookmark bookmark) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // A refId that matches no row deletes nothing and raises no error.
            __deletionAdapterOfBookmark.handle(bookmark);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * getColumnIndexOrThrow fails if a column is missing from the result; a NULL column is read
     * back as a null string.
     */
    private static Bookmark read(Cursor cursor) {
        final Bookmark item = new Bookmark();
        item.setRefId(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "refId")));
        item.setTitle(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "title")));
        item.setContent(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "content")));
        item.setMedia(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "media")));
        item.setTag(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "tag")));
        item.setType(cursor.getString(CursorUtil.getColumnIndexOrThrow(cursor, "type")));
        return item;
    }
}
