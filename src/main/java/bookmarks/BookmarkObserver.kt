package bookmarks

import android.view.View
import androidx.lifecycle.Observer
import app.confession.ui.BookmarkFragment
import `in`.telling.ly.model.Bookmark

/**
 * Room bookmarks -> BookmarkFragment's list (R8 lambda, kind 6; body merged away), as PagingTask
 * does for BookmarkActivity: an empty list shows the empty frame; otherwise the adapter takes the
 * rows.
 */
class BookmarkObserver(private val owner: BookmarkFragment, private val kind: Int) : Observer<List<Bookmark>> {
    override fun onChanged(value: List<Bookmark>) {
        val binding = owner.binding
        if (value.isEmpty()) {
            binding.loadingData.visibility = View.VISIBLE
            binding.cardLayoutRecyclerView.visibility = View.GONE
            return
        }
        binding.loadingData.visibility = View.GONE
        binding.cardLayoutRecyclerView.visibility = View.VISIBLE
        owner.adapter?.let {
            it.bookmarks = value
            it.notifyDataSetChanged()
        }
    }
}
