// Stand-in for the Realtime Database's FirebaseDatabase (firebase-database is not served): one
// in-memory tree of values per database in this process; listeners are told of each write.
// Setting: the string-array "firebase_database_hosts" in the app's resources (res/values/fb.xml)
// lists, one item per database, the URLs that name that same database (the first commit's URLs
// were replaced by a placeholder host per occurrence); getInstance(url) serves every URL of an item
// from the tree of the item's first URL. A URL in no item, or no default FirebaseApp, is its own tree.
package com.google.firebase.database;

import android.content.Context;
import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseStubs;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {
    private static final Map<String, FirebaseDatabase> instances = new HashMap<>();
    private final Map<String, Object> root = new LinkedHashMap<>();
    private final List<Object[]> registrations = new ArrayList<>(); // {listener, path, check}

    static {
        FirebaseStubs.onReset(() -> {
            synchronized (FirebaseDatabase.class) {
                instances.clear();
            }
        });
    }

    private FirebaseDatabase() {
        Map<String, Object> info = new LinkedHashMap<>();
        info.put("serverTimeOffset", 0L);
        info.put("connected", true);
        root.put(".info", info);
    }

    public static FirebaseDatabase getInstance() {
        String url = FirebaseApp.getInstance().getOptions().getDatabaseUrl();
        if (url == null) throw new DatabaseException("Failed to get FirebaseDatabase instance: Specify DatabaseURL within FirebaseApp or from your getInstance() call.");
        return getInstance(url);
    }

    public static synchronized FirebaseDatabase getInstance(String url) {
        String key = sameDatabase(url.replaceAll("/+$", ""));
        FirebaseDatabase db = instances.get(key);
        if (db == null) {
            db = new FirebaseDatabase();
            instances.put(key, db);
        }
        return db;
    }

    /** The first URL of the "firebase_database_hosts" item that lists {@code key}, else {@code key}. */
    private static String sameDatabase(String key) {
        Context context;
        try {
            context = FirebaseApp.getInstance().getApplicationContext();
        } catch (IllegalStateException notInitialized) {
            return key;
        }
        int id = context.getResources().getIdentifier("firebase_database_hosts", "array", context.getPackageName());
        if (id == 0) return key;
        for (String item : context.getResources().getStringArray(id)) {
            String[] urls = item.trim().split("\\s+");
            for (String u : urls) {
                if (u.replaceAll("/+$", "").equals(key)) return urls[0].replaceAll("/+$", "");
            }
        }
        return key;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, "");
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, Tree.normalize(path));
    }

    /** The in-memory tree lives as long as the process, so it is always kept. */
    public void setPersistenceEnabled(boolean isEnabled) {
    }

    // ---- the backend ----
    synchronized Object read(String path) {
        return Tree.copy(Tree.get(root, path));
    }

    synchronized void write(String path, Object plain) {
        Tree.set(root, path, plain);
        changed();
    }

    synchronized void update(String path, Map<String, Object> children) {
        for (Map.Entry<String, Object> e : children.entrySet()) {
            Tree.set(root, Tree.join(path, Tree.normalize(e.getKey())), e.getValue());
        }
        changed();
    }

    synchronized void listen(Object listener, String path, Runnable check) {
        registrations.add(new Object[]{listener, path, check});
        deliver(check);
    }

    synchronized void unlisten(Object listener, String path) {
        registrations.removeIf(r -> r[0] == listener && r[1].equals(path));
    }

    private void changed() {
        for (Object[] r : new ArrayList<>(registrations)) deliver((Runnable) r[2]);
    }

    private void deliver(Runnable check) {
        FirebaseStubs.post(() -> {
            boolean live = false;
            synchronized (this) {
                for (Object[] r : registrations) live |= r[2] == check;
            }
            if (live) check.run();
        });
    }
}
