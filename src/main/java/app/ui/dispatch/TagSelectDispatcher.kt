package app.ui.dispatch

import app.confession.ui.DiscussionFragment
import app.tags.ui.OnTagSelectedListener
import `in`.telling.ly.model.Tags

/**
 * Tag toggle in the Ask Questions filter sheet (R8 lambda, kind 5; body merged away), as
 * PagingTask.onTagSelected does for the story list: the tag joins or leaves the selection by its
 * flipped flag, and the next apply reloads.
 */
class TagSelectDispatcher(private val owner: Any, private val kind: Int) : OnTagSelectedListener {
    override fun onTagSelected(item: Tags) {
        val fragment = owner as DiscussionFragment
        if (item.isSelected) fragment.tags.add(item) else fragment.tags.remove(item)
        fragment.pendingRefresh = true
    }
}
