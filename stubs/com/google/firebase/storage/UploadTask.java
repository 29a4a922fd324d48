// Stand-in for Cloud Storage for Firebase's UploadTask (firebase-storage is not served): copies
// the file or bytes into the bucket's folder on the main looper, reporting progress by chunk.
package com.google.firebase.storage;

import android.net.Uri;
import com.google.firebase.FirebaseStubs;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class UploadTask extends StorageTask<UploadTask.TaskSnapshot> {
    private static final int CHUNK = 256 * 1024;
    private final StorageReference ref;
    private final Uri input;
    private final byte[] bytes;

    public class TaskSnapshot {
        private final long bytesTransferred;
        private final long totalByteCount;

        TaskSnapshot(long bytesTransferred, long totalByteCount) {
            this.bytesTransferred = bytesTransferred;
            this.totalByteCount = totalByteCount;
        }

        public long getBytesTransferred() {
            return bytesTransferred;
        }

        public long getTotalByteCount() {
            return totalByteCount;
        }

        public Uri getUploadSessionUri() {
            // Gives a file URI for the local partial file, whereas the real method gives the
            // server's resumable upload session URI.
            return Uri.fromFile(partFile());
        }

        public StorageReference getStorage() {
            return ref;
        }
    }

    /** A resumed upload (existingUploadUri) starts over, as the stand-in keeps no partial sessions. */
    UploadTask(StorageReference ref, Uri source, byte[] bytes, Uri existingUploadUri) {
        this.ref = ref;
        this.input = source;
        this.bytes = bytes;
    }

    void start() {
        FirebaseStubs.post(this::run);
    }

    private File partFile() {
        return new File(ref.file().getPath() + ".upload");
    }

    private void run() {
        File part = partFile();
        part.getParentFile().mkdirs();
        try (InputStream in = open(); OutputStream out = new FileOutputStream(part)) {
            long total = bytes != null ? bytes.length : length();
            long done = 0;
            byte[] buffer = new byte[CHUNK];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
                done += n;
                progress(new TaskSnapshot(done, Math.max(total, done)));
            }
            out.close();
            File target = ref.file();
            if (!part.renameTo(target)) throw new IOException("Could not store " + target);
            source.setResult(new TaskSnapshot(done, done));
        } catch (IOException | SecurityException e) {
            part.delete();
            source.setException(new StorageException(StorageException.ERROR_UNKNOWN, "An unknown error occurred, please check the HTTP result code and inner exception for server response. " + e.getMessage()));
        }
    }

    private InputStream open() throws IOException {
        if (bytes != null) return new ByteArrayInputStream(bytes);
        if ("file".equals(this.input.getScheme())) return new FileInputStream(this.input.getPath());
        InputStream in = ref.getStorage().context().getContentResolver().openInputStream(this.input);
        if (in == null) throw new IOException("Could not open " + this.input);
        return in;
    }

    private long length() {
        return "file".equals(this.input.getScheme()) ? new File(this.input.getPath()).length() : -1;
    }
}
