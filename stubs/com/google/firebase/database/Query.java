// Stand-in for the Realtime Database's Query (firebase-database is not served): ordering, ranges
// and limits evaluated for real on the in-memory tree; value and child listeners until removed.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Query {
    final FirebaseDatabase db;
    final String path;
    private final String orderChild; // null: key order
    private final Object[] start, end; // {value} or null
    private final int limitLast;

    Query(FirebaseDatabase db, String path) {
        this(db, path, null, null, null, 0);
    }

    private Query(FirebaseDatabase db, String path, String orderChild, Object[] start, Object[] end, int limitLast) {
        this.db = db;
        this.path = path;
        this.orderChild = orderChild;
        this.start = start;
        this.end = end;
        this.limitLast = limitLast;
    }

    public DatabaseReference getRef() {
        return new DatabaseReference(db, path);
    }

    public Query orderByChild(String path) {
        if (orderChild != null) throw new IllegalArgumentException("You can't combine multiple orderBy calls!");
        return new Query(db, this.path, Tree.normalize(path), start, end, limitLast);
    }

    public Query startAt(double value) {
        return new Query(db, path, orderChild, new Object[]{value}, end, limitLast);
    }

    public Query startAt(String value) {
        return new Query(db, path, orderChild, new Object[]{value}, end, limitLast);
    }

    public Query endAt(double value) {
        return new Query(db, path, orderChild, start, new Object[]{value}, limitLast);
    }

    public Query endAt(String value) {
        return new Query(db, path, orderChild, start, new Object[]{value}, limitLast);
    }

    public Query equalTo(String value) {
        if (start != null || end != null) throw new IllegalArgumentException("Can't call equalTo() and startAt() combined");
        return new Query(db, path, orderChild, new Object[]{value}, new Object[]{value}, limitLast);
    }

    public Query limitToLast(int limit) {
        if (limit <= 0) throw new IllegalArgumentException("Limit must be a positive integer!");
        return new Query(db, path, orderChild, start, end, limit);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Runnable check = new Runnable() {
            Object last;
            boolean fired;

            @Override
            public void run() {
                DataSnapshot snapshot = snapshot();
                Object now = snapshot.raw == null ? null : new ArrayList<>(flatten(snapshot.raw));
                if (fired && Objects.equals(now, last)) return;
                fired = true;
                last = now;
                listener.onDataChange(snapshot);
            }
        };
        db.listen(listener, path, check);
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Object token = new Object();
        db.listen(token, path, () -> {
            db.unlisten(token, path);
            listener.onDataChange(snapshot());
        });
    }

    /**
     * onChildMoved is never called here, unlike the real database, which calls it when a change
     * moves a child to a new place in the order.
     */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        Runnable check = new Runnable() {
            Map<String, Object> last = new LinkedHashMap<>();

            @Override
            public void run() {
                Map<String, Object> now = children();
                for (Map.Entry<String, Object> e : last.entrySet()) {
                    if (!now.containsKey(e.getKey())) listener.onChildRemoved(child(e.getKey(), e.getValue()));
                }
                String previous = null;
                for (Map.Entry<String, Object> e : now.entrySet()) {
                    if (!last.containsKey(e.getKey())) listener.onChildAdded(child(e.getKey(), e.getValue()), previous);
                    else if (!Objects.equals(last.get(e.getKey()), e.getValue())) listener.onChildChanged(child(e.getKey(), e.getValue()), previous);
                    previous = e.getKey();
                }
                last = now;
            }
        };
        db.listen(listener, path, check);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.unlisten(listener, path);
    }

    public void removeEventListener(ChildEventListener listener) {
        db.unlisten(listener, path);
    }

    // ---- evaluation ----
    private DataSnapshot child(String key, Object value) {
        return new DataSnapshot(new DatabaseReference(db, Tree.join(path, key)), value);
    }

    DataSnapshot snapshot() {
        if (orderChild == null && start == null && end == null && limitLast == 0) return new DataSnapshot(getRef(), db.read(path));
        Map<String, Object> c = children();
        return new DataSnapshot(getRef(), c.isEmpty() ? null : c);
    }

    @SuppressWarnings("unchecked")
    private Map<String, Object> children() {
        Object v = db.read(path);
        List<Map.Entry<String, Object>> list = new ArrayList<>();
        if (v instanceof Map) list.addAll(((Map<String, Object>) v).entrySet());
        list.sort((a, b) -> {
            int c = orderChild == null ? 0 : Tree.compareValues(orderValue(a), orderValue(b));
            return c != 0 ? c : Tree.compareKeys(a.getKey(), b.getKey());
        });
        List<Map.Entry<String, Object>> kept = new ArrayList<>();
        for (Map.Entry<String, Object> e : list) {
            Object key = orderChild == null ? e.getKey() : orderValue(e);
            if (start != null && compareBound(key, start[0]) < 0) continue;
            if (end != null && compareBound(key, end[0]) > 0) continue;
            kept.add(e);
        }
        if (limitLast > 0 && kept.size() > limitLast) kept = kept.subList(kept.size() - limitLast, kept.size());
        Map<String, Object> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : kept) out.put(e.getKey(), e.getValue());
        return out;
    }

    private int compareBound(Object value, Object bound) {
        // With key order a numeric bound becomes its text, so startAt(5) compares keys against
        // "5.0"; the real Query throws when ordering by key with a bound that is not a string.
        if (orderChild == null) return Tree.compareKeys((String) value, String.valueOf(bound));
        return Tree.compareValues(value, bound);
    }

    @SuppressWarnings("unchecked")
    private Object orderValue(Map.Entry<String, Object> e) {
        return e.getValue() instanceof Map ? Tree.get((Map<String, Object>) e.getValue(), orderChild) : null;
    }

    @SuppressWarnings("unchecked")
    private static List<Object> flatten(Object v) {
        List<Object> out = new ArrayList<>();
        if (v instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) v).entrySet()) {
                out.add(e.getKey());
                out.add(flatten(e.getValue()));
            }
        } else {
            out.add(v);
        }
        return out;
    }
}
