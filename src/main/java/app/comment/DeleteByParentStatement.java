/*
 * Supplies reusable SQL that deletes every messages row whose parentUuid equals the single bound
 * parameter.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteByParentStatement extends SharedSQLiteStatement {
    public DeleteByParentStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "delete from messages where parentUuid=?";
    }
}
