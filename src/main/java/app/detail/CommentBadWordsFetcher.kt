/*
 * Runs BadWordsLoader for the comment detail screen on the IO dispatcher, invoking it as a
 * suspending block within that scope.
 */
package app.detail

import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CommentBadWordsFetcher(
    private val activity: CommentDetailActivity
) {

    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            (BadWordsLoader(activity, null) as suspend CoroutineScope.() -> Unit)(this)
        }
    }
}
