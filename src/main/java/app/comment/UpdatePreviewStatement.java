/*
 * Supplies reusable SQL that writes parameter 1 into preview on messages rows whose uuid equals
 * parameter 2.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UpdatePreviewStatement extends SharedSQLiteStatement {
    public UpdatePreviewStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "update messages SET preview=? where uuid=?";
    }
}
