// Stand-in for Cloud Firestore's FirebaseFirestore (firebase-firestore is not served): one
// in-memory database in this process, documents kept as maps by path, listeners told of each write.
package com.google.firebase.firestore;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.StubClassMapper;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Keeps one in-memory database for the whole process, dropped on a FirebaseStubs reset. Cloud
 * Firestore instead keeps one instance per FirebaseApp and, on Android, a disk cache by default.
 */
public class FirebaseFirestore {
    private static FirebaseFirestore instance;
    private final Map<String, Map<String, Object>> docs = new TreeMap<>();
    private final List<Runnable> watchers = new ArrayList<>();

    static {
        FirebaseStubs.onReset(() -> {
            synchronized (FirebaseFirestore.class) {
                instance = null;
            }
        });
    }

    FirebaseFirestore() {
    }

    public static synchronized FirebaseFirestore getInstance() {
        if (instance == null) instance = new FirebaseFirestore();
        return instance;
    }

    public CollectionReference collection(String collectionPath) {
        if (collectionPath == null || collectionPath.isEmpty()) throw new IllegalArgumentException("Provided collection path must not be null.");
        if (collectionPath.split("/").length % 2 != 1) throw new IllegalArgumentException("Invalid collection reference. Collection references must have an odd number of segments, but " + collectionPath + " has an even number");
        return new CollectionReference(this, collectionPath);
    }

    // ---- the backend ----
    synchronized Map<String, Object> read(String path) {
        Map<String, Object> d = docs.get(path);
        return d == null ? null : Values.copy(d);
    }

    synchronized List<String> children(String collectionPath) {
        List<String> out = new ArrayList<>();
        String prefix = collectionPath + "/";
        for (String p : docs.keySet()) {
            if (p.startsWith(prefix) && p.indexOf('/', prefix.length()) < 0) out.add(p);
        }
        return out;
    }

    /** set(): data may hold FieldValue sentinels; merge keeps the fields not named. */
    @SuppressWarnings("unchecked")
    synchronized void set(String path, Object data, boolean merge) {
        Map<String, Object> plain = (Map<String, Object>) StubClassMapper.toPlain(data);
        Map<String, Object> old = docs.get(path);
        Map<String, Object> target = merge && old != null ? Values.copy(old) : new LinkedHashMap<>();
        Values.merge(target, plain, merge);
        docs.put(path, target);
        changed();
    }

    /** update(): field paths may be dotted; the document must exist. */
    synchronized boolean update(String path, Map<String, Object> fields) {
        Map<String, Object> old = docs.get(path);
        if (old == null) return false;
        Map<String, Object> target = Values.copy(old);
        for (Map.Entry<String, Object> e : fields.entrySet()) Values.put(target, e.getKey(), StubClassMapper.toPlain(e.getValue()));
        docs.put(path, target);
        changed();
        return true;
    }

    synchronized void delete(String path) {
        if (docs.remove(path) != null) changed();
    }

    synchronized void watch(Runnable check) {
        watchers.add(check);
        deliver(check);
    }

    synchronized void unwatch(Runnable check) {
        watchers.remove(check);
    }

    private void changed() {
        for (Runnable r : new ArrayList<>(watchers)) deliver(r);
    }

    /** Runs a listener's check on the main looper unless it was removed in between. */
    private void deliver(Runnable check) {
        FirebaseStubs.post(() -> {
            boolean live;
            synchronized (this) {
                live = watchers.contains(check);
            }
            if (live) check.run();
        });
    }
}
