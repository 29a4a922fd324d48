package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

/**
 * Position 1 is the new preview and position 2 the uuid of the row.
 */
public final class UpdatePreviewStatement extends g0_2 {
    public UpdatePreviewStatement(a0_2 database) {
        super(database);
    }

    @Override
    public final String b() {
        return "update messages SET preview=? where uuid=?";
    }
}
