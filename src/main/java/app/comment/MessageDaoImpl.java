/*
 * Maps the messages table to Message objects over one RoomDatabase. The constructor builds three
 * entity adapters and six single-SQL statements once. Each keyed write acquires its statement,
 * binds arguments in the order of the ? marks, executes it and releases it, while insert, update
 * and delete run an adapter once per Message in the array. Row-returning reads acquire a pooled
 * RoomSQLiteQuery, run it, copy each cursor row into a new Message through one repeated
 * fifteen-column mapping, and close the cursor and release the query in finally. Which rows a
 * write touches is fixed by its statement's SQL, so check that SQL before changing a method.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import in.telling.ly.model.Message;

import java.util.ArrayList;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

/*
 * Room-style DAO: every call asserts it is not inside a suspending transaction, and writes run
 * between beginTransaction() and endTransaction().
 */
public final class MessageDaoImpl implements MessageDao {
    /**
     * Every adapter and statement below was built on this database, and each method runs its
     * queries and transactions through it.
     */
    public final RoomDatabase database;

    /**
     * Used only by insert(), which acquires this adapter's statement once and rebinds it for every
     * message.
     */
    public final MessageInsertAdapter insertAdapter;

    /**
     * Used by delete(), which runs a DELETE by uuid once per message.
     */
    public final MessageDeleteAdapter deleteAdapter;

    /**
     * Used by update(), which rewrites every column of the row matched by each message's uuid.
     */
    public final MessageUpdateAdapter updateAdapter;

    /**
     * Used by deleteByChatId(), which binds a uuid and sets sync to 1 on the matching rows.
     */
    public final MarkSyncedStatement markSyncedStatement;

    /**
     * Used by markRead() to set read to 1 on the rows with a given uuid.
     */
    public final MarkReadStatement markReadStatement;

    /**
     * Used by deleteById(), which sets read to 1 on every row sharing the given parentUuid.
     */
    public final MarkParentReadStatement markParentReadStatement;

    /**
     * Used by deleteChat() to delete every row of a parentUuid.
     */
    public final DeleteByParentStatement deleteByParentStatement;

    /**
     * Used by updateTime() to delete a parentUuid's rows older than a given time.
     */
    public final DeleteOlderStatement deleteOlderStatement;

    /**
     * Used by replaceId(), which writes a preview value onto the rows with a given uuid.
     */
    public final UpdatePreviewStatement updatePreviewStatement;

    /**
     * Creates one adapter or statement object per kind of write, all against the same database.
     * They hold the SQL and are reused on every call rather than rebuilt.
     */
    public MessageDaoImpl(RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new MessageInsertAdapter(database);
        this.deleteAdapter = new MessageDeleteAdapter(database);
        this.updateAdapter = new MessageUpdateAdapter(database);
        this.markSyncedStatement = new MarkSyncedStatement(database);
        this.markReadStatement = new MarkReadStatement(database);
        this.markParentReadStatement = new MarkParentReadStatement(database);
        this.deleteByParentStatement = new DeleteByParentStatement(database);
        this.deleteOlderStatement = new DeleteOlderStatement(database);
        this.updatePreviewStatement = new UpdatePreviewStatement(database);
    }

