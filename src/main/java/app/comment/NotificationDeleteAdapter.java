/*
 * Deletes one notification row for NotificationDaoImpl.delete, matched on id, which is the only
 * field it binds. The id is bound as a long with no null case, so it must equal the stored id for
 * a row to go.
 */
package app.comment;

import in.telling.ly.model.Notification;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public NotificationDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `notification` WHERE `id` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        statement.bindLong(1, ((Notification) object).getId());
    }
}
