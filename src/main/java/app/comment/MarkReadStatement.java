package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Sets read=1 on the single row that has this uuid.
 */
public final class MarkReadStatement extends g0_2 {
    public MarkReadStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update messages SET read=1 where uuid=?";
    }
}
