/*
 * Supplies reusable SQL that sets read to 1 on every messages row whose parentUuid equals the one
 * bound parameter.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MarkParentReadStatement extends SharedSQLiteStatement {
    public MarkParentReadStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update messages SET read=1 where parentUuid=?";
    }
}
