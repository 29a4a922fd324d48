/*
 * Rewrites all six columns of the likes row whose i equals the Like's i; LikeDaoImpl.update runs
 * it inside a transaction. OR ABORT makes a constraint conflict stop the statement with an error
 * instead of skipping the row.
 */
package app.comment;

import in.telling.ly.model.Like;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LikeUpdateAdapter extends EntityDeletionOrUpdateAdapter {
    public LikeUpdateAdapter(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "UPDATE OR ABORT `likes` SET `i` = ?,`r` = ?,`u` = ?,`d` = ?,`s` = ?,`del` = ? WHERE `i` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        Like entity = (Like) object;
        if (entity.getI() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getI());
        }
        statement.bindLong(2, entity.getR());
        statement.bindLong(3, entity.getU());
        if (entity.getD() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getD());
        }
        final int _tmp;
        _tmp = entity.getS() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDel() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
        // Position 7 feeds the WHERE clause with the same i as position 1, so the key itself stays
        // unchanged; a null i here matches no row and nothing is updated.
        if (entity.getI() == null) {
            statement.bindNull(7);
        } else {
            statement.bindString(7, entity.getI());
        }
    }
}