    /**
     * Sets sync to 1 on the rows whose uuid equals str and removes no row. Rows that share its
     * parentUuid but have another uuid are left as they are.
     */
    @Override
    public final void deleteByChatId(String str) {
        this.database.assertNotSuspendingTransaction();
        MarkSyncedStatement markSyncedStatement = this.markSyncedStatement;
        // acquire() hands out the compiled statement held by the shared object, and release() in
        // the finally gives it back so the next call can reuse it.
        SupportSQLiteStatement sqlStatementAcquire = markSyncedStatement.acquire();
        // str goes to bindString with no null check. Parameter 1 is the uuid in
        // MarkSyncedStatement's SQL.
        sqlStatementAcquire.bindString(1, str);
        this.database.beginTransaction();
        // The finally block runs on success and on failure, so both its calls happen on every
        // exit. setTransactionSuccessful() sits inside try and is skipped when the statement throws.
        try {
            // The count of changed rows that executeUpdateDelete() returns is dropped, and zero
            // matches is not an error.
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markSyncedStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Writes str2 into preview on the rows whose uuid equals str. str2 binds to parameter 1 and
     * str to parameter 2 because the SQL sets preview before its where clause.
     */
    @Override
    public final void replaceId(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        UpdatePreviewStatement updatePreviewStatement = this.updatePreviewStatement;
        SupportSQLiteStatement sqlStatementAcquire = updatePreviewStatement.acquire();
        // A null str2 clears preview to SQL NULL on the matched rows.
        if (str2 == null) {
            sqlStatementAcquire.bindNull(1);
        } else {
            sqlStatementAcquire.bindString(1, str2);
        }
        // A null str binds NULL to uuid=?, which is never true in SQL, so the call then changes no
        // row.
        if (str == null) {
            sqlStatementAcquire.bindNull(2);
        } else {
            sqlStatementAcquire.bindString(2, str);
        }
        this.database.beginTransaction();
        try {
            // Example: replaceId("a", "p") runs update messages SET preview='p' where uuid='a'.
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            updatePreviewStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Returns the rows of parentUuid str whose uploaded flag is 0, oldest sendAt first, each as a
     * new Message. The result is an empty list, never null, when no row matches.
     */
    @Override
    public final ArrayList getAllByChatId(String str) {
        // Across this class, the second argument to acquire always equals the number of ? in the SQL.
        // Keep the two in step when editing a query.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where parentUuid=? AND uploaded=0 ORDER BY sendAt ASC", 1);
        // str reaches bindString without the null check that getPendingByChatId() and others
        // apply.
        sqlQueryAcquire.bindString(1, str);
        this.database.assertNotSuspendingTransaction();
        // The query runs outside any transaction. The finally closes the cursor and releases the
        // query even if building a Message throws.
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            // The fifteen ints computed here before the loop serve as the cursor column positions
            // for every row below. Each name must exist in the result, and a column added to the
            // table needs a line here and in the loop.
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            // getCount() sizes the list to the exact number of result rows, so the adds below
            // never make it grow.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                // Text columns map to null when the cell is NULL and to the stored string
                // otherwise, so a NULL uuid or parentUuid reaches the Message as null.
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                // sendAt is read with getLong and has no isNull check, unlike the text columns
                // around it.
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                // Flags stored as integers become booleans by != 0, so 1 gives true and 0 gives
                // false, and any other non-zero value also gives true.
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                // isFile, uploaded, progress, sessionUri and preview are public fields assigned
                // directly, while the earlier columns go through setters.
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            // The cursor is closed before release(), because the pool may hand a released query to
            // another caller.
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Returns up to 30 rows of parentUuid str with sendAt strictly before time, newest first.
     * Example: with rows at 100, 200 and 300 and time 300, it returns 200 then 100, and the row at
     * 300 is left out.
     */
    @Override
    public final ArrayList getBeforeTime(String str, long time) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where parentUuid= ? AND sendAt<? ORDER BY sendAt DESC LIMIT ?", 3);
        sqlQueryAcquire.bindString(1, str);
        // Passing a row's own sendAt as time returns only older rows, so that row does not come
        // back again. Any other row with exactly the same sendAt is excluded too.
        sqlQueryAcquire.bindLong(2, time);
        // The limit of 30 is bound as the third parameter, not written into the SQL. With more
        // than 30 earlier rows, the 30 closest to time are kept.
        sqlQueryAcquire.bindLong(3, 30);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            // This fifteen-column mapping is a copy of the one in getAllByChatId(). A change to
            // the messages columns has to be made in every copy in this class.
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Rewrites every column of each given message's row, matched by uuid, in one transaction. If
     * any message throws, for example from OR ABORT on a constraint, setTransactionSuccessful() is
     * skipped and endTransaction() rolls back the earlier messages as well. A message whose uuid
     * matches no row changes nothing and raises no error.
     */
    @Override
    public final void update(Message... messageArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handleMultiple() runs the adapter's statement once per message, and the changed-row
            // total it returns is dropped.
            this.updateAdapter.handleMultiple(messageArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts each message as a new row in array order, all in one transaction. OR IGNORE skips
     * rows that break a constraint instead of failing the batch, while any thrown exception rolls
     * back every row of this call.
     */
    @Override
    public final void insert(Message... messageArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            MessageInsertAdapter messageInsertAdapter = this.insertAdapter;
            // One statement is acquired for the whole batch and rebound for each message, instead
            // of being acquired per row.
            SupportSQLiteStatement sqlStatementAcquire = messageInsertAdapter.acquire();
            try {
                // An empty array binds and executes nothing, and still commits an empty
                // transaction.
                for (Message message : messageArr) {
                    messageInsertAdapter.bind(sqlStatementAcquire, message);
                    // The row id that executeInsert() returns is discarded, and insert() reports
                    // nothing back to its caller.
                    sqlStatementAcquire.executeInsert();
                }
                // On this path and in the catch, the statement goes through release() exactly once.
                messageInsertAdapter.release(sqlStatementAcquire);
                // setTransactionSuccessful() is reached only when every message ran without throwing.
                this.database.setTransactionSuccessful();
            } catch (Throwable th) {
                // Rethrowing after release() lets the outer finally end the transaction without
                // the success mark, which rolls back every row this call inserted.
                messageInsertAdapter.release(sqlStatementAcquire);
                throw th;
            }
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Sets read to 1 on every row whose parentUuid equals str, and no row is removed. Example:
     * deleteById("c") runs update messages SET read=1 where parentUuid='c', marking that whole
     * group read.
     */
    @Override
    public final void deleteById(String str) {
        this.database.assertNotSuspendingTransaction();
        MarkParentReadStatement markParentReadStatement = this.markParentReadStatement;
        SupportSQLiteStatement sqlStatementAcquire = markParentReadStatement.acquire();
        sqlStatementAcquire.bindString(1, str);
        this.database.beginTransaction();
        try {
            // The changed-row count is dropped, and a parentUuid with no rows is not an error.
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markParentReadStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Deletes each given message's row by uuid in one transaction. If one delete throws, the
     * rollback restores the rows already deleted in this call. A message with a null or unknown
     * uuid deletes nothing.
     */
    @Override
    public final void delete(Message... messageArr) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.deleteAdapter.handleMultiple(messageArr);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the row of parentUuid str with the largest sendAt, or null when that parentUuid has
     * no rows. When two rows tie on sendAt, the SQL sets no order between them, so which one is
     * returned is not fixed.
     */
    @Override
    public final Message getLastByChatId(String str) {
        // The limit of 1 is written into the SQL, unlike the LIMIT ? bound in getBeforeTime() and
        // getFailedByChatId().
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where parentUuid=?  order by sendAt DESC limit 1", 1);
        sqlQueryAcquire.bindString(1, str);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            Message message = null;
            // moveToFirst() is false for an empty result, which leaves message null. LIMIT 1 means
            // at most one row is ever mapped.
            if (cursorQuery.moveToFirst()) {
                Message message2 = new Message();
                message2.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message2.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message2.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message2.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message2.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message2.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message2.setSendAt(cursorQuery.getLong(columnIndex7));
                message2.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message2.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message2.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message2.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message2.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message2.progress = cursorQuery.getInt(columnIndex13);
                message2.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message2.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                message = message2;
            }
            return message;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Returns every unread row (read=0) of parentUuid str, newest first, with no row limit. The
     * result is an empty list when none match.
     */
    @Override
    public final ArrayList getPendingByChatId(String str) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where parentUuid=? AND read=0 ORDER BY sendAt DESC ", 1);
        // A null str binds NULL, and parentUuid = NULL is never true in SQL. The result is then
        // empty, and rows with a NULL parentUuid are not returned.
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Deletes every row whose parentUuid equals str in one transaction, whatever their read or
     * sync state. A null str matches no row and deletes nothing.
     */
    @Override
    public final void deleteChat(String str) {
        this.database.assertNotSuspendingTransaction();
        DeleteByParentStatement deleteByParentStatement = this.deleteByParentStatement;
        SupportSQLiteStatement sqlStatementAcquire = deleteByParentStatement.acquire();
        if (str == null) {
            sqlStatementAcquire.bindNull(1);
        } else {
            sqlStatementAcquire.bindString(1, str);
        }
        this.database.beginTransaction();
        try {
            // Callers can't learn how many rows were removed, because the count from
            // executeUpdateDelete() is dropped.
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteByParentStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Returns the 30 rows of parentUuid str with the largest sendAt, newest first, with no filter
     * on sync, uploaded or read. Example: a group of 45 rows gives the newest 30, and a group of
     * 10 gives all 10.
     */
    @Override
    public final ArrayList getFailedByChatId(String str) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where parentUuid= ? ORDER BY sendAt DESC LIMIT ?", 2);
        sqlQueryAcquire.bindString(1, str);
        // The limit is fixed at 30 here rather than taken as an argument, the same value
        // getBeforeTime() binds.
        sqlQueryAcquire.bindLong(2, 30);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Sets read to 1 on the rows whose uuid equals str. deleteById() instead marks a whole
     * parentUuid group.
     */
    @Override
    public final void markRead(String str) {
        this.database.assertNotSuspendingTransaction();
        MarkReadStatement markReadStatement = this.markReadStatement;
        SupportSQLiteStatement sqlStatementAcquire = markReadStatement.acquire();
        // str reaches bindString unchecked, so this method has no null branch like deleteChat()
        // has.
        sqlStatementAcquire.bindString(1, str);
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            markReadStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Returns one row per distinct parentUuid, with the groups ordered by sendAt descending. With
     * GROUP BY and no aggregate, SQLite takes each group's other columns from one of its rows
     * without tying that row to the latest sendAt, and the ordering uses that row's sendAt. Rows
     * with a NULL parentUuid form one group of their own.
     */
    @Override
    public final ArrayList getAll() {
        // Each column is aliased to its own name, so the mapping below finds the same fifteen
        // names as in the select * queries. The SQL has no ?, so acquire gets 0.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select `messages`.`uuid` AS `uuid`, `messages`.`text` AS `text`, `messages`.`type` AS `type`, `messages`.`imageUrl` AS `imageUrl`, `messages`.`fromUuid` AS `fromUuid`, `messages`.`toUuid` AS `toUuid`, `messages`.`sendAt` AS `sendAt`, `messages`.`parentUuid` AS `parentUuid`, `messages`.`sync` AS `sync`, `messages`.`read` AS `read`, `messages`.`isFile` AS `isFile`, `messages`.`uploaded` AS `uploaded`, `messages`.`progress` AS `progress`, `messages`.`sessionUri` AS `sessionUri`, `messages`.`preview` AS `preview` from messages group by parentUuid order by sendAt DESC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Deletes the rows of parentUuid str whose sendAt is strictly less than time, and updates no
     * column. Example: with rows at 100, 200 and 300 and time 200, only the row at 100 is removed.
     * A null str matches no row.
     */
    @Override
    public final void updateTime(String str, long time) {
        this.database.assertNotSuspendingTransaction();
        DeleteOlderStatement deleteOlderStatement = this.deleteOlderStatement;
        SupportSQLiteStatement sqlStatementAcquire = deleteOlderStatement.acquire();
        if (str == null) {
            sqlStatementAcquire.bindNull(1);
        } else {
            sqlStatementAcquire.bindString(1, str);
        }
        // time binds to the second ?, which is the sendAt bound. A row whose sendAt equals time
        // always survives, and time 0 removes only rows with a negative sendAt.
        sqlStatementAcquire.bindLong(2, time);
        this.database.beginTransaction();
        try {
            sqlStatementAcquire.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            deleteOlderStatement.release(sqlStatementAcquire);
        }
    }

    /**
     * Counts unread rows (read=0) across all parentUuid values.
     */
    @Override
    public final int count() {
        // The SQL has no ?, so acquire gets 0 and nothing is bound.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select COUNT(*) from messages where  read=0", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            // COUNT(*) always yields one row, so moveToFirst() lands on it and column 0 holds the
            // count. The 0 fallback covers a cursor with no row.
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Returns every row with sync=0 across all parentUuid values, oldest sendAt first, with no
     * limit. Rows whose sync was set to 1 by deleteByChatId() drop out of this list.
     */
    @Override
    public final ArrayList getAllUnsent() {
        // sync=0 is the only filter, so unsent rows of every group come back together, read or
        // not.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select `messages`.`uuid` AS `uuid`, `messages`.`text` AS `text`, `messages`.`type` AS `type`, `messages`.`imageUrl` AS `imageUrl`, `messages`.`fromUuid` AS `fromUuid`, `messages`.`toUuid` AS `toUuid`, `messages`.`sendAt` AS `sendAt`, `messages`.`parentUuid` AS `parentUuid`, `messages`.`sync` AS `sync`, `messages`.`read` AS `read`, `messages`.`isFile` AS `isFile`, `messages`.`uploaded` AS `uploaded`, `messages`.`progress` AS `progress`, `messages`.`sessionUri` AS `sessionUri`, `messages`.`preview` AS `preview` from messages where sync=0 ORDER BY sendAt ASC", 0);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                Message message = new Message();
                message.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message.setSendAt(cursorQuery.getLong(columnIndex7));
                message.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message.progress = cursorQuery.getInt(columnIndex13);
                message.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                arrayList.add(message);
            }
            return arrayList;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Returns the row whose uuid equals str, or null if none matches. The query has no ORDER BY,
     * so if several rows share a uuid, the first one the cursor yields is taken.
     */
    @Override
    public final Message getById(String str) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select * from messages where uuid=?", 1);
        // str reaches bindString without the null check used in getLatestTimeByChatId() and
        // countByChatId().
        sqlQueryAcquire.bindString(1, str);
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            int columnIndex = m1.b_2.a(cursorQuery, "uuid");
            int columnIndex2 = m1.b_2.a(cursorQuery, "text");
            int columnIndex3 = m1.b_2.a(cursorQuery, "type");
            int columnIndex4 = m1.b_2.a(cursorQuery, "imageUrl");
            int columnIndex5 = m1.b_2.a(cursorQuery, "fromUuid");
            int columnIndex6 = m1.b_2.a(cursorQuery, "toUuid");
            int columnIndex7 = m1.b_2.a(cursorQuery, "sendAt");
            int columnIndex8 = m1.b_2.a(cursorQuery, "parentUuid");
            int columnIndex9 = m1.b_2.a(cursorQuery, "sync");
            int columnIndex10 = m1.b_2.a(cursorQuery, "read");
            int columnIndex11 = m1.b_2.a(cursorQuery, "isFile");
            int columnIndex12 = m1.b_2.a(cursorQuery, "uploaded");
            int columnIndex13 = m1.b_2.a(cursorQuery, "progress");
            int columnIndex14 = m1.b_2.a(cursorQuery, "sessionUri");
            int columnIndex15 = m1.b_2.a(cursorQuery, "preview");
            Message message = null;
            // A false moveToFirst() means no row has that uuid, and null is returned.
            if (cursorQuery.moveToFirst()) {
                Message message2 = new Message();
                message2.setUuid(cursorQuery.isNull(columnIndex) ? null : cursorQuery.getString(columnIndex));
                message2.setText(cursorQuery.isNull(columnIndex2) ? null : cursorQuery.getString(columnIndex2));
                message2.setType(cursorQuery.isNull(columnIndex3) ? null : cursorQuery.getString(columnIndex3));
                message2.setImageUrl(cursorQuery.isNull(columnIndex4) ? null : cursorQuery.getString(columnIndex4));
                message2.setFromUuid(cursorQuery.isNull(columnIndex5) ? null : cursorQuery.getString(columnIndex5));
                message2.setToUuid(cursorQuery.isNull(columnIndex6) ? null : cursorQuery.getString(columnIndex6));
                message2.setSendAt(cursorQuery.getLong(columnIndex7));
                message2.setParentUuid(cursorQuery.isNull(columnIndex8) ? null : cursorQuery.getString(columnIndex8));
                message2.setSync(cursorQuery.getInt(columnIndex9) != 0);
                message2.setRead(cursorQuery.getInt(columnIndex10) != 0);
                message2.isFile = cursorQuery.getInt(columnIndex11) != 0;
                message2.uploaded = cursorQuery.getInt(columnIndex12) != 0;
                message2.progress = cursorQuery.getInt(columnIndex13);
                message2.sessionUri = cursorQuery.isNull(columnIndex14) ? null : cursorQuery.getString(columnIndex14);
                message2.preview = cursorQuery.isNull(columnIndex15) ? null : cursorQuery.getString(columnIndex15);
                message = message2;
            }
            return message;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Returns the largest sendAt for parentUuid str as a Long. The result is null when there is no
     * row, when the stored sendAt is NULL, or when str is null, since parentUuid = NULL matches
     * nothing.
     */
    @Override
    public final Long getLatestTimeByChatId(String str) {
        // Only sendAt is selected, so column 0 of the cursor is that value and no Message is
        // built.
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select sendAt from messages where parentUuid=? order by sendAt DESC limit 1 ", 1);
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            Long lValueOf = null;
            // The isNull check keeps a NULL cell from becoming a number. The boxed Long lets
            // callers tell no value apart from 0.
            if (cursorQuery.moveToFirst() && !cursorQuery.isNull(0)) {
                lValueOf = Long.valueOf(cursorQuery.getLong(0));
            }
            return lValueOf;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }

    /**
     * Counts unread rows (read=0) for parentUuid str, and a null str counts nothing and returns 0.
     * Example: a group whose rows have read values 0, 0 and 1 returns 2.
     */
    @Override
    public final int countByChatId(String str) {
        RoomSQLiteQuery sqlQueryAcquire = RoomSQLiteQuery.acquire("select COUNT(*) from messages where parentUuid=? AND read=0", 1);
        if (str == null) {
            sqlQueryAcquire.bindNull(1);
        } else {
            sqlQueryAcquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor cursorQuery = this.database.query(sqlQueryAcquire);
        try {
            return cursorQuery.moveToFirst() ? cursorQuery.getInt(0) : 0;
        } finally {
            cursorQuery.close();
            sqlQueryAcquire.release();
        }
    }
}
