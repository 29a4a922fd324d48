package app.core;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;

import app.ads.DocumentSets;
import app.binding.BindingInflater;
import app.collection.ImmutableSet;
import app.component.ComponentEvent;
import app.component.EventListener;
import app.confession.ui.FriendRequestFragment;
import app.content.CommonUtils;
import app.data.DataSnapshot;
import app.listeners.BaseFragment;
import app.local.TargetChange;
import app.local.TargetData;
import app.local.TargetKey;
import app.local.WatchChangeHandler;
import app.model.DocumentKey;
import app.model.SnapshotVersion;
import app.session.SessionSnapshot;
import app.store.SessionStore;
import app.tasks.TaskHelper;
import app.timing.RateLimiter;
import app.util.Assertions;
import app.work.TaskRunnable;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * The value of kind picks the work in run(). target and arg are cast to the types that kind
 * expects, so a mismatched pair fails with ClassCastException only when the task runs.
 */
public final class DispatchTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object arg;

    /**
     * Creates a task whose work in {@link #run()} is selected by {@code what}.
     *
     * @param what   Selects the work to run.
     * @param target The object the work acts on.
     * @param data   The argument of the work.
     */
    public DispatchTask(final int what, final Object target, final Object data) {
        this.kind = what;
        this.target = target;
        this.arg = data;
    }

    /**
     * Creates a task that runs a callback and reports its exception.
     *
     * @param callback The work to run.
     * @param error    Receives the exception thrown by the callback.
     */
    public DispatchTask(Runnable callback, TaskHelper.ErrorTarget error) {
        // The error target goes in target and the callback in arg, matching what kind 3 reads.
        this(3, error, callback);
    }

    @Override
