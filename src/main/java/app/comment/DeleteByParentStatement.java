package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Removes every row that shares one parentUuid, in one statement.
 */
public final class DeleteByParentStatement extends g0_2 {
    public DeleteByParentStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from messages where parentUuid=?";
    }
}
