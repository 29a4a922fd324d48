package app.comment;

import in.telling.ly.model.Notification;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

public final class NotificationDeleteAdapter extends l_2 {
    public NotificationDeleteAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `notification` WHERE `id` = ?";
    }

    @Override
    public final void d(f statement, Object object) {
        // Matches by id only; an id that is not stored removes nothing.
        statement.K(1, ((Notification) object).getId());
    }
}
