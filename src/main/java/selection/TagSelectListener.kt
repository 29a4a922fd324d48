package selection

import app.confession.ui.FeelingFragment
import app.tags.ui.OnTagSelectedListener
import `in`.telling.ly.model.Tags

/**
 * Tag toggle in the Feelings filter sheet (R8 lambda, kind 5; body merged away): the tag joins or
 * leaves `tags` by its flipped flag and the next apply (ClickDispatcher2 kind 6) reloads.
 */
class TagSelectListener(private val owner: Any, private val kind: Int) : OnTagSelectedListener {
    override fun onTagSelected(item: Tags) {
        val fragment = owner as FeelingFragment
        if (item.isSelected) fragment.tags.add(item) else fragment.tags.remove(item)
        fragment.needsReload = true
    }
}
