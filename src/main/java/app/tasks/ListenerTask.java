package app.tasks;

import app.checks.Checks;
import app.confession.ConfessionAdapter;
import app.content.CommonUtils;
import app.dispatch.StoreRunnable;
import app.executors.TaskExecutors;
import app.logging.Logger;
import app.remote.HeaderFilter;
import app.remote.StreamBase;
import app.remote.StreamCloseHandler;
import app.rpc.CallStatus;
import app.rpc.RpcHeaders;
import app.rpc.RpcStatus;
import app.snapshot.SnapshotData;
import app.storage.LocalDataStore;
import app.sync.ListenerRegistry;
import app.sync.QueryListener;
import app.sync.QuerySpec;
import app.sync.QueryView;
import app.sync.SyncClient;
import app.sync.SyncCoordinator;
import app.text.BindingInflater;
import app.util.ThrottledExecutor;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter;

import java.util.BitSet;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class ListenerTask implements Runnable {
    public final int taskId;
    public final Object owner;
    public final Object payload;
    
    /**
     * Unlike MutationTask, taskId comes first here.
     */
    public ListenerTask(int taskId,Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 0:
                ((NoOpCallback)this.owner).getClass();
                Collections.emptyList();
                throw null;
            case 1:
                Runnable task = (Runnable)this.owner;
                TaskExecutors.FailureListener listener = (TaskExecutors.FailureListener) this.payload;
                try {
                    // The failure listener is told first, then the exception is rethrown so the
                    // executor still sees it. Only Exception is caught, so an Error bypasses the
                    // listener. The listener must be a CrashListener or the cast fails.
                    task.run();
                } catch (Exception e) {
                    ((TaskExecutors.CrashListener)listener).onFailure(e);
                    throw e;
                }
                break;  
            case 2:
                SyncClient engine1 = (SyncClient)this.owner;
                QueryListener target1 = (QueryListener)this.payload;
      
                ListenerRegistry queryListeners = engine1.listenerRegistry;
                // A query is torn down only when its last listener goes. With no entry for the
                // query, result stays false and nothing else happens.
                boolean result = false;
                QuerySpec query = target1.query;
                ListenerRegistry.QueryEntry listeners = (ListenerRegistry.QueryEntry) queryListeners.queries.get(query);
                if (listeners != null) {
                listeners.listeners.remove(target1);
                result = listeners.listeners.isEmpty();
                }
                if (result) {
                    queryListeners.queries.remove(query);
                    SyncCoordinator localStore = queryListeners.coordinator;
                    localStore.checkCallbackSet("stopListening");
                    QueryView queryData = (QueryView) localStore.queryViews.get(query);
                 
                 // The coordinator must still hold a view for a query being torn down.
                 Checks.check("Trying to stop listening to a query not found", queryData != null);
                 localStore.queryViews.remove(query);
                 int targetId = queryData.targetId;
                 // Several queries can share one target id, so the target is released only once
                 // its query list is empty.
                 List<QuerySpec> targets = (List<QuerySpec>) localStore.queriesByTarget.get(targetId);
                 targets.remove(query);
                if (targets.isEmpty()) {
                LocalDataStore remote = localStore.store;
                // Release order: local persistence first, then the remote watch, then the
                // coordinator's own target record.
                remote.persistence.runTask(new StoreRunnable(remote, targetId, 1), "Release target");
                localStore.remoteStore.stopWatching(targetId);
                localStore.removeTarget(targetId, RpcStatus.DEFAULT);
                }
                }

                break;
            case 3:
                StreamBase.StreamCallback temp = (StreamBase.StreamCallback)this.owner;
                RpcHeaders metadata = (RpcHeaders)this.payload;
                Map<String, String> responseHeaders = new HashMap<>();
                Set<String> headers;
                // Each key byte becomes one char through the hibyte constructor with a high byte
                // of 0. For example, byte 0x61 becomes 'a'.
                if (metadata.size == 0) {
                    headers = Collections.emptySet();
                } else {
                    HashSet<String> keys = new HashSet<>(metadata.size);
                    for (int i = 0; i < metadata.size; i++) {
                        keys.add(new String(metadata.keyBytes(i), 0));
                    }
                    // Duplicate header names collapse into one entry.
                    headers = Collections.unmodifiableSet(keys);
                }
                for (String header : headers) {
                // The header is lowercased with Locale.ENGLISH so the device locale cannot change
                // the allowlist match. The original spelling is kept as the map key.
                if (HeaderFilter.ALLOWED_HEADERS.contains(header.toLowerCase(Locale.ENGLISH))) {
                    RpcHeaders.Codec codec = RpcHeaders.STRING_CODEC;
                    BitSet validChars = RpcHeaders.KeyValidator.VALID_CHARS;
                    responseHeaders.put(header,
                        (String) metadata.get(
                            new RpcHeaders.StringKey<>(header, codec)));
                }
                }
                // Logs only when at least one allowlisted header arrived.
                if (!responseHeaders.isEmpty()) {
                Logger.log(1, temp.outer.getClass().getSimpleName(),
                    "(%x) Stream received headers: %s", System.identityHashCode(temp.outer),
                    responseHeaders);
                }
                break;
                case 4:
                    StreamCloseHandler temp2 = (StreamCloseHandler)this.owner;
                    CallStatus status = (CallStatus) this.payload;
                    temp2.onClose(status);
                    break;
                case 5:
                    ThrottledExecutor cLimiter = (ThrottledExecutor)this.owner;
                    Runnable actual = (Runnable)this.payload;
                    // The permit is released only after the task returns normally. An exception
                    // from the task skips the release.
                    actual.run();
                    cLimiter.permits.release();
                    break;   
            case 6:
                final SnapshotData dataSnapshot = (SnapshotData)this.owner;
                final DiscussionPagingAdapter.DiscussionViewHolder holder = (DiscussionPagingAdapter.DiscussionViewHolder)this.payload;
                // Stored counts are saved locally and bound under id "D_" + refId. If data exists
                // but does not map to LikeCommentCount, nothing is saved or bound.
                if (dataSnapshot.hasData()) {
                    LikeCommentCount likeCommentCount = (LikeCommentCount) dataSnapshot.toObject(LikeCommentCount.class);
                    if (likeCommentCount != null) {
                        String str = holder.refId;
                        likeCommentCount.setId("D_" + str);
                        TellingDatabase database = TellingDatabase.INSTANCE;
                        TellingApplication tellingApplication = TellingApplication.instance;
                        TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(likeCommentCount);
                        holder.bindCount(likeCommentCount);
                        return;
                    }
                    return;
                }
                LikeCommentCount.Companion companion = LikeCommentCount.Companion;
                String str2 = holder.refId;
                // Without data, the counts come from the discussion itself, with a null like or
                // comment count read as 0. For example, refId "abc" with like null and comment 4
                // gives id "D_abc", 0 likes and 4 comments.
                String d2 = BindingInflater.concat("D_", str2);
                Discussion discussion = holder.discussion;
                Long like = discussion.getLike();
                long longValue = like == null ? 0L : like.longValue();
                Discussion discussion2 = holder.discussion;
                Long comment = discussion2.getComment();
                long j = comment == null ? 0L : comment.longValue();
                Pattern pattern = CommonUtils.PATTERN;
                LikeCommentCount updateLikeComment = companion.getUpdateLikeComment(d2, longValue, j, CommonUtils.Helpers.currentTimeMillis());
                TellingDatabase database2 = TellingDatabase.INSTANCE;
                TellingApplication tellingApplication2 = TellingApplication.instance;
                TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(updateLikeComment);
                holder.bindCount(updateLikeComment);
                break;  
            default:
            final SnapshotData dataSnapshot2 = (SnapshotData)this.owner;
                final ConfessionAdapter.ConfessionViewHolder holder2 = (ConfessionAdapter.ConfessionViewHolder)this.payload;
                // Same flow as the discussion case, but for confessions with the "C_" id prefix.
                if (dataSnapshot2.hasData()) {
                    LikeCommentCount likeCommentCount2 = (LikeCommentCount) dataSnapshot2.toObject(LikeCommentCount.class);
                    if (likeCommentCount2 != null) {
                        String str4 = holder2.refId;
                        likeCommentCount2.setId("C_" + str4);
                        TellingDatabase database3 = TellingDatabase.INSTANCE;
                        TellingApplication tellingApplication3 = TellingApplication.instance;
                        TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(likeCommentCount2);
                        holder2.updateCount(likeCommentCount2);
                        return;
                    }
                    return;
                }
                LikeCommentCount.Companion companion2 = LikeCommentCount.Companion;
                    String str5 = holder2.refId;
                    String d3 = BindingInflater.concat("C_", str5);
                    Confession confession = holder2.model;
                    Long like2 = confession.getLike();
                    long longValue2 = like2 == null ? 0L : like2.longValue();
                    Confession confession2 = holder2.model;
                    Long comment2 = confession2.getComment();
                    // A null comment count becomes 0, as does a null like count.
                    long longValue3 = comment2 == null ? 0L : comment2.longValue();
                    Pattern pattern2 = CommonUtils.PATTERN;
                    LikeCommentCount updateLikeComment2 = companion2.getUpdateLikeComment(d3, longValue2, longValue3, CommonUtils.Helpers.currentTimeMillis());
                    TellingDatabase database4 = TellingDatabase.INSTANCE;
                    TellingApplication tellingApplication4 = TellingApplication.instance;
                    TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(updateLikeComment2);
                    holder2.updateCount(updateLikeComment2);
                    return;
        }
    }
}
