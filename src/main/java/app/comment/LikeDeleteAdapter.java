/*
 * Deletes a likes row by the i of a Like; LikeDaoImpl.delete runs it inside a transaction. A null
 * i binds NULL, which matches no row in SQL, so nothing is deleted.
 */
package app.comment;

import in.telling.ly.model.Like;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LikeDeleteAdapter extends EntityDeletionOrUpdateAdapter {
    public LikeDeleteAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `likes` WHERE `i` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        Like entity = (Like) object;
        if (entity.getI() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getI());
        }
    }
}
