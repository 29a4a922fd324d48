/*
 * Handles clicks on a confession row's popup menu, with the row's holder and adapter given at
 * construction. The clicked position picks the action: 0 toggles a local bookmark for the
 * confession's refId, 1 shares it, 2 sends the C_-prefixed id to the adapter's listener through
 * onUserClicked, and other positions do nothing.
 */
package app.feed

import ag.BindingInflater
import app.content.CommonUtils
import app.listeners.BaseActivity
import com.skydoves.powermenu.OnMenuItemClickListener
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Bookmark
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter

class ConfessionMenuListener(
    val holder: ConfessionPagingAdapter.ConfessionHolder,
    val adapter: ConfessionPagingAdapter
) : OnMenuItemClickListener<IconMenu>{
    /**
     * view is the clicked entry's position; value must not be null, since it is cast to a non-null
     * IconMenu before any branch runs.
     */
    override fun onItemClick(view: Int, value: IconMenu?) {

        val menu = value as IconMenu
        when(view){
            0 -> {
                // Bookmarking and the listener action need requireSignIn to return false; sharing
                // does not.
                if (!ConfessionPagingAdapter.requireSignIn(adapter)) {
                    // Toggle the bookmark: remove it if it exists, otherwise add it
                    val bookmarkCount =
                        TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                            .findByRefId(holder.refId)
                    // deleteFlag makes the click either remove the existing row or insert a new
                    // one. Example: findByRefId returns a row, it is deleted, deleteFlag becomes
                    // true, and only the removal toast is shown.
                    var deleteFlag = false
                    if (bookmarkCount != null) {
                        TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                            .delete(bookmarkCount)
                        deleteFlag = true
                    }
                    if (!deleteFlag) {
                        var bookmark = Bookmark()
                        bookmark.refId = holder.refId
                        bookmark.title = holder.model.title
                        bookmark.content = holder.model.content
                        bookmark.media = holder.model.media
                        // The tag is the current text of the row's tagInput view, which the
                        // extension below maps to titleText.
                        bookmark.tag = holder.binding.tagInput.text.toString()
                        bookmark.type = "Confession"
                        TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                            .insert(bookmark)
                        (holder.adapter.activity as BaseActivity).showToast("Added in Bookmark Bucket")
                    } else {
                        (holder.adapter.activity as BaseActivity).showToast("Removed from Bookmark Bucket")
                    }
                }
            }
            1 -> {
                val confession = holder.model
                val activity = adapter.activity as BaseActivity
                // refId!! throws when the holder has no reference id; a missing title falls back
                // to a fixed default and missing content to an empty string.
                activity.shareApp(
                    BindingInflater.withPrefix("C_",holder.refId!!),
                    confession.title?: "Talebox App",
                    confession.content?: "",
                    CommonUtils.Helpers.prodStorageObjectUrl(
                        confession.media
                    )
                )
            }
            2 -> {
                if (!ConfessionPagingAdapter.requireSignIn(adapter))
                    holder.adapter.listener.onUserClicked("C_".plus(holder.refId))
            }
        }

    }
}

// The row's tag field under the names this listener's first-commit code uses.
private val app.databinding.ConfessionItemBinding.tagInput get() = titleText
