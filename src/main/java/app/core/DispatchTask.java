/*
 * Runs one of several pieces of work chosen by the integer kind, casting the stored target and
 * argument to the types that kind expects, so a mismatched pair makes run throw
 * ClassCastException. Kind 1 finishes a scheduler job, and kind 2 hands an event to the handler
 * held as a map entry's key. Kinds 8 and 9 turn a database snapshot of like and comment counts
 * into a list row update. Any other kind deletes a friend request document.
 */
package app.core;

import android.app.job.JobParameters;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;

import app.binding.BindingInflater;
import app.confession.ui.FriendRequestFragment;
import app.content.CommonUtils;
import com.google.firebase.database.DataSnapshot;
import app.listeners.BaseFragment;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

import java.util.Date;
import java.util.List;
import java.util.Map;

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

    @Override
public final void run() {

    Object temp;

    switch (kind) {
        // Passing false to jobFinished tells the job scheduler the job does not need to be
        // rescheduled.
        case 1:
            ((JobInfoSchedulerService) target).jobFinished((JobParameters) arg, false);
            return;

        case 2:
            // Only the entry's key is read: it must be the EventHandler, and the entry's value is
            // ignored.
            Map.Entry<?, ?> entry = (Map.Entry<?, ?>) target;
            ((EventHandler) entry.getKey()).handle((Event) arg);
            return;

        case 8:
            DataSnapshot dataSnapshot = (DataSnapshot) target;
            ConfessionPagingAdapter.ConfessionHolder confessionHolder = (ConfessionPagingAdapter.ConfessionHolder) arg;
            // Stored counts are cached in the local database under the id "C_" plus the holder's
            // refId before binding, so a refId of 42 gives the id "C_42".
            if (dataSnapshot.exists()) {
                LikeCommentCount commentCount = dataSnapshot.getValue(LikeCommentCount.class);
                // getValue can yield null, and then nothing is cached or bound.
                if (commentCount != null) {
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
                // The built counts are cached under the same "C_" id that the snapshot path uses
                // before the row is bound.
                TellingDatabase.Provider.
                        getDatabase(TellingApplication.AppHolder.getInstance()).
                        chatDao().insert(commentCount2);
                confessionHolder.bindCount(commentCount2);
            }
            return;
        case 9:
            DataSnapshot snapshot = (DataSnapshot) target;
            MyFeedAdapter.FeedViewHolder viewHolder = (MyFeedAdapter.FeedViewHolder) arg;
            // Unlike kind 8, this path only updates the row and writes nothing to the local
            // database.
            if (snapshot.exists()) {
                LikeCommentCount commentCount3 = snapshot.getValue(LikeCommentCount.class);
                if (commentCount3 != null) {
                    viewHolder.updateLikeCount(commentCount3);
                }
            } else {
                // A missing snapshot still updates the row, with both c and m set to zero.
                LikeCommentCount emptyCount = new LikeCommentCount();
                emptyCount.setC(0L);
                emptyCount.setM(0L);
                viewHolder.updateLikeCount(emptyCount);
            }
            return;
        default:
            // Every kind not listed above, including 3 to 7, lands here and needs a
            // FriendRequestFragment target and a FriendRequest argument.
            BaseFragment fragment = (FriendRequestFragment) target;
            FriendRequest model = (FriendRequest) arg;
            // The document id is the request's refId; the delete is started without waiting for
            // its result.
            fragment.firestore.collection("FriendRequest").document(model.getRefId()).delete();
            return;
    }

}
}
