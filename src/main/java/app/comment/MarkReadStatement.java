/*
 * Supplies reusable SQL that sets read to 1 on messages rows whose uuid equals the one bound
 * parameter.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkReadStatement extends SharedSQLiteStatement {
    public MarkReadStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update messages SET read=1 where uuid=?";
    }
}
