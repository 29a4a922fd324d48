/*
 * fetch moves the story bad-words load onto the IO dispatcher and suspends until load returns.
 */
package app.detail

import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoryBadWordsFetcher(
    private val activity: StoryDetailActivity
) {

    suspend fun fetch() {
        withContext(Dispatchers.IO) {
            StoryBadWordsLoader(activity).load()
        }
    }
}
