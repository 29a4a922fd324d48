/*
 * Supplies reusable SQL deleting messages rows with parentUuid equal to parameter 1 and sendAt
 * strictly below parameter 2.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteOlderStatement extends SharedSQLiteStatement {
    public DeleteOlderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from messages where parentUuid=? AND sendAt<?";
    }
}
