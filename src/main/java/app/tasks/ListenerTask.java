/*
 * Applies a like and comment count, read from a DataSnapshot, to a list row and caches it in the
 * local TellingDatabase through chatDao. Id 6 serves discussion rows, keyed "D_" plus the row's
 * refId, and every other id serves confession rows, keyed "C_". Both paths first drop snapshots
 * whose key no longer matches the row. If the snapshot exists, its count is stored and shown. If
 * it does not, a count is built from the row model's like and comment values and the current time,
 * then stored and shown. The owner is always the snapshot and the payload the view holder.
 */
package app.tasks;

import app.confession.ConfessionAdapter;
import app.content.CommonUtils;
import com.google.firebase.database.DataSnapshot;
import kotlin.jvm.internal.Intrinsics;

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
    
    public ListenerTask(int taskId,Object owner, Object payload) {
        this.taskId = taskId;
        this.owner = owner;
        this.payload = payload;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 6:
                final DataSnapshot dataSnapshot = (DataSnapshot)this.owner;
                final DiscussionPagingAdapter.DiscussionViewHolder holder = (DiscussionPagingAdapter.DiscussionViewHolder)this.payload;
                // A count for the post this row showed before it was bound again is dropped.
                if (!("D_" + holder.refId).equals(dataSnapshot.getKey())) return;
                // A snapshot that exists but deserializes to null is ignored: nothing is cached
                // and the row keeps its current count.
                if (dataSnapshot.exists()) {
                    LikeCommentCount likeCommentCount = (LikeCommentCount) dataSnapshot.getValue(LikeCommentCount.class);
                    if (likeCommentCount != null) {
                        String str = holder.refId;
                        // The id is rewritten in key form so the cached record matches the
                        // snapshot key; refId "abc" gives "D_abc".
                        likeCommentCount.setId("D_" + str);
                        TellingDatabase database = TellingDatabase.INSTANCE;
                        TellingApplication tellingApplication = TellingApplication.instance;
                        // Caching happens before binding, so the stored count and the displayed
                        // count are the same object.
                        TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(likeCommentCount);
                        holder.bindCount(likeCommentCount);
                        return;
                    }
                    return;
                }
                // No remote count exists yet, so one is seeded from the Discussion model the row
                // was bound with.
                LikeCommentCount.Companion companion = LikeCommentCount.Companion;
                String str2 = holder.refId;
                String d2 = Intrinsics.stringPlus("D_", str2);
                Discussion discussion = holder.model;
                Long like = discussion.getLike();
                // A missing total counts as 0; a model with like null and comment 4 seeds the
                // counts 0 and 4.
                long longValue = like == null ? 0L : like.longValue();
                Discussion discussion2 = holder.model;
                Long comment = discussion2.getComment();
                long j = comment == null ? 0L : comment.longValue();
                Pattern pattern = CommonUtils.PATTERN;
                // The seeded record is built from the key, both totals and the value from
                // CommonUtils.Helpers.currentTimeMillis().
                LikeCommentCount updateLikeComment = companion.getUpdateLikeComment(d2, longValue, j, CommonUtils.Helpers.currentTimeMillis());
                TellingDatabase database2 = TellingDatabase.INSTANCE;
                TellingApplication tellingApplication2 = TellingApplication.instance;
                TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(updateLikeComment);
                holder.bindCount(updateLikeComment);
                break;  
            // Any id other than 6 is a confession row, and the payload must then be a
            // ConfessionAdapter.ConfessionViewHolder or the cast throws.
            default:
            final DataSnapshot dataSnapshot2 = (DataSnapshot)this.owner;
                final ConfessionAdapter.ConfessionViewHolder holder2 = (ConfessionAdapter.ConfessionViewHolder)this.payload;
                // Same stale-key guard as the discussion path, but with the "C_" prefix.
                if (!("C_" + holder2.refId).equals(dataSnapshot2.getKey())) return;
                if (dataSnapshot2.exists()) {
                    LikeCommentCount likeCommentCount2 = (LikeCommentCount) dataSnapshot2.getValue(LikeCommentCount.class);
                    if (likeCommentCount2 != null) {
                        String str4 = holder2.refId;
                        likeCommentCount2.setId("C_" + str4);
                        TellingDatabase database3 = TellingDatabase.INSTANCE;
                        TellingApplication tellingApplication3 = TellingApplication.instance;
                        TellingDatabase.Holder.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao().insert(likeCommentCount2);
                        // Confession rows display counts through updateCount, where discussion
                        // rows use bindCount.
                        holder2.updateCount(likeCommentCount2);
                        return;
                    }
                    return;
                }
                // Seeds a count from the Confession model, treating a null like or comment as 0,
                // the same way the discussion branch does.
                LikeCommentCount.Companion companion2 = LikeCommentCount.Companion;
                    String str5 = holder2.refId;
                    String d3 = Intrinsics.stringPlus("C_", str5);
                    Confession confession = holder2.model;
                    Long like2 = confession.getLike();
                    long longValue2 = like2 == null ? 0L : like2.longValue();
                    Confession confession2 = holder2.model;
                    Long comment2 = confession2.getComment();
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
