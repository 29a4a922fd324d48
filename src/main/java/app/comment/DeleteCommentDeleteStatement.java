package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

public final class DeleteCommentDeleteStatement extends g0_2 {
    public DeleteCommentDeleteStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Removes the row itself, unlike the update that only sets delete.
        final String query = "delete from DeleteComment where uuid=?";
        return query;
    }
}
