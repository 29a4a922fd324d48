/*
 * Writes new messages rows. insert() acquires this adapter's statement, and bind() copies one
 * Message's fifteen fields into its parameters before each executeInsert(). Because of OR IGNORE,
 * a row that breaks a UNIQUE, PRIMARY KEY, NOT NULL or CHECK constraint is skipped without an
 * error, so the call gives no sign that it was dropped.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.Message;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class MessageInsertAdapter extends EntityInsertionAdapter {
    public MessageInsertAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `messages` (`uuid`,`text`,`type`,`imageUrl`,`fromUuid`,`toUuid`,`sendAt`,`parentUuid`,`sync`,`read`,`isFile`,`uploaded`,`progress`,`sessionUri`,`preview`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }

    // Binds all message columns to the statement's parameters
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        // Positions 1 to 15 follow the column list in createQuery(), so changing one means changing the
        // other. Booleans are written as 1 or 0.
        Message message = (Message) obj;
        // Each nullable String field binds SQL NULL when null instead of calling bindString, and
        // non-null values are bound as text.
        if (message.getUuid() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, message.getUuid());
        }
        if (message.getText() == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, message.getText());
        }
        if (message.getType() == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, message.getType());
        }
        if (message.getImageUrl() == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, message.getImageUrl());
        }
        if (message.getFromUuid() == null) {
            sqlStatement.bindNull(5);
        } else {
            sqlStatement.bindString(5, message.getFromUuid());
        }
        if (message.getToUuid() == null) {
            sqlStatement.bindNull(6);
        } else {
            sqlStatement.bindString(6, message.getToUuid());
        }
        // sendAt is bound as an integer with no check, so the value on the Message is stored
        // unchanged.
        sqlStatement.bindLong(7, message.getSendAt());
        if (message.getParentUuid() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, message.getParentUuid());
        }
        // Example: a Message that is synced and unread binds 1 at position 9 and 0 at position 10.
        sqlStatement.bindLong(9, message.isSync() ? 1L : 0L);
        sqlStatement.bindLong(10, message.isRead() ? 1L : 0L);
        sqlStatement.bindLong(11, message.isFile ? 1L : 0L);
        sqlStatement.bindLong(12, message.uploaded ? 1L : 0L);
        // progress is bound as an integer as it stands, with no range check.
        sqlStatement.bindLong(13, message.progress);
        // sessionUri and preview are read from public fields rather than getters, but they get the
        // same null handling as the earlier strings.
        String str = message.sessionUri;
        if (str == null) {
            sqlStatement.bindNull(14);
        } else {
            sqlStatement.bindString(14, str);
        }
        String str2 = message.preview;
        if (str2 == null) {
            sqlStatement.bindNull(15);
        } else {
            sqlStatement.bindString(15, str2);
        }
    }
}
