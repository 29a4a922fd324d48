// Part of the Realtime Database stand-in (firebase-database is not served): paths, the value
// tree (maps of maps, leaves String/Long/Double/Boolean), server values and child order.
package com.google.firebase.database;

import com.google.firebase.StubClassMapper;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class Tree {
    private Tree() {
    }

    static String normalize(String path) {
        StringBuilder out = new StringBuilder();
        for (String part : path.split("/")) {
            if (part.isEmpty()) continue;
            if (!part.startsWith(".info") && !part.equals(".info") && part.matches(".*[.#$\\[\\]].*")) {
                throw new DatabaseException("Invalid Firebase Database path: " + path + ". Firebase Database paths must not contain '.', '#', '$', '[', or ']'");
            }
            if (out.length() > 0) out.append('/');
            out.append(part);
        }
        return out.toString();
    }

    static String join(String a, String b) {
        return a.isEmpty() ? b : b.isEmpty() ? a : a + "/" + b;
    }

    @SuppressWarnings("unchecked")
    static Object get(Map<String, Object> root, String path) {
        Object v = root;
        if (path.isEmpty()) {
            Map<String, Object> top = new LinkedHashMap<>(root);
            top.remove(".info");
            return top.isEmpty() ? null : top;
        }
        for (String part : path.split("/")) {
            if (!(v instanceof Map)) return null;
            v = ((Map<String, Object>) v).get(part);
        }
        return v;
    }

    /** Writes a plain value (null deletes) and drops parents left empty. */
    @SuppressWarnings("unchecked")
    static void set(Map<String, Object> root, String path, Object value) {
        value = plain(value);
        if (path.isEmpty()) {
            Object info = root.get(".info");
            root.clear();
            if (value instanceof Map) root.putAll((Map<String, Object>) value);
            root.put(".info", info);
            return;
        }
        String[] parts = path.split("/");
        List<Map<String, Object>> chain = new ArrayList<>();
        Map<String, Object> m = root;
        for (int i = 0; i < parts.length - 1; i++) {
            chain.add(m);
            Object next = m.get(parts[i]);
            if (!(next instanceof Map)) {
                if (value == null) return;
                next = new LinkedHashMap<String, Object>();
                m.put(parts[i], next);
            }
            m = (Map<String, Object>) next;
        }
        if (value == null) m.remove(parts[parts.length - 1]);
        else m.put(parts[parts.length - 1], value);
        for (int i = parts.length - 2; i >= 0 && m.isEmpty(); i--) {
            chain.get(i).remove(parts[i]);
            m = chain.get(i);
        }
    }

    /** Turns what setValue gets into stored values: beans to maps, lists to index maps, ServerValue resolved. */
    @SuppressWarnings("unchecked")
    static Object plain(Object v) {
        v = StubClassMapper.toPlain(v);
        if (v instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) v;
            // Fills in this device's clock when the write is applied, where the real database
            // fills in the server's time.
            if (m.size() == 1 && "timestamp".equals(m.get(".sv"))) return System.currentTimeMillis();
            Map<String, Object> out = new LinkedHashMap<>();
            for (Map.Entry<String, Object> e : m.entrySet()) {
                Object c = plain(e.getValue());
                if (c != null) out.put(e.getKey(), c);
            }
            return out.isEmpty() ? null : out;
        }
        if (v instanceof List) {
            Map<String, Object> out = new LinkedHashMap<>();
            List<Object> l = (List<Object>) v;
            for (int i = 0; i < l.size(); i++) if (l.get(i) != null) out.put(String.valueOf(i), plain(l.get(i)));
            return out.isEmpty() ? null : out;
        }
        return v;
    }

    @SuppressWarnings("unchecked")
    static Object copy(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> out = new LinkedHashMap<>();
        List<String> keys = new ArrayList<>(((Map<String, Object>) v).keySet());
        Collections.sort(keys, Tree::compareKeys);
        for (String k : keys) out.put(k, copy(((Map<String, Object>) v).get(k)));
        return out;
    }

    /** Keys that are 32-bit integers come first, in numeric order, then the rest as strings. */
    static int compareKeys(String a, String b) {
        Integer x = asInt(a), y = asInt(b);
        if (x != null && y != null) return x.compareTo(y);
        if (x != null) return -1;
        if (y != null) return 1;
        return a.compareTo(b);
    }

    private static Integer asInt(String s) {
        if (!s.matches("-?(0|[1-9][0-9]{0,9})")) return null;
        long l = Long.parseLong(s);
        return l >= Integer.MIN_VALUE && l <= Integer.MAX_VALUE ? (int) l : null;
    }

    /** Value order of orderByChild: missing, false, true, numbers, strings, objects. */
    static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (ra == 1) return Boolean.compare((Boolean) a, (Boolean) b);
        if (ra == 2) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (ra == 3) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        if (v == null) return 0;
        if (v instanceof Boolean) return 1;
        if (v instanceof Number) return 2;
        if (v instanceof String) return 3;
        return 4;
    }

    /** What getValue() hands out: maps whose keys are 0..n become lists. */
    @SuppressWarnings("unchecked")
    static Object java(Object v) {
        if (!(v instanceof Map)) return v;
        Map<String, Object> m = (Map<String, Object>) v;
        int max = -1;
        boolean list = !m.isEmpty();
        for (String k : m.keySet()) {
            Integer i = asInt(k);
            if (i == null || i < 0) list = false;
            else max = Math.max(max, i);
        }
        if (list && max < 2 * m.size()) {
            List<Object> out = new ArrayList<>();
            for (int i = 0; i <= max; i++) out.add(java(m.get(String.valueOf(i))));
            return out;
        }
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : m.entrySet()) out.put(e.getKey(), java(e.getValue()));
        return out;
    }
}
