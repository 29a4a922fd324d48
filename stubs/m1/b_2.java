package m1;

import android.database.Cursor;

import androidx.room.util.CursorUtil;

/**
 * Short name the Room DAO code (app/comment) keeps for androidx.room.util.CursorUtil; each member
 * hands on to the served room-runtime.
 */
public final class b_2 {
    private b_2() {
    }

    /** CursorUtil.getColumnIndexOrThrow. */
    public static int a(Cursor cursor, String name) {
        return CursorUtil.getColumnIndexOrThrow(cursor, name);
    }
}
