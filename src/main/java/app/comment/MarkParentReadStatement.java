package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Sets read=1 on every row that shares one parentUuid.
 */
public final class MarkParentReadStatement extends g0_2 {
    public MarkParentReadStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update messages SET read=1 where parentUuid=?";
    }
}
