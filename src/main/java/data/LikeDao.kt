package data

import app.content.MetaStore.DatabaseAccess
import `in`.telling.ly.model.Like

/**
 * Helpers MyFeedAdapter calls under this name (written from that caller): the stored like of a
 * ref id, and appending the parts of one tag label to a builder.
 */
object LikeDao {
    @JvmStatic
    fun findByRef(refId: String): Like? = DatabaseAccess.getLike(refId)

    @JvmStatic
    fun appendTag(builder: StringBuilder, vararg parts: String?) {
        for (part in parts) builder.append(part)
    }
}
