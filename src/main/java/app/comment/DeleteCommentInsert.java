/*
 * Inserts a DeleteComment as one row of six columns, for DeleteCommentDaoImpl.insertDeleteComment
 * inside its transaction. Null strings are bound as SQL NULL, sendAt goes in as a long, and the
 * two booleans go in as 1 or 0.
 */
package app.comment;

import in.telling.ly.model.DeleteComment;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Binds a DeleteComment to the six placeholders in the column order listed in createQuery(). Reordering
 * either side breaks the other.
 */
public final class DeleteCommentInsert extends EntityInsertionAdapter {
    public DeleteCommentInsert(RoomDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        // OR IGNORE means a row that would break a uniqueness constraint is dropped without an
        // error, and the stored row stays unchanged.
        return "INSERT OR IGNORE INTO `DeleteComment` (`uuid`,`sendAt`,`refId`,`type`,`sync`,`delete`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object object) {
        DeleteComment entity = (DeleteComment) object;
        if (entity.getUuid() == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, entity.getUuid());
        }
        statement.bindLong(2, entity.getSendAt());
        if (entity.getRefId() == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, entity.getRefId());
        }
        if (entity.getType() == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, entity.getType());
        }
        final int _tmp;
        // For example, getSync() true binds 1 and false binds 0, which matches the DAO reading any
        // nonzero value back as true.
        _tmp = entity.getSync() ? 1 : 0;
        statement.bindLong(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDelete() ? 1 : 0;
        statement.bindLong(6, _tmp_1);
    }
}
