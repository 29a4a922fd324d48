/*
 * Builds the help entries on the IO dispatcher, then gives the help fragment's helpSectionList a
 * vertical layout and a HelpAdapter over those entries.
 */
package app.confession.ui

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import app.feed.HelpAdapter
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import `in`.telling.ly.model.Help

suspend fun loadList(
    helpFragment: HelpFragment,
    myContext: FragmentActivity?
) {
    // Load the help entries on the given dispatcher, then show them in the list
    val masterList = withContext(Dispatchers.IO) {
        HelpWordsCoroutine(helpFragment, null).invokeSuspend(Unit) as ArrayList<Help>
    }

    // After withContext returns, execution is back on the caller's dispatcher, so this function
    // must be called from the main thread.
    var helpAdapter: HelpAdapter

    helpFragment.binding.helpSectionList.run {
        with(LinearLayoutManager(context)) {
            layoutManager = this
        }

        helpFragment.binding.helpSectionList.run {
            // myContext must not be null, or !! throws.
            helpAdapter = HelpAdapter(myContext!!, masterList)
            adapter = helpAdapter
        }
    }
}
