package app.comment;

import in.telling.ly.model.LikeCommentCount;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

public final class LikeCommentCountInsert extends l_2 {
    public LikeCommentCountInsert(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // OR REPLACE: a conflicting stored row is removed first, so an insert overwrites every
        // counter, not only the changed ones.
        return "INSERT OR REPLACE INTO `LikeCount` (`id`,`c`,`m`,`u`,`ic_l`,`ic_d`,`ic_h`,`ic_sup`,`ic_s`,`ic_a`) VALUES (?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f statement, Object object) {
        LikeCommentCount entity = (LikeCommentCount) object;
        if (entity.getId() == null) {
            statement.j0(1);
        } else {
            statement.u(1, entity.getId());
        }
        // Positions 2 to 10 follow the column list in b(); changing one side alone breaks the
        // binding.
        statement.K(2, entity.getC());
        statement.K(3, entity.getM());
        statement.K(4, entity.getU());
        statement.K(5, entity.getIc_l());
        statement.K(6, entity.getIc_d());
        statement.K(7, entity.getIc_h());
        statement.K(8, entity.getIc_sup());
        statement.K(9, entity.getIc_s());
        statement.K(10, entity.getIc_a());
    }
}
