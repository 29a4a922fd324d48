/*
 * Inserts a Notification as one row of eleven columns, for NotificationDaoImpl.insert. id and tt
 * are bound as longs, and the nine string fields as text or SQL NULL, in the order of the column
 * list. OR IGNORE drops a row that conflicts with a stored one without an error, so the stored row
 * wins.
 */
package app.comment;

import in.telling.ly.model.Notification;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationInsert extends EntityInsertionAdapter {
    public NotificationInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // An id of 0 is stored as NULL so that SQLite assigns a new one.
        return "INSERT OR IGNORE INTO `notification` (`id`,`i`,`u`,`uid`,`a`,`n`,`g`,`t`,`b`,`f`,`tt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        Notification entity = (Notification) object;
        // For example, id 5 is written as 5 unless it conflicts with a stored row, in which case
        // OR IGNORE skips the whole insert.
        statement.bindLong(1, entity.getId());
        // Null strings become SQL NULL rather than the text null; the same pattern repeats for
        // positions 3 to 10.
        if (entity.getI() == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, entity.getI());
        }
        if (entity.getU() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getU());
        }
        if (entity.getUid() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getUid());
        }
        if (entity.getA() == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, entity.getA());
        }
        if (entity.getN() == null) {
            statement.bindNull(6);
        } else {
            statement.bindString(6, entity.getN());
        }
        if (entity.getG() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getG());
        }
        if (entity.getT() == null) {
            statement.bindNull(8);
        } else {
            statement.bindString(8, entity.getT());
        }
        if (entity.getB() == null) {
            statement.bindNull(9);
        } else {
            statement.bindString(9, entity.getB());
        }
        if (entity.getF() == null) {
            statement.bindNull(10);
        } else {
            statement.bindString(10, entity.getF());
        }
        // tt is the value deleteOlderThan compares against and getAll sorts by, newest first.
        statement.bindLong(11, entity.getTt());
    }
}
