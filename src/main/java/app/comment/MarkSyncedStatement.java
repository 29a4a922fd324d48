/*
 * Supplies reusable SQL that sets sync to 1 on messages rows whose uuid equals the one bound
 * parameter.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkSyncedStatement extends SharedSQLiteStatement {
    public MarkSyncedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update messages SET sync=1 where uuid=?";
    }
}
