// Stand-in for Cloud Firestore's FieldValue (firebase-firestore is not served): sentinels that
// the in-memory backend resolves against the stored value when the write is applied.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import com.google.firebase.StubClassMapper;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class FieldValue {
    static final int DELETE = 0, SERVER_TIMESTAMP = 1, INCREMENT = 2, ARRAY_UNION = 3, ARRAY_REMOVE = 4;
    final int kind;
    final Object operand;

    FieldValue(int kind, Object operand) {
        this.kind = kind;
        this.operand = operand;
    }

    public static FieldValue delete() {
        return new FieldValue(DELETE, null) { };
    }

    public static FieldValue serverTimestamp() {
        return new FieldValue(SERVER_TIMESTAMP, null) { };
    }

    public static FieldValue increment(long l) {
        return new FieldValue(INCREMENT, l) { };
    }

    public static FieldValue increment(double l) {
        return new FieldValue(INCREMENT, l) { };
    }

    public static FieldValue arrayUnion(Object... elements) {
        return new FieldValue(ARRAY_UNION, StubClassMapper.toPlain(Arrays.asList(elements))) { };
    }

    public static FieldValue arrayRemove(Object... elements) {
        return new FieldValue(ARRAY_REMOVE, StubClassMapper.toPlain(Arrays.asList(elements))) { };
    }

    /** The value to store, given the one stored before. */
    Object apply(Object old) {
        switch (kind) {
            // Resolves to the client clock when the write is applied, where Cloud Firestore fills
            // in the server's time.
            case SERVER_TIMESTAMP:
                return Timestamp.now();
            case INCREMENT:
                if (!(old instanceof Number)) return operand;
                if (old instanceof Long && operand instanceof Long) return (Long) old + (Long) operand;
                return ((Number) old).doubleValue() + ((Number) operand).doubleValue();
            default:
                List<Object> out = old instanceof List ? new ArrayList<>((List<?>) old) : new ArrayList<>();
                for (Object e : (List<?>) operand) {
                    if (kind == ARRAY_UNION && !Values.contains(out, e)) out.add(e);
                    if (kind == ARRAY_REMOVE) out.removeIf(o -> Values.same(o, e));
                }
                return out;
        }
    }
}
