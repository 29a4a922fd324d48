/*
 * Dispatches on taskId. Id 1 wraps the payload runnable and the failure listener from extra in a
 * DispatchTask and hands it to the WrappingExecutor's delegate. Every id other than 0 and 1 writes
 * a batch of mutations locally for a SyncClient. That path then registers the completer under the
 * batch id for the current user, emits the resulting changes and asks the remote store to flush
 * its writes.
 */
package app.tasks;

import app.async.TaskCompleter;
import app.core.DispatchTask;
import app.executors.TaskExecutors;
import app.executors.WrappingExecutor;
import app.mutation.PendingWrite;
import app.sqlite.SqlQuery;
import app.storage.LocalDataStore;
import app.storage.LocalWriteOperation;
import app.storage.WriteResult;
import app.sync.SyncClient;
import app.sync.SyncCoordinator;
import app.timing.TimePoint;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class MutationTask implements Runnable {
    public final int taskId;
    public final Object owner;
    public final Object payload;
    public final Object extra;

    public MutationTask(Object owner, Object payload, Object extra, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
        this.extra = extra;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 0:
                NoOpCallback callback = (NoOpCallback)this.owner;
                SqlQuery query = (SqlQuery)this.payload;
                NoOpListener listener = (NoOpListener)this.extra;
                callback.getClass();
                query.toSql();
                listener.getClass();
                throw null;
            case 1:
                ((WrappingExecutor)this.owner).delegate.execute(new DispatchTask((Runnable)this.payload, (TaskExecutors.FailureListener) this.extra));
                break;    
            default:
                SyncClient engine = (SyncClient)this.owner;
                List mutations = (List)this.payload;
                TaskCompleter completer = (TaskCompleter)this.extra;
                SyncCoordinator localStore = engine.coordinator;
                // Runs before anything is written; the string names the operation being attempted.
                localStore.checkCallbackSet("writeMutations");
                LocalDataStore store = localStore.store;
                // One write time is taken and passed in for the whole batch.
                TimePoint writeTime = TimePoint.now();
                // Keys are collected in a set, so two mutations on the same document contribute
                // one key.
                HashSet keys = new HashSet<>();
                for (PendingWrite mutation : (List<PendingWrite>) mutations) {
                    keys.add(mutation.documentKey);
                }
                // The whole local write runs inside one persistence transaction labelled "Locally
                // write mutations".
                WriteResult result = (WriteResult) store.persistence.runTransaction("Locally write mutations",
                    new LocalWriteOperation(store, keys, mutations, writeTime));
                int batchId = result.batchId;
                // Completers are grouped first by user and then by batch id, and a user's map is
                // created on that user's first write.
                Map<Integer, TaskCompleter> batchTasks =
                    (Map<Integer, TaskCompleter>) localStore.userCallbacks.get(localStore.currentUser);
                if (batchTasks == null) {
                batchTasks = new HashMap<>();
                localStore.userCallbacks.put(localStore.currentUser, batchTasks);
                }
                // A later batch with the same id for this user would replace this completer.
                batchTasks.put(batchId, completer);
                localStore.emitChanges(result.changes, null);
                // Changes are emitted locally before the writes are flushed to the remote store.
                localStore.remoteStore.flushWrites();
                break;
        }
    }
}
