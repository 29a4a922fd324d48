// Stand-in for FirebaseUI Firestore's SnapshotParser (its served jar needs the real
// firebase-firestore, which is not served).
package com.firebase.ui.firestore;

import com.google.firebase.firestore.DocumentSnapshot;

public interface SnapshotParser<T> {
    T parseSnapshot(DocumentSnapshot snapshot);
}
