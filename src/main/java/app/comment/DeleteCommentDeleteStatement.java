/*
 * Supplies the SQL that removes DeleteComment rows by uuid; DeleteCommentDaoImpl.deleteByUuid
 * acquires it, binds the uuid to the one placeholder and executes it.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCommentDeleteStatement extends SharedSQLiteStatement {
    public DeleteCommentDeleteStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "delete from DeleteComment where uuid=?";
        return query;
    }
}
