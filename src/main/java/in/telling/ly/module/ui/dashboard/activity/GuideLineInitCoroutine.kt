package `in`.telling.ly.module.ui.dashboard.activity

import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import `in`.telling.ly.model.Help
import app.feed.HelpAdapter
import kotlinx.coroutines.withContext

/**
 * HelpWordsLoader runs on the IO dispatcher; withContext then returns to the caller's context, so
 * the list is attached only once it is ready.
 */
suspend fun loadGuideLines(activity: CommunityGuideLineActivity) {
    val list = withContext(Dispatchers.IO,
        HelpWordsLoader(activity, null) as suspend CoroutineScope.() -> ArrayList<Help>
    )
    activity.binding.helpSectionList.layoutManager = LinearLayoutManager(activity)
    activity.binding.helpSectionList.adapter = HelpAdapter(activity, list)
}
