/*
 * Reacts to selections in a meme row's popup menu, holding the meme view holder and its paging
 * adapter. The item is cast to IconMenu, and the index picks the branch; indices other than 0 and
 * 1 do nothing.
 */
package app.feed

import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.ui.dashboard.adapter.MemePagingAdapter
import app.menu.OnMenuItemSelectedListener

class MemeMenuClickListener(
    private val owner: MemePagingAdapter.MemeViewHolder,
    private val adapter: MemePagingAdapter
) : OnMenuItemSelectedListener {

    override fun onMenuItemSelected(index: Int, item: Any?) {
        val menu = item as IconMenu

        when (index) {
            0 -> {
                val model = owner.model
                throw NullPointerException("null cannot be cast to non-null type in.telling.ly.helper.base.BaseActivity")
            }
            1 -> {
                throw NullPointerException()
            }
        }
    }
}
