// Stand-in for Cloud Storage for Firebase's StorageMetadata (firebase-storage is not served);
// the stand-in keeps no metadata beyond the stored file itself.
package com.google.firebase.storage;

public class StorageMetadata {
    public StorageMetadata() {
    }
}
