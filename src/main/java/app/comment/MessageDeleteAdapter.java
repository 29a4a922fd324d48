/*
 * Deletes messages rows by uuid. Room's deletion adapter runs this SQL once per entity, binding
 * each Message's uuid as the only parameter.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.Message;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class MessageDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public MessageDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `messages` WHERE `uuid` = ?";
    }

    // Binds the message's uuid to the statement's parameter
    @Override
    public final void bind(SupportSQLiteStatement sqlStatement, Object obj) {
        Message message = (Message) obj;
        // A null uuid binds NULL, and uuid = NULL matches no row in SQL, so that message deletes
        // nothing.
        if (message.getUuid() == null) {
            sqlStatement.bindNull(1);
        } else {
            sqlStatement.bindString(1, message.getUuid());
        }
    }
}
