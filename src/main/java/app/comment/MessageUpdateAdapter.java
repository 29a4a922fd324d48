package app.comment;

import in.telling.ly.model.Message;

import app.tasks.a0_2;
import app.tasks.l_2;

/**
 * Overwrites every column of the row matched by uuid. OR ABORT makes a constraint violation undo
 * this statement and raise.
 */
public final class MessageUpdateAdapter extends l_2 {
    public MessageUpdateAdapter(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "UPDATE OR ABORT `messages` SET `uuid` = ?,`text` = ?,`type` = ?,`imageUrl` = ?,`fromUuid` = ?,`toUuid` = ?,`sendAt` = ?,`parentUuid` = ?,`sync` = ?,`read` = ?,`isFile` = ?,`uploaded` = ?,`progress` = ?,`sessionUri` = ?,`preview` = ? WHERE `uuid` = ?";
    }

    // Binds all message columns, then the uuid for the WHERE clause
    @Override
    public final void d(o1.f sqlStatement, Object obj) {
        Message message = (Message) obj;
        if (message.getUuid() == null) {
            sqlStatement.j0(1);
        } else {
            sqlStatement.u(1, message.getUuid());
        }
        if (message.getText() == null) {
            sqlStatement.j0(2);
        } else {
            sqlStatement.u(2, message.getText());
        }
        if (message.getType() == null) {
            sqlStatement.j0(3);
        } else {
            sqlStatement.u(3, message.getType());
        }
        if (message.getImageUrl() == null) {
            sqlStatement.j0(4);
        } else {
            sqlStatement.u(4, message.getImageUrl());
        }
        if (message.getFromUuid() == null) {
            sqlStatement.j0(5);
        } else {
            sqlStatement.u(5, message.getFromUuid());
        }
        if (message.getToUuid() == null) {
            sqlStatement.j0(6);
        } else {
            sqlStatement.u(6, message.getToUuid());
        }
        sqlStatement.K(7, message.getSendAt());
        if (message.getParentUuid() == null) {
            sqlStatement.j0(8);
        } else {
            sqlStatement.u(8, message.getParentUuid());
        }
        sqlStatement.K(9, message.isSync() ? 1L : 0L);
        sqlStatement.K(10, message.isRead() ? 1L : 0L);
        sqlStatement.K(11, message.isFile ? 1L : 0L);
        sqlStatement.K(12, message.uploaded ? 1L : 0L);
        sqlStatement.K(13, message.progress);
        String str = message.sessionUri;
        if (str == null) {
            sqlStatement.j0(14);
        } else {
            sqlStatement.u(14, str);
        }
        String str2 = message.preview;
        if (str2 == null) {
            sqlStatement.j0(15);
        } else {
            sqlStatement.u(15, str2);
        }
        // Position 16 is the WHERE key and repeats the uuid from position 1. The row's uuid is
        // rewritten to the same value, so this adapter cannot change it.
        if (message.getUuid() == null) {
            sqlStatement.j0(16);
        } else {
            sqlStatement.u(16, message.getUuid());
        }
    }
}
