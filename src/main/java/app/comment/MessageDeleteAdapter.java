package app.comment;

import in.telling.ly.model.Message;

import app.tasks.a0_2;
import app.tasks.l_2;

/**
 * Deletes one row per message, matched by uuid. A uuid that has no row changes nothing.
 */
public final class MessageDeleteAdapter extends l_2 {
    public MessageDeleteAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "DELETE FROM `messages` WHERE `uuid` = ?";
    }

    // Binds the message's uuid to the statement's parameter
    @Override
    public final void d(o1.f sqlStatement, Object obj) {
        Message message = (Message) obj;
        if (message.getUuid() == null) {
            sqlStatement.j0(1);
        } else {
            sqlStatement.u(1, message.getUuid());
        }
    }
}
