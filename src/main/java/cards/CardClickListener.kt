package cards

import android.view.View
import app.confession.ConfessionAdapter

/**
 * Card tap of the horizontal confession cards (R8 lambda, kind 3; body merged away): opens the
 * confession through the section's listener, as ConfessionAdapter2's row tap (RowClickListener)
 * and ConfessionPagingAdapter's avatar tap (feed.ClickDispatcher 1) do.
 */
class CardClickListener(
    private val kind: Int,
    private val holder: ConfessionAdapter.ConfessionViewHolder,
    private val adapter: ConfessionAdapter
) : View.OnClickListener {
    override fun onClick(view: View) {
        adapter.listener.onConfessionOpened(holder.refId, holder.model)
    }
}
