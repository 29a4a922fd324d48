package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

public final class NotificationDeleteOlderStatement extends g0_2 {
    public NotificationDeleteOlderStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Strictly less than, so a row whose tt equals the argument stays.
        final String query = "delete from notification where tt <?";
        return query;
    }
}
