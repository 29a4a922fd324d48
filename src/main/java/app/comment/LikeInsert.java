package app.comment;

import in.telling.ly.model.Like;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

public final class LikeInsert extends l_2 {
    public LikeInsert(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR IGNORE: a conflicting stored row is kept and this insert is dropped without error.
        return "INSERT OR IGNORE INTO `likes` (`i`,`r`,`u`,`d`,`s`,`del`) VALUES (?,?,?,?,?,?)";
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
        // Booleans go in as 1 or 0, which matches the nonzero test used on reads.
        _tmp = entity.getS() ? 1 : 0;
        statement.K(5, _tmp);
        final int _tmp_1;
        _tmp_1 = entity.getDel() ? 1 : 0;
        statement.K(6, _tmp_1);
    }
}
