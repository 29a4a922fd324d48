package m1;

import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Short name TellingDatabase_Impl keeps for androidx.room.util.TableInfo (and a_2 for
 * TableInfo.Column); each member hands on to the served room-runtime.
 */
public final class d_2 {
    public final TableInfo info;

    /** new TableInfo(name, columns, foreignKeys, indices). */
    public d_2(String name, Map<String, a_2> columns, Set<TableInfo.ForeignKey> foreignKeys, Set<TableInfo.Index> indices) {
        Map<String, TableInfo.Column> real = new HashMap<>();
        for (Map.Entry<String, a_2> e : columns.entrySet()) {
            real.put(e.getKey(), e.getValue().column);
        }
        this.info = new TableInfo(name, real, foreignKeys, indices);
    }

    private d_2(TableInfo info) {
        this.info = info;
    }

    /** TableInfo.read(db, table). */
    public static d_2 a(SupportSQLiteDatabase db, String table) {
        return new d_2(TableInfo.read(db, table));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof d_2 && info.equals(((d_2) o).info);
    }

    @Override
    public int hashCode() {
        return info.hashCode();
    }

    @Override
    public String toString() {
        return info.toString();
    }

    /** TableInfo.Column, with the arguments in the order the generated code passes them. */
    public static final class a_2 {
        public final TableInfo.Column column;

        public a_2(int primaryKeyPosition, int createdFrom, String name, String type, String defaultValue, boolean notNull) {
            this.column = new TableInfo.Column(name, type, notNull, primaryKeyPosition, defaultValue, createdFrom);
        }
    }
}
