/*
 * Inserts a Like as one likes row of six columns, for LikeDaoImpl.insert. OR IGNORE keeps a stored
 * row when the new one conflicts with it, so re-inserting leaves that row as it was.
 */
package app.comment;

import in.telling.ly.model.Like;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LikeInsert extends EntityInsertionAdapter {
    public LikeInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR IGNORE INTO `likes` (`i`,`r`,`u`,`d`,`s`,`del`) VALUES (?,?,?,?,?,?)";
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
        // Booleans go in as 1 or 0, e.g. getS() false binds 0, which is exactly what getAll's s=0
        // filter selects.
        _tmp = entity.getS() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDel() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
    }
}
