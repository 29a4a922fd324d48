/*
 * Loads help entries on the IO dispatcher and binds them to the guideline screen's list.
 */
package `in`.telling.ly.module.ui.dashboard.activity

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers as AppDispatchers
import `in`.telling.ly.model.Help
import app.feed.HelpAdapter
import kotlinx.coroutines.withContext

/**
 * Call this from a coroutine on the main thread: after withContext returns, the RecyclerView is
 * configured on the caller's context.
 */
suspend fun loadGuideLines(activity: CommunityGuideLineActivity) {
    val list = withContext(AppDispatchers.io) {
        // The unchecked cast throws ClassCastException if the loader returns anything other than
        // an ArrayList.
        @Suppress("UNCHECKED_CAST")
        HelpWordsLoader(activity, null).invokeSuspend(Unit) as ArrayList<Help>
    }
    activity.binding.helpSectionList.layoutManager = LinearLayoutManager(activity)
    activity.binding.helpSectionList.adapter = HelpAdapter(activity, list)
}

/** The IO dispatcher under the name this file's first-commit code uses. */
private val AppDispatchers.io get() = IO
