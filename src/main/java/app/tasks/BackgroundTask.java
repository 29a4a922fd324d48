package app.tasks;

import android.util.Log;

import app.home.callbacks.SignUpPresenter;
import app.storage.SchemaMigration;

import in.telling.ly.module.ui.dashboard.activity.ChatActivity;
import in.telling.ly.service.TellingChatDataFetchService;

import java.util.Collections;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Object owner;

    /**
     * The cast of owner depends on taskId.
     */
    public BackgroundTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 0:
                ((NoOpCallback)this.owner).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                SchemaMigration temp = (SchemaMigration)this.owner;
                // Tables are created before the indexes on them. SQLite fails if any of these
                // already exist.
                temp.db.execSQL("CREATE TABLE targets (target_id INTEGER PRIMARY KEY, "
                    + "canonical_id TEXT, snapshot_version_seconds INTEGER, "
                    + "snapshot_version_nanos INTEGER, "
                    + "resume_token BLOB, last_listen_sequence_number INTEGER,"
                    + "target_proto BLOB)");
                // The index on (canonical_id, target_id) serves lookups by canonical id.
                temp.db.execSQL("CREATE INDEX query_targets ON targets (canonical_id, target_id)");
                temp.db.execSQL("CREATE TABLE target_globals (highest_target_id INTEGER, "
                    + "highest_listen_sequence_number INTEGER, "
                    + "last_remote_snapshot_version_seconds INTEGER, "
                    + "last_remote_snapshot_version_nanos INTEGER"
                    + ")");
                // The composite key lets a path appear at most once per target.
                temp.db.execSQL("CREATE TABLE target_documents ("
                    + "target_id INTEGER, "
                    + "path TEXT, "
                    + "PRIMARY KEY (target_id, path)"
                    + ")");
                // The reverse column order (path, target_id) serves lookups by document path.
                temp.db.execSQL("CREATE INDEX document_targets ON target_documents "
                    + "(path, target_id)");
                break;
            case 2:
                SignUpPresenter.SignUpHolder holder1 = (SignUpPresenter.SignUpHolder)this.owner;
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + holder1.intent.getAction() + " Releasing WakeLock.");
                // Completes the pending result with null so anything waiting on it can proceed.
                holder1.resultSource.setResult(null);
                break;
            case 3: {
                ChatActivity activity = (ChatActivity) this.owner;
                int i = ChatActivity.DEFAULT_FLAG;
                activity.updateStatusText();
                // Queues presenceRefresher on the activity's handler 30000 ms (30 s) later.
                activity.handler.postDelayed(activity.presenceRefresher, 30000L);
                break;
            }
            default: {
                TellingChatDataFetchService chatDataFetchService = (TellingChatDataFetchService) this.owner;
                int i2 = TellingChatDataFetchService.DEFAULT_CODE;
                chatDataFetchService.stopForegroundCompat();
            }
        }
    }
}
