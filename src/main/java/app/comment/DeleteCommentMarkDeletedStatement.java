/*
 * Supplies the SQL that sets delete to 1 on DeleteComment rows with a given uuid, keeping them in
 * the table; DeleteCommentDaoImpl.deleteByRefId executes it.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class DeleteCommentMarkDeletedStatement extends SharedSQLiteStatement {
    public DeleteCommentMarkDeletedStatement(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        final String query = "update DeleteComment SET `delete`=1 where uuid=?";
        return query;
    }
}
