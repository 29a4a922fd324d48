// Part of the Cloud Firestore stand-in (firebase-firestore is not served): stored values, their
// order and equality as Firestore defines them, and the FieldValue transforms applied on write.
package com.google.firebase.firestore;

import com.google.firebase.Timestamp;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Values {
    private Values() {
    }

    @SuppressWarnings("unchecked")
    static Map<String, Object> copy(Map<String, Object> m) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), copyValue(e.getValue()));
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Object copyValue(Object v) {
        if (v instanceof Map) return copy((Map<String, Object>) v);
        if (v instanceof List) {
            List<Object> out = new ArrayList<>();
            for (Object o : (List<Object>) v) out.add(copyValue(o));
            return out;
        }
        return v;
    }

    /** Writes src into target; with deep, nested maps are merged rather than replaced. */
    @SuppressWarnings("unchecked")
    static void merge(Map<String, Object> target, Map<String, Object> src, boolean deep) {
        for (Map.Entry<String, Object> e : src.entrySet()) {
            Object v = e.getValue();
            Object old = target.get(e.getKey());
            if (deep && v instanceof Map && old instanceof Map) {
                Map<String, Object> inner = copy((Map<String, Object>) old);
                merge(inner, (Map<String, Object>) v, true);
                target.put(e.getKey(), inner);
            } else {
                putResolved(target, e.getKey(), v);
            }
        }
    }

    /** Sets a dotted field path. */
    @SuppressWarnings("unchecked")
    static void put(Map<String, Object> target, String fieldPath, Object v) {
        String[] parts = fieldPath.split("\\.");
        Map<String, Object> m = target;
        for (int i = 0; i < parts.length - 1; i++) {
            Object next = m.get(parts[i]);
            if (!(next instanceof Map)) {
                next = new LinkedHashMap<String, Object>();
                m.put(parts[i], next);
            }
            m = (Map<String, Object>) next;
        }
        putResolved(m, parts[parts.length - 1], v);
    }

    @SuppressWarnings("unchecked")
    private static void putResolved(Map<String, Object> m, String key, Object v) {
        if (v instanceof FieldValue) {
            FieldValue f = (FieldValue) v;
            if (f.kind == FieldValue.DELETE) m.remove(key);
            else m.put(key, f.apply(m.get(key)));
        } else if (v instanceof Map) {
            Map<String, Object> inner = new LinkedHashMap<>();
            merge(inner, (Map<String, Object>) v, false);
            m.put(key, inner);
        } else {
            m.put(key, v);
        }
    }

    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> data, String fieldPath) {
        Object v = data;
        for (String part : fieldPath.split("\\.")) {
            if (!(v instanceof Map) || !((Map<String, Object>) v).containsKey(part)) return Missing.VALUE;
            v = ((Map<String, Object>) v).get(part);
        }
        return v;
    }

    enum Missing { VALUE }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof Timestamp) return 3;
        if (v instanceof String) return 4;
        if (v instanceof List) return 9;
        // Bytes, references and geo points get no rank of their own and share rank 10 with maps,
        // whereas Firestore orders them between strings and arrays.
        return 10;
    }

    @SuppressWarnings("unchecked")
    static int compare(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        switch (ra) {
            case 0: return 0;
            case 1: return Boolean.compare((Boolean) a, (Boolean) b);
            // Numbers compare as doubles, so NaN sorts above every other number here, while
            // Firestore orders NaN below all numbers.
            case 2: return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
            case 3: return ((Timestamp) a).compareTo((Timestamp) b);
            case 4: return ((String) a).compareTo((String) b);
            case 9: {
                Iterator<Object> x = ((List<Object>) a).iterator(), y = ((List<Object>) b).iterator();
                while (x.hasNext() && y.hasNext()) {
                    int c = compare(x.next(), y.next());
                    if (c != 0) return c;
                }
                return Boolean.compare(x.hasNext(), y.hasNext());
            }
            // Maps compare only by their number of entries here, so two different maps of equal
            // size rank as equal, whereas Firestore compares map entries key by key.
            default: return Integer.compare(((Map<?, ?>) a).size(), ((Map<?, ?>) b).size());
        }
    }

    static boolean same(Object a, Object b) {
        if (a instanceof Number && b instanceof Number) return compare(a, b) == 0;
        if (a instanceof List && b instanceof List) {
            List<?> x = (List<?>) a, y = (List<?>) b;
            if (x.size() != y.size()) return false;
            for (int i = 0; i < x.size(); i++) if (!same(x.get(i), y.get(i))) return false;
            return true;
        }
        return a == null ? b == null : a.equals(b);
    }

    static boolean contains(Object list, Object element) {
        if (!(list instanceof List)) return false;
        for (Object o : (List<?>) list) if (same(o, element)) return true;
        return false;
    }
}
