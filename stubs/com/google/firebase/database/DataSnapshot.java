// Stand-in for the Realtime Database's DataSnapshot (firebase-database is not served): a copy of
// the value at a location, turned into a model class by getValue(Class).
package com.google.firebase.database;

import com.google.firebase.StubClassMapper;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    final Object raw;

    DataSnapshot(DatabaseReference ref, Object raw) {
        this.ref = ref;
        this.raw = raw;
    }

    public boolean exists() {
        return raw != null;
    }

    public String getKey() {
        return ref.getKey();
    }

    public DatabaseReference getRef() {
        return ref;
    }

    public Object getValue() {
        return Tree.java(raw);
    }

    public <T> T getValue(Class<T> valueType) {
        return StubClassMapper.toObject(Tree.java(raw), valueType, null);
    }

    public DataSnapshot child(String path) {
        String p = Tree.normalize(path);
        @SuppressWarnings("unchecked")
        Object v = raw instanceof Map ? Tree.get((Map<String, Object>) raw, p) : null;
        return new DataSnapshot(ref.child(p), v);
    }

    public long getChildrenCount() {
        return raw instanceof Map ? ((Map<?, ?>) raw).size() : 0;
    }

    @SuppressWarnings("unchecked")
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (raw instanceof Map) {
            // Children come in the stored map's iteration order, whereas Firebase orders them by
            // priority, then key, or by the query's order.
            for (Map.Entry<String, Object> e : ((Map<String, Object>) raw).entrySet()) {
                out.add(new DataSnapshot(ref.child(e.getKey()), e.getValue()));
            }
        }
        return out;
    }
}
