// Stand-in for the Realtime Database's OnDisconnect (firebase-database is not served): the
// writes wait until the connection drops, which FirebaseStubs.disconnect() stands for.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseStubs;
import java.util.ArrayList;
import java.util.List;

public class OnDisconnect {
    private static final List<Object[]> pending = new ArrayList<>(); // {ref, value}
    private final DatabaseReference ref;

    static {
        FirebaseStubs.onDisconnect(() -> {
            List<Object[]> writes;
            synchronized (pending) {
                writes = new ArrayList<>(pending);
                pending.clear();
            }
            for (Object[] w : writes) ((DatabaseReference) w[0]).setValue(w[1]);
        });
        FirebaseStubs.onReset(() -> {
            synchronized (pending) {
                pending.clear();
            }
        });
    }

    OnDisconnect(DatabaseReference ref) {
        this.ref = ref;
    }

    public Task<Void> setValue(Object value) {
        synchronized (pending) {
            pending.add(new Object[]{ref, value});
        }
        return Tasks.forResult(null);
    }
}
