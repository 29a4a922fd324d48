package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

public final class DeleteCommentMarkDeletedStatement extends g0_2 {
    public DeleteCommentMarkDeletedStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // delete is quoted because DELETE is an SQL keyword.
        final String query = "update DeleteComment SET `delete`=1 where uuid=?";
        return query;
    }
}