public final void run() {

    Throttle.Permit permit;
    Object temp;

    // Kind 5 and any unknown value fall through to default.
    switch (kind) {
        case 0:
            permit = (Throttle.Permit) target;
            temp = arg;

            // The permit is released in finally, so it is returned even when the work throws. The
            // exception still propagates.
            try {
                ((Runnable) temp).run();
            } finally {
                permit.release();
            }

            return;
        case 1:
            ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
            return;

        case 2:
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) target;
            ((EventListener) entry.getKey()).onEvent((ComponentEvent) arg);
            return;

        case 3:
            temp = arg;
            TaskHelper.ErrorTarget errorTarget = (TaskHelper.ErrorTarget) target;

            // Only Exception is caught and handed to the error target, so it does not propagate.
            // Errors still escape.
            try {
                ((Runnable) temp).run();
            } catch (Exception ex ) {
                errorTarget.onError(ex);
            }

            return;

        case 4:

            WatchChangeHandler handler = ((WatchChangeHandler) target);

            temp = arg;
            List<TargetChange> targetChanges = (List<TargetChange>) temp;

            // Order per change: add references, remove removed docs from the index, then drop
            // their references. A key both added and removed ends up absent.
            for (TargetChange targetChange : targetChanges) {

                // Add a reference for each added document to both reference sets
                DocumentSets addedSets = handler.documentSets;
                for (DocumentKey documentKey : targetChange.addedDocs) {
                    TargetKey key = new TargetKey(targetChange.targetId, documentKey);
                    // Both sets get the same key so they stay in step. Each insert's result
                    // replaces the field.
                    addedSets.referencesByKey = ((ImmutableSet<TargetKey>) addedSets.referencesByKey).insert(key);
                    addedSets.referencesById = ((ImmutableSet<TargetKey>) addedSets.referencesById).insert(key);
                }

                for (DocumentKey limboDoc : targetChange.removedDocs) {

                    handler.localStore.getIndex().remove(limboDoc);
                }

                // Drop the references of each removed document from both reference sets
                DocumentSets removedSets = handler.documentSets;
                for (DocumentKey documentKey : targetChange.removedDocs) {
                    TargetKey key = new TargetKey(targetChange.targetId, documentKey);
                    removedSets.referencesByKey = ((ImmutableSet<TargetKey>) removedSets.referencesByKey).remove(key);
                    removedSets.referencesById = ((ImmutableSet<TargetKey>) removedSets.referencesById).remove(key);
                }

                // For a target not marked current, its snapshot version is copied into both
                // version slots of a new TargetData. An unknown target id fails the check.
                if (!targetChange.current) {
                    TargetData targetData = handler.targetDataMap.get(targetChange.targetId);
                    Assertions.check("Can't set limbo-free snapshot version for unknown target: %s", targetData != null, targetChange.targetId);

                    SnapshotVersion lastLimboFreeSnapshotVersion = targetData.snapshotVersion;
                    TargetData updatedData = new TargetData(targetData.targetId, targetData.sequenceNumber, targetData.purpose, targetData.query, lastLimboFreeSnapshotVersion, lastLimboFreeSnapshotVersion, targetData.resumeToken);

                    handler.targetDataMap.put(targetChange.targetId, updatedData);

                    // The local map is always updated. The remote store is updated only when
                    // needsUpdate reports a change.
                    if (WatchChangeHandler.needsUpdate(targetData, updatedData, null)) {
                        handler.remoteStore. updateTargetData(updatedData);
                    }
                }
            }

            return;

        case 6:

            SessionStore sessionStore = (SessionStore) target;

            SessionSnapshot message = (SessionSnapshot) arg;

            // The snapshot is re-posted to the store's dispatcher instead of being handled on this
            // thread.
            sessionStore.dispatcher.post(new TaskRunnable(4, sessionStore, message));

            return;

        case 7:
            RateLimiter rateLimiter = (RateLimiter) target;
            // The timestamp is taken before the work runs, so it marks the start and is set even
            // if the work throws.
            rateLimiter.lastRunTime = new Date().getTime();
            ((Runnable) arg).run();
            return;

        case 8:
            DataSnapshot dataSnapshot = (DataSnapshot) target;
            ConfessionPagingAdapter.ConfessionHolder confessionHolder = (ConfessionPagingAdapter.ConfessionHolder) arg;
            if (dataSnapshot.exists()) {
                LikeCommentCount commentCount = dataSnapshot.toObject(LikeCommentCount.class);
                // A null conversion stores and binds nothing.
                if (commentCount != null) {
                    // The id is "C_" plus the reference id. For example, refId 42 gives "C_42".
                    commentCount.setId("C_" + confessionHolder.refId);
                    TellingDatabase.Provider.
                            getDatabase(TellingApplication.AppHolder.getInstance()).
                            chatDao().insert(commentCount);
                    confessionHolder.bindCount(commentCount);
                }
            } else {
                // No stored counts yet: build them from the confession's own like and comment counts
                LikeCommentCount commentCount2 =
                        LikeCommentCount.Companion.getUpdateLikeComment
                                (BindingInflater.concat("C_", confessionHolder.refId),
                                        confessionHolder.model.getLike() != null ? confessionHolder.model.getLike() : 0,
                       confessionHolder.model.getComment() != null ? confessionHolder.model.getComment() : 0, CommonUtils.Helpers.getCurrentTimeMillis());
                TellingDatabase.Provider.
                        getDatabase(TellingApplication.AppHolder.getInstance()).
                        chatDao().insert(commentCount2);
                confessionHolder.bindCount(commentCount2);
            }
            return;
        case 9:
            DataSnapshot snapshot = (DataSnapshot) target;
            MyFeedAdapter.FeedViewHolder viewHolder = (MyFeedAdapter.FeedViewHolder) arg;
            if (snapshot.exists()) {
                LikeCommentCount commentCount3 = snapshot.toObject(LikeCommentCount.class);
                // A null conversion leaves the holder unchanged.
                if (commentCount3 != null) {
                    viewHolder.updateLikeCount(commentCount3);
                }
            } else {
                // A missing snapshot shows zero counts. Unlike kind 8, nothing is written to the
                // database.
                LikeCommentCount emptyCount = new LikeCommentCount();
                emptyCount.setC(0L);
                emptyCount.setM(0L);
                viewHolder.updateLikeCount(emptyCount);
            }
            return;
        default:
            BaseFragment fragment = (FriendRequestFragment) target;
            FriendRequest model = (FriendRequest) arg;
            // Deletes the FriendRequest document keyed by the model's refId. The delete's result
            // is not waited for.
            fragment.firestore.collection("FriendRequest").document(model.getRefId()).delete();
            return;
    }

}
}
