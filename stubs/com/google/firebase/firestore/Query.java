// Stand-in for Cloud Firestore's Query (firebase-firestore is not served): filters, ordering,
// cursors and limits evaluated for real over the in-memory documents of one collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Evaluates filters, ordering, cursors and limits in memory each time a query runs. Queries that
 * need a composite index in Cloud Firestore work here without one.
 */
public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final List<Object[]> filters; // {field, op, value}
    private final List<Object[]> orders; // {field, Direction}
    private final long limit;
    private final List<Object> start; // cursor values, the last one may be a document id
    private final boolean startInclusive;
    private final List<Object> endBefore; // cursor values the results must sort before

    Query(FirebaseFirestore firestore, String path) {
        this(firestore, path, new ArrayList<>(), new ArrayList<>(), -1, null, false, null);
    }

    private Query(FirebaseFirestore firestore, String path, List<Object[]> filters, List<Object[]> orders, long limit, List<Object> start, boolean startInclusive, List<Object> endBefore) {
        this.firestore = firestore;
        this.path = path;
        this.filters = filters;
        this.orders = orders;
        this.limit = limit;
        this.start = start;
        this.startInclusive = startInclusive;
        this.endBefore = endBefore;
    }

    private Query where(String field, String op, Object value) {
        List<Object[]> f = new ArrayList<>(filters);
        f.add(new Object[]{field, op, com.google.firebase.StubClassMapper.toPlain(value)});
        return new Query(firestore, path, f, orders, limit, start, startInclusive, endBefore);
    }

    public Query whereEqualTo(String field, Object value) {
        return where(field, "==", value);
    }

    public Query whereLessThan(String field, Object value) {
        return where(field, "<", value);
    }

    public Query whereLessThanOrEqualTo(String field, Object value) {
        return where(field, "<=", value);
    }

    public Query whereArrayContains(String field, Object value) {
        return where(field, "array-contains", value);
    }

    public Query whereIn(String field, List<?> values) {
        checkList(values, "in");
        return where(field, "in", values);
    }

    public Query whereArrayContainsAny(String field, List<?> values) {
        checkList(values, "array-contains-any");
        return where(field, "array-contains-any", values);
    }

    private static void checkList(List<?> values, String op) {
        if (values == null || values.isEmpty()) throw new IllegalArgumentException("Invalid Query. A non-empty array is required for '" + op + "' filters.");
        if (values.size() > 10) throw new IllegalArgumentException("Invalid Query. '" + op + "' filters support a maximum of 10 elements in the value array.");
    }

    public Query orderBy(String field) {
        return orderBy(field, Direction.ASCENDING);
    }

    public Query orderBy(String field, Direction direction) {
        if (start != null || endBefore != null) throw new IllegalArgumentException("Invalid query. You must not call Query.startAt() or Query.startAfter() before calling Query.orderBy().");
        List<Object[]> o = new ArrayList<>(orders);
        o.add(new Object[]{field, direction});
        return new Query(firestore, path, filters, o, limit, start, startInclusive, endBefore);
    }

    public Query limit(long limit) {
        if (limit <= 0) throw new IllegalArgumentException("Invalid Query. Query limit (" + limit + ") is invalid. Limit must be positive.");
        return new Query(firestore, path, filters, orders, limit, start, startInclusive, endBefore);
    }

    public Query startAt(Object... fieldValues) {
        return cursor(fieldValues, true);
    }

    public Query startAfter(Object... fieldValues) {
        return cursor(fieldValues, false);
    }

    public Query endBefore(Object... fieldValues) {
        Query q = cursor(fieldValues, false);
        return new Query(firestore, path, filters, orders, limit, start, startInclusive, q.start);
    }

    /**
     * A snapshot of a missing document gives empty cursor values here, where Cloud Firestore
     * throws IllegalArgumentException.
     */
    public Query startAfter(DocumentSnapshot snapshot) {
        List<Object> values = new ArrayList<>();
        Map<String, Object> data = snapshot.data == null ? Collections.emptyMap() : snapshot.data;
        for (Object[] o : orders) values.add(Values.get(data, (String) o[0]));
        values.add(new DocId(snapshot.getId()));
        return new Query(firestore, path, filters, orders, limit, values, false, endBefore);
    }

    private Query cursor(Object[] fieldValues, boolean inclusive) {
        if (fieldValues.length > orders.size()) throw new IllegalArgumentException("Too many arguments provided to startAt(). The number of arguments must be less than or equal to the number of orderBy() clauses.");
        List<Object> values = new ArrayList<>();
        for (Object v : fieldValues) values.add(com.google.firebase.StubClassMapper.toPlain(v));
        return new Query(firestore, path, filters, orders, limit, values, inclusive, endBefore);
    }

    /**
     * The task is already complete, computed from memory at call time.
     */
    public Task<QuerySnapshot> get() {
        return Tasks.forResult(run());
    }

    /**
     * The source is ignored, so Source.CACHE and Source.SERVER both read the in-memory database.
     */
    public Task<QuerySnapshot> get(Source source) {
        return get();
    }

    public ListenerRegistration addSnapshotListener(EventListener<QuerySnapshot> listener) {
        Runnable check = new Runnable() {
            List<Object> last;

            @Override
            public void run() {
                QuerySnapshot snapshot = Query.this.run();
                List<Object> now = new ArrayList<>();
                for (DocumentSnapshot d : snapshot.getDocuments()) now.add(Arrays.asList(d.getId(), d.data));
                if (now.equals(last)) return;
                last = now;
                listener.onEvent(snapshot, null);
            }
        };
        firestore.watch(check);
        return () -> firestore.unwatch(check);
    }

    // ---- evaluation ----
    QuerySnapshot run() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        for (String p : firestore.children(path)) {
            QueryDocumentSnapshot d = new QueryDocumentSnapshot(firestore, p, firestore.read(p));
            if (matches(d.data)) docs.add(d);
        }
        Collections.sort(docs, this::compareDocs);
        List<QueryDocumentSnapshot> out = new ArrayList<>();
        for (QueryDocumentSnapshot d : docs) {
            if (start != null) {
                int c = compareToCursor(d, start);
                if (c < 0 || (c == 0 && !startInclusive)) continue;
            }
            if (endBefore != null && compareToCursor(d, endBefore) >= 0) break;
            if (limit >= 0 && out.size() >= limit) break;
            out.add(d);
        }
        return new QuerySnapshot(out);
    }

    private boolean matches(Map<String, Object> data) {
        for (Object[] o : orders) if (Values.get(data, (String) o[0]) == Values.Missing.VALUE) return false;
        for (Object[] f : filters) {
            Object v = Values.get(data, (String) f[0]);
            if (v == Values.Missing.VALUE) return false;
            Object want = f[2];
            switch ((String) f[1]) {
                case "==": if (!Values.same(v, want)) return false; break;
                case "<": if (!comparable(v, want) || Values.compare(v, want) >= 0) return false; break;
                case "<=": if (!comparable(v, want) || Values.compare(v, want) > 0) return false; break;
                case "array-contains": if (!Values.contains(v, want)) return false; break;
                case "in": if (!Values.contains(want, v)) return false; break;
                default: {
                    boolean any = false;
                    for (Object w : (List<?>) want) any |= Values.contains(v, w);
                    if (!any) return false;
                }
            }
        }
        return true;
    }

    private static boolean comparable(Object a, Object b) {
        return a != null && b != null && (a.getClass() == b.getClass() || (a instanceof Number && b instanceof Number));
    }

    private int compareDocs(DocumentSnapshot a, DocumentSnapshot b) {
        for (Object[] o : orders) {
            int c = Values.compare(Values.get(a.data, (String) o[0]), Values.get(b.data, (String) o[0]));
            if (c != 0) return o[1] == Direction.DESCENDING ? -c : c;
        }
        // Ties always break on ascending document id, where Cloud Firestore orders the implicit id
        // in the direction of the last orderBy.
        return a.getId().compareTo(b.getId());
    }

    private int compareToCursor(DocumentSnapshot d, List<Object> cursor) {
        for (int i = 0; i < cursor.size(); i++) {
            Object bound = cursor.get(i);
            int c = bound instanceof DocId ? d.getId().compareTo(((DocId) bound).id)
                    : Values.compare(Values.get(d.data, (String) orders.get(i)[0]), bound);
            if (!(bound instanceof DocId) && orders.get(i)[1] == Direction.DESCENDING) c = -c;
            if (c != 0) return c;
        }
        return 0;
    }

    private static final class DocId {
        final String id;

        DocId(String id) {
            this.id = id;
        }
    }
}
