package app.tags

import app.confession.ui.ConfessionListFragment
import app.tags.ui.OnTagSelectedListener
import `in`.telling.ly.model.Tags

/**
 * Tag toggle in the confession list's filter sheet (R8 lambda, kind 8; body merged away), as
 * PagingTask.onTagSelected does for the story list: the tag joins or leaves `matchingTags` by its
 * flipped flag, and the next apply (FilterClickListener 2) rebuilds the query.
 */
class TagSelectListener(private val owner: Any, private val kind: Int) : OnTagSelectedListener {
    override fun onTagSelected(item: Tags) {
        val fragment = owner as ConfessionListFragment
        if (item.isSelected) fragment.matchingTags.add(item) else fragment.matchingTags.remove(item)
        fragment.scrollBlocked = true
    }
}
