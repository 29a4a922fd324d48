package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

public final class LikeMarkSyncedStatement extends g0_2 {
    public LikeMarkSyncedStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // s=1 hides the row from getAll, which lists only s=0.
        final String query = "update likes SET s=1 where i=?";
        return query;
    }
}
