package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Sets sync=1 for one uuid. MessageDaoImpl.deleteByChatId runs it.
 */
public final class MarkSyncedStatement extends g0_2 {
    public MarkSyncedStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update messages SET sync=1 where uuid=?";
    }
}
