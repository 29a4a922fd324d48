/*
 * Holds the SQL that sets s to 1 for the likes row with a given i, which removes that row from
 * LikeDaoImpl.getAll's s=0 result.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class LikeMarkSyncedStatement extends SharedSQLiteStatement {
    public LikeMarkSyncedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "update likes SET s=1 where i=?";
        return query;
    }
}
