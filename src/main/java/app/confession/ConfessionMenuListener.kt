/*
 * Handles a confession card's icon menu for the holder it was created with. Index 0 toggles a
 * local bookmark, 1 shares the confession, and 2 forwards its id to the adapter's callback; any
 * other index does nothing. Bookmarking and index 2 first pass the adapter's sign-in check, but
 * sharing does not.
 */
package app.confession

import app.listeners.BaseActivity
import app.content.CommonUtils
import com.skydoves.powermenu.OnMenuItemClickListener
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Bookmark
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication

class ConfessionMenuListener(
    private val holder: ConfessionAdapter2.ConfessionViewHolder,
    private val adapter: ConfessionAdapter2
) : IconMenuClickListener {

    override fun onItemClick(idx: Int, icon: IconMenu) {
        val icon = (icon as IconMenu)
        if (idx == 0) {
            if (!adapter.redirectIfSignInNeeded(adapter)) {
                // Bookmarks are keyed by the bare refId, without the C_ prefix used for counts and
                // likes. An existing bookmark is deleted and a missing one is created, so repeated
                // taps alternate.
                val exist = TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).bookmarkDao().getBookmark(holder.refId)
                val updated = exist != null
                if (updated)
                    TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).bookmarkDao().delete(exist!!)
                else {
                    val bucket = Bookmark().apply {
                        refId = holder.refId
                        title = holder.model.title
                        content = holder.model.content
                        // The tag is copied from the rendered tags text, such as '#a #b '.
                        tag = holder.binding.tagsText.text.toString()
                        media = holder.model.media
                        type = "Confession"
                    }
                    TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).bookmarkDao().insert(
                        bucket
                    )
                }
                (adapter.activity as BaseActivity).showToast(if (updated) "Removed from Bookmark Bucket" else "Added in Bookmark Bucket")
            }
        }
        else if (idx == 1) {
            val refId = "C_${holder.refId}"
            // The title falls back to a fixed name, and the content to an empty string, when the
            // item lacks them.
            val title = holder.model.title ?: "Confessions App"
            val content = holder.model.content ?: ""
            val media = CommonUtils.Helpers.shareMediaUrl(holder.model.media)
            (adapter.activity as BaseActivity).share(refId, title, content, media)
        } else if (idx == 2) {
            if (!adapter.redirectIfSignInNeeded(adapter)) {
                val refId = "C_${holder.refId}"
                // The callback receives the C_-prefixed id.
                adapter.callback.onMenuItemSelected(refId)
            }
        }
    }
}

// The menu listener type, the row's tag field, BaseActivity's share and the callback's member
// under the names this listener's first-commit code uses.
private typealias IconMenuClickListener = OnMenuItemClickListener<IconMenu>
private val app.databinding.SmallReactionItemBinding.tagsText get() = dateText
private fun BaseActivity.share(refId: String, title: String, content: String, media: String) = shareApp(refId, title, content, media)
private fun `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter.ConfessionListener.onMenuItemSelected(uid: String) = onUserClicked(uid)
