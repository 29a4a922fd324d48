/*
 * Handles the items picked from a story card's icon menu, using the holder for the story being
 * shown and the adapter for its activity and story listener. Flag 0 toggles a local bookmark for
 * the story, flag 1 shares it, and flag 2 asks the story listener to delete it; any other flag
 * does nothing. The bookmark and delete actions run only when HomeAdapter.shouldAbort returns
 * false. The toast and share steps cast the activity to BaseActivity, which throws if it is not
 * one.
 */
package app.confession

import app.content.CommonUtils
import app.listeners.BaseActivity
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Bookmark
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication

class MenuClickListener(
    val holder: HomeAdapter.StoryViewHolder,
    val adapter: HomeAdapter
) :
    OnMenuItemClickListener {
    override fun onItemClick(flag: Int, o: IconMenu?) {
        val it = o as IconMenu?
        when (flag) {
            0 -> {
                // An existing bookmark for this refId is deleted; otherwise a new one is built
                // from the story and the card's rendered tag text, so it toggles on each pick.
                if (!HomeAdapter.shouldAbort(adapter)) {
                    var action = false
                    val refId = holder.refId
                    val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                        .likeCountDao().findBookmark(refId)
                    if (dao != null) {
                        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao()
                            .delete(dao)
                        action = true
                    }
                    if (!action) {
                        val bookmark = Bookmark()
                        // The bookmark key is the plain story id, while share and delete use the
                        // S_ prefixed form.
                        bookmark.refId = holder.refId
                        bookmark.title = holder.story.title
                        bookmark.content = holder.story.content
                        bookmark.media = holder.story.media
                        bookmark.tag = holder.binding.tagsText.text.toString()
                        bookmark.type = "Story"
                        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao()
                            .insert(bookmark)
                        (adapter.activity as BaseActivity).showToast("Added in Bookmark Bucket")
                    } else
                        (adapter.activity as BaseActivity).showToast("Removed from Bookmark Bucket")
                }
            }
            1 -> {
                // A null title falls back to a fixed label and null content to an empty string.
                val story = holder.story
                (adapter.activity as BaseActivity).shareApp(
                    "S_${holder.refId}",
                    story.title ?: "Storyshare App",
                    story.content ?: "",
                    CommonUtils.Helpers.prodStorageObjectUrl(story.media)
                )
            }
            2 -> {
                if (!HomeAdapter.shouldAbort(adapter))
                    adapter.storyListener.onStoryDeleted("S_${holder.refId}")
            }
        }
    }
}

// The menu listener type under the name this listener's first-commit code uses.
private typealias OnMenuItemClickListener = com.skydoves.powermenu.OnMenuItemClickListener<IconMenu>
