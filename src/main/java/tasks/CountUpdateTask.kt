package tasks

import app.confession.StoryFeedAdapter
import app.content.CommonUtils
import com.google.firebase.database.DataSnapshot
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter

/**
 * Applies a row's live reaction/comment count 400 ms after it arrived (R8 lambda group; the
 * Feeling (kind 1) and StoryFeedAdapter (kind 2) branches were merged away), written from the
 * sibling branches in app.tasks.ListenerTask: the remote count, or without one the model's
 * totals, is stored in Room `LikeCount` under the prefixed id and bound to the row.
 */
class CountUpdateTask(private val kind: Int, private val snapshot: DataSnapshot, private val holder: Any) : Runnable {
    override fun run() {
        val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).chatDao()
        if (kind == 1) {
            val row = holder as FeelingPagingAdapter.FeelingViewHolder
            // A count for the post this row showed before it was bound again is dropped.
            if (snapshot.key != "F_" + row.refId) return
            val count = (if (snapshot.exists()) snapshot.getValue(LikeCommentCount::class.java) else null)
                ?: LikeCommentCount.getUpdateLikeComment(
                    "F_" + row.refId, row.feeling.like ?: 0L, row.feeling.comment ?: 0L, CommonUtils.Helpers.currentTimeMillis()
                )
            count.id = "F_" + row.refId
            dao.insert(count)
            row.updateCount(count)
        } else {
            val row = holder as StoryFeedAdapter.StoryViewHolder
            val count = (if (snapshot.exists()) snapshot.getValue(LikeCommentCount::class.java) else null)
                ?: LikeCommentCount.getUpdateLikeComment(
                    "S_" + row.refId, row.model.like ?: 0L, row.model.comment ?: 0L, CommonUtils.Helpers.currentTimeMillis()
                )
            count.id = "S_" + row.refId
            dao.insert(count)
            row.updateCounts(count)
        }
    }
}
