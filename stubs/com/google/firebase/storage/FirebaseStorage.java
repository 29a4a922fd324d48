// Stand-in for Cloud Storage for Firebase's FirebaseStorage (firebase-storage is not served):
// each bucket is a folder under the app's cache folder.
package com.google.firebase.storage;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseStubs;
import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Instances are cached per app name and bucket, and the reset hook registered below deletes each
 * cached bucket's folder and forgets the instances, so stored objects do not outlast a reset the
 * way a hosted bucket's would.
 */
public class FirebaseStorage {
    private static final Map<String, FirebaseStorage> instances = new HashMap<>();
    private final FirebaseApp app;
    private final String bucket;

    static {
        FirebaseStubs.onReset(() -> {
            synchronized (FirebaseStorage.class) {
                for (FirebaseStorage s : instances.values()) delete(s.root());
                instances.clear();
            }
        });
    }

    private FirebaseStorage(FirebaseApp app, String bucket) {
        this.app = app;
        this.bucket = bucket;
    }

    public static FirebaseStorage getInstance() {
        return getInstance(FirebaseApp.getInstance());
    }

    public static synchronized FirebaseStorage getInstance(FirebaseApp app) {
        String bucket = app.getOptions().getStorageBucket();
        String key = app.getName() + "|" + bucket;
        FirebaseStorage storage = instances.get(key);
        if (storage == null) {
            storage = new FirebaseStorage(app, bucket);
            instances.put(key, storage);
        }
        return storage;
    }

    public StorageReference getReference() {
        if (bucket == null || bucket.isEmpty()) throw new IllegalStateException("FirebaseApp was not initialized with a bucket name.");
        return new StorageReference(this, "");
    }

    File root() {
        return new File(app.getApplicationContext().getCacheDir(), "firebase-storage/" + bucket);
    }

    android.content.Context context() {
        return app.getApplicationContext();
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        if (children != null) for (File c : children) delete(c);
        f.delete();
    }
}
