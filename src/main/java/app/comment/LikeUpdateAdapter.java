package app.comment;

import in.telling.ly.model.Like;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

public final class LikeUpdateAdapter extends l_2 {
    public LikeUpdateAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Every column is overwritten from the object, i included. Since the WHERE clause uses the
        // same i, the key stays the same.
        return "UPDATE OR ABORT `likes` SET `i` = ?,`r` = ?,`u` = ?,`d` = ?,`s` = ?,`del` = ? WHERE `i` = ?";
    }

    @Override
    public final void d(f statement, Object object) {
        Like entity = (Like) object;
        if (entity.getI() == null) {
            statement.j0(1);
        } else {
            statement.u(1, entity.getI());
        }
        statement.K(2, entity.getR());
        statement.K(3, entity.getU());
        if (entity.getD() == null) {
            statement.j0(4);
        } else {
            statement.u(4, entity.getD());
        }
        final int _tmp;
        _tmp = entity.getS() ? 1 : 0;
        statement.K(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDel() ? 1 : 0;
        statement.K(6, _tmp_1);
        // Position 7 binds i again for the WHERE clause, so the row is located by the object's own
        // i.
        if (entity.getI() == null) {
            statement.j0(7);
        } else {
            statement.u(7, entity.getI());
        }
    }
}
