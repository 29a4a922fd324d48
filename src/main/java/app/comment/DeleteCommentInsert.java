package app.comment;

import in.telling.ly.model.DeleteComment;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

/**
 * Binds a DeleteComment to the six placeholders in the column order listed in b(). Reordering
 * either side breaks the other.
 */
public final class DeleteCommentInsert extends l_2 {
    public DeleteCommentInsert(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR IGNORE: on a conflict with a stored row, nothing is written and no error is raised.
        return "INSERT OR IGNORE INTO `DeleteComment` (`uuid`,`sendAt`,`refId`,`type`,`sync`,`delete`) VALUES (?,?,?,?,?,?)";
    }

    @Override
    public final void d(f statement, Object object) {
        DeleteComment entity = (DeleteComment) object;
        if (entity.getUuid() == null) {
            statement.j0(1);
        } else {
            statement.u(1, entity.getUuid());
        }
        statement.K(2, entity.getSendAt());
        if (entity.getRefId() == null) {
            statement.j0(3);
        } else {
            statement.u(3, entity.getRefId());
        }
        if (entity.getType() == null) {
            statement.j0(4);
        } else {
            statement.u(4, entity.getType());
        }
        final int _tmp;
        // Booleans are written as 1 or 0, which matches the nonzero test used when reading.
        _tmp = entity.getSync() ? 1 : 0;
        statement.K(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDelete() ? 1 : 0;
        statement.K(6, _tmp_1);
    }
}
