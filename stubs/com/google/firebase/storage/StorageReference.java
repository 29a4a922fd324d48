// Stand-in for Cloud Storage for Firebase's StorageReference (firebase-storage is not served):
// a path in the bucket's folder; the download URL is the stored file's URI.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import java.io.File;

public class StorageReference {
    private final FirebaseStorage storage;
    private final String path; // no leading slash

    StorageReference(FirebaseStorage storage, String path) {
        this.storage = storage;
        this.path = path;
    }

    public StorageReference child(String pathString) {
        if (pathString == null || pathString.isEmpty()) throw new IllegalArgumentException("childName cannot be null or empty");
        StringBuilder p = new StringBuilder(path);
        for (String part : pathString.split("/")) {
            if (part.isEmpty()) continue;
            if (p.length() > 0) p.append('/');
            p.append(part);
        }
        return new StorageReference(storage, p.toString());
    }

    public String getPath() {
        return "/" + path;
    }

    public String getName() {
        return path.substring(path.lastIndexOf('/') + 1);
    }

    public FirebaseStorage getStorage() {
        return storage;
    }

    public UploadTask putFile(Uri uri) {
        return putFile(uri, null, null);
    }

    public UploadTask putFile(Uri uri, StorageMetadata metadata, Uri existingUploadUri) {
        if (uri == null) throw new IllegalArgumentException("uri cannot be null");
        // The metadata argument is dropped here, whereas the real putFile stores it with the
        // uploaded object.
        UploadTask task = new UploadTask(this, uri, null, existingUploadUri);
        task.start();
        return task;
    }

    public UploadTask putBytes(byte[] bytes) {
        if (bytes == null) throw new IllegalArgumentException("bytes cannot be null");
        UploadTask task = new UploadTask(this, null, bytes, null);
        task.start();
        return task;
    }

    public Task<Uri> getDownloadUrl() {
        File f = file();
        if (!f.isFile()) return Tasks.forException(new StorageException(StorageException.ERROR_OBJECT_NOT_FOUND, "Object does not exist at location."));
        return Tasks.forResult(Uri.fromFile(f));
    }

    File file() {
        return new File(storage.root(), path);
    }

    @Override
    public String toString() {
        return "gs://" + storage.root().getName() + getPath();
    }
}
