package app.comment;

import in.telling.ly.model.Like;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

public final class LikeDeleteAdapter extends l_2 {
    public LikeDeleteAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // Matches on i alone; rows whose i differs are never touched.
        return "DELETE FROM `likes` WHERE `i` = ?";
    }

    @Override
    public final void d(f statement, Object object) {
        Like entity = (Like) object;
        if (entity.getI() == null) {
            statement.j0(1);
        } else {
            statement.u(1, entity.getI());
        }
    }
}
