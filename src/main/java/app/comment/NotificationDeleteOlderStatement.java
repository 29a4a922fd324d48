/*
 * Holds the SQL that deletes notifications whose tt is below the bound value, keeping a row whose
 * tt equals it; NotificationDaoImpl.deleteOlderThan binds and runs it.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class NotificationDeleteOlderStatement extends SharedSQLiteStatement {
    public NotificationDeleteOlderStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "delete from notification where tt <?";
        return query;
    }
}
