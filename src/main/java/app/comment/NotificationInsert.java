package app.comment;

import in.telling.ly.model.Notification;

import app.tasks.a0_2;
import app.tasks.l_2;
import o1.f;

/**
 * Binds a Notification to the eleven placeholders in column order. Each of the nine string fields
 * is checked for null separately.
 */
public final class NotificationInsert extends l_2 {
    public NotificationInsert(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        // An id of 0 is stored as NULL so that SQLite assigns a new one.
        return "INSERT OR IGNORE INTO `notification` (`id`,`i`,`u`,`uid`,`a`,`n`,`g`,`t`,`b`,`f`,`tt`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
    }

    @Override
    public final void d(f statement, Object object) {
        Notification entity = (Notification) object;
        // Pass 0 for a new notification. Any other id is stored as given, and if it clashes with a
        // stored row, OR IGNORE skips the insert without error.
        statement.K(1, entity.getId());
        if (entity.getI() == null) {
            statement.j0(2);
        } else {
            statement.u(2, entity.getI());
        }
        if (entity.getU() == null) {
            statement.j0(3);
        } else {
            statement.u(3, entity.getU());
        }
        if (entity.getUid() == null) {
            statement.j0(4);
        } else {
            statement.u(4, entity.getUid());
        }
        if (entity.getA() == null) {
            statement.j0(5);
        } else {
            statement.u(5, entity.getA());
        }
        if (entity.getN() == null) {
            statement.j0(6);
        } else {
            statement.u(6, entity.getN());
        }
        if (entity.getG() == null) {
            statement.j0(7);
        } else {
            statement.u(7, entity.getG());
        }
        if (entity.getT() == null) {
            statement.j0(8);
        } else {
            statement.u(8, entity.getT());
        }
        if (entity.getB() == null) {
            statement.j0(9);
        } else {
            statement.u(9, entity.getB());
        }
        if (entity.getF() == null) {
            statement.j0(10);
        } else {
            statement.u(10, entity.getF());
        }
        // tt is the field that getAll sorts by and that deleteOlderThan compares against.
        statement.K(11, entity.getTt());
    }
}
