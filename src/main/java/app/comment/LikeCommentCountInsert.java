/*
 * Writes a LikeCommentCount as one LikeCount row of ten columns: the id as a string or SQL NULL,
 * and the nine counters as longs. OR REPLACE removes any row the new one conflicts with before
 * inserting it. Each insert therefore overwrites the whole stored row rather than merging fields.
 */
package app.comment;

import in.telling.ly.model.LikeCommentCount;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class LikeCommentCountInsert extends EntityInsertionAdapter {
    public LikeCommentCountInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `LikeCount` (`id`,`c`,`m`,`u`,`ic_l`,`ic_d`,`ic_h`,`ic_sup`,`ic_s`,`ic_a`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        LikeCommentCount entity = (LikeCommentCount) object;
        // A null id becomes SQL NULL rather than the text null.
        if (entity.getId() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getId());
        }
        // Positions 2 to 10 follow the column list in createQuery(); changing one side alone breaks the
        // binding.
        statement.bindLong(2, entity.getC());
        statement.bindLong(3, entity.getM());
        statement.bindLong(4, entity.getU());
        statement.bindLong(5, entity.getIc_l());
        statement.bindLong(6, entity.getIc_d());
        statement.bindLong(7, entity.getIc_h());
        statement.bindLong(8, entity.getIc_sup());
        statement.bindLong(9, entity.getIc_s());
        statement.bindLong(10, entity.getIc_a());
    }
}
