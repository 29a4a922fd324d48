package handlers

import android.view.View
import `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter

/**
 * Row tap of the Ask Questions list (R8 lambda, kind 1; body merged away): opens the discussion
 * through the list's listener, as the Feelings row (OptionClickListener 3) does.
 */
class ItemClickListener(
    private val kind: Int,
    private val holder: DiscussionPagingAdapter.DiscussionViewHolder,
    private val adapter: DiscussionPagingAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onDiscussionUpdated(holder.refId, holder.model)
    }
}
