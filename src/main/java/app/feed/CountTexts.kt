package app.feed

import android.widget.TextView
import app.content.CommonUtils
import `in`.telling.ly.model.LikeCommentCount

/**
 * The card adapters' comment-count line (R8 merged this small helper into `androidx.fragment.app.b1_2.g`,
 * its body lost): written from its callers, which pass the row's LikeCommentCount and the text
 * view under the reactions. `m` is the comment total of LikeCommentCount.getUpdateLikeComment.
 */
object CountTexts {
    @JvmStatic
    fun showComments(count: LikeCommentCount, view: TextView) {
        view.text = if (count.m > 0) CommonUtils.Helpers.formatCount(count.m) + " Comments" else ""
    }
}
