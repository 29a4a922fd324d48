/*
 * fetch moves the confession bad-words load onto the IO dispatcher and suspends until load
 * returns.
 */
package app.detail

import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ConfessionBadWordsFetcher(
    private val activity: ConfessionDetailActivity
) {

    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            ConfessionBadWordsLoader(activity).load()
        }
    }
}
