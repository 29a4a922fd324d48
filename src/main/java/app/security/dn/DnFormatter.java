/*
 * Keeps name/value pairs as one flat array, with names at even indices and each value right after
 * its name, copied from a Builder's list, and prints them as "name: value" lines; null entries
 * print as "null".
 */
package app.security.dn;

import java.util.ArrayList;

public final class DnFormatter {
    public final String[] entries;

    public DnFormatter(Builder builder) {
        ArrayList items = builder.items;
        // The array is a snapshot, so items added to the builder later are not seen.
        this.entries = (String[]) items.toArray(new String[items.size()]);
    }

    @Override
    public final String toString() {
        String name;
        StringBuilder sb = new StringBuilder();
        // Integer division drops an unpaired last entry, so five entries print two lines.
        int length = this.entries.length / 2;
        for (int i = 0; i < length; i++) {
            int index = i * 2;
            String value = null;
            String[] names = this.entries;
            if (index < 0 || index >= names.length) {
                name = null;
            } else {
                name = names[index];
            }
            sb.append(name);
            sb.append(": ");
            int valueIndex = index + 1;
            if (valueIndex >= 0) {
                String[] values = this.entries;
                if (valueIndex < values.length) {
                    value = values[valueIndex];
                }
            }
            sb.append(value);
            sb.append("\n");
        }
        return sb.toString();
    }

    public static final class Builder {
        public final ArrayList items = new ArrayList(20);
    }
}
