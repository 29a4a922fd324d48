/*
 * Rewrites whole messages rows. Room's update adapter runs this statement once per Message, and
 * bind() fills positions 1 to 15 with the new column values and position 16 with the uuid that
 * picks the row. OR ABORT makes a constraint violation throw and undo the current statement. In
 * update() that skips setTransactionSuccessful(), so the whole batch rolls back.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.Message;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MessageUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public MessageUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `messages` SET `uuid` = ?,`text` = ?,`type` = ?,`imageUrl` = ?,`fromUuid` = ?,`toUuid` = ?,`sendAt` = ?,`parentUuid` = ?,`sync` = ?,`read` = ?,`isFile` = ?,`uploaded` = ?,`progress` = ?,`sessionUri` = ?,`preview` = ? WHERE `uuid` = ?";
    }

    // Binds all message columns, then the uuid for the WHERE clause
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        Message message = (Message) obj;
        // Positions 1 to 15 follow the SET list in createQuery() in order, the same layout the
        // insert adapter uses. Booleans become 1 or 0 and null strings become SQL NULL.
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
        // sendAt at position 7 and progress at position 13 are the only values bound without a
        // null branch.
        sqlStatement.bindLong(7, message.getSendAt());
        if (message.getParentUuid() == null) {
            sqlStatement.bindNull(8);
        } else {
            sqlStatement.bindString(8, message.getParentUuid());
        }
        sqlStatement.bindLong(9, message.isSync() ? 1L : 0L);
        sqlStatement.bindLong(10, message.isRead() ? 1L : 0L);
        sqlStatement.bindLong(11, message.isFile ? 1L : 0L);
        sqlStatement.bindLong(12, message.uploaded ? 1L : 0L);
        sqlStatement.bindLong(13, message.progress);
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
        // The uuid is bound a second time for WHERE, so the SET writes back the same uuid and this
        // path never changes a row's uuid. A null uuid matches no row, so nothing is updated.
        if (message.getUuid() == null) {
            sqlStatement.bindNull(16);
        } else {
            sqlStatement.bindString(16, message.getUuid());
        }
    }
}
