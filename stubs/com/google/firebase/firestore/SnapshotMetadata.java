// Stand-in for Cloud Firestore's SnapshotMetadata (firebase-firestore is not served). The
// in-memory backend commits each write at once, so nothing is ever pending or cached.
package com.google.firebase.firestore;

public class SnapshotMetadata {
    SnapshotMetadata() {
    }

    public boolean hasPendingWrites() {
        return false;
    }

    public boolean isFromCache() {
        return false;
    }
}
