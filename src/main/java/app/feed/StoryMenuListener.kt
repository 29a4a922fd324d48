/*
 * Handles clicks on a story card's popup menu in the paging story list, using the holder and
 * adapter passed in. The clicked position picks the action: 0 toggles a local bookmark of type
 * Story keyed by refId, 1 shares the story, 2 sends the S_-prefixed id to the listener's
 * onStoryDeleted, and other positions do nothing.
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
import `in`.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter

class StoryMenuListener(
    val holder: StoryPagingAdapter.StoryViewHolder,
    val adapter: StoryPagingAdapter
) : OnMenuItemClickListener<IconMenu>{
    /**
     * view is the clicked entry's position; value must not be null, since it is cast to a non-null
     * IconMenu before the position is examined.
     */
    override fun onItemClick(view: Int, value: IconMenu?) {
        val menu = value as IconMenu
        when(view){
            0 -> {
                // Positions 0 and 2 run only when checkSignedIn returns false; position 1 shares
                // without that check.
                if (!StoryPagingAdapter.checkSignedIn(adapter)) {
                    // Toggle the bookmark: remove it if it exists, otherwise add it
                    val bookmarkCount =
                        TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                            .findByRefId(holder.refId)
                    // deleteFlag makes the click either remove the existing row or insert a new
                    // one. Example: a refId with no stored row gives null, deleteFlag stays false,
                    // and a new Bookmark is inserted.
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
                        // The tag is the current text of the card's tagInput view, which the
                        // extension below maps to storyTags.
                        bookmark.tag = holder.binding.tagInput.text.toString()
                        bookmark.type = "Story"
                        TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                            .insert(bookmark)
                        (holder.adapter.activity as BaseActivity).showToast("Added in Bookmark Bucket")
                    } else {
                        (holder.adapter.activity as BaseActivity).showToast("Removed from Bookmark Bucket")
                    }
                }
            }
            1 -> {
                val story = holder.model
                val activity = adapter.activity as BaseActivity
                // refId!! throws when the holder has no reference id; the media argument is the
                // URL built by prodStorageObjectUrl from story.media.
                activity.shareApp(
                    BindingInflater.withPrefix("S_",holder.refId!!),
                    story.title?: "Talebox App",
                    story.content?: "",
                    CommonUtils.Helpers
                        .prodStorageObjectUrl(story.media)
                )
            }
            2 -> {
                if (!StoryPagingAdapter.checkSignedIn(adapter))
                    // The listener gets the id as S_ plus refId, the same prefix used for the
                    // share value above.
                    holder.adapter.listener.onStoryDeleted("S_".plus(holder.refId))
            }
        }

    }
}

// The card's tag field under the names this listener's first-commit code uses.
private val app.databinding.StoryCardBinding.tagInput get() = storyTags
