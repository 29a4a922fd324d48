package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Position 1 is parentUuid and position 2 the exclusive sendAt cutoff.
 */
public final class DeleteOlderStatement extends g0_2 {
    public DeleteOlderStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "delete from messages where parentUuid=? AND sendAt<?";
    }
}
