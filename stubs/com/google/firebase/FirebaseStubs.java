// Not a Firebase class: the test hook of the in-memory Firebase stand-ins (Firestore, Realtime
// Database, Auth, Storage, Dynamic Links). reset() clears the whole backend between test cases.
package com.google.firebase;

import android.os.Handler;
import android.os.Looper;

public final class FirebaseStubs {
    private static final java.util.List<Runnable> resets = new java.util.ArrayList<>();
    private static final java.util.List<Runnable> disconnects = new java.util.ArrayList<>();

    private FirebaseStubs() {
    }

    /** Clears every stand-in: documents, database trees, accounts, stored files, links. */
    public static synchronized void reset() {
        for (Runnable r : resets) r.run();
    }

    /** Runs the writes queued with onDisconnect(), as when the client's connection drops. */
    public static synchronized void disconnect() {
        for (Runnable r : disconnects) r.run();
    }

    public static synchronized void onReset(Runnable r) {
        resets.add(r);
    }

    public static synchronized void onDisconnect(Runnable r) {
        disconnects.add(r);
    }

    /** Delivers a callback on the main looper, as the SDKs do. */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
