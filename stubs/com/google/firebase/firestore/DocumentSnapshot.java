// Stand-in for Cloud Firestore's DocumentSnapshot (firebase-firestore is not served): a copy of
// one document's map, turned into a model class by toObject.
package com.google.firebase.firestore;

import com.google.firebase.StubClassMapper;
import java.util.Map;

public class DocumentSnapshot {
    final FirebaseFirestore firestore;
    final String path;
    final Map<String, Object> data;

    DocumentSnapshot(FirebaseFirestore firestore, String path, Map<String, Object> data) {
        this.firestore = firestore;
        this.path = path;
        this.data = data;
    }

    public boolean exists() {
        return data != null;
    }

    public String getId() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public DocumentReference getReference() {
        return new DocumentReference(firestore, path);
    }

    public SnapshotMetadata getMetadata() {
        return new SnapshotMetadata();
    }

    public <T> T toObject(Class<T> valueType) {
        return data == null ? null : StubClassMapper.toObject(data, valueType, getId());
    }
}
