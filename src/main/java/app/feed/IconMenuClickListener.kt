/*
 * Routes taps on an icon popup menu to either a discussion row or a confession row, picked by the
 * kind value given at construction. Kind 0 expects owner to be a discussion view holder and target
 * its paging adapter. Any other kind expects owner to be a confession adapter and target a
 * confession view holder, so a mismatched pair fails with a cast exception. Within each branch the
 * tapped position picks the action: sharing, a sign-in-gated listener callback, or toggling a
 * locally stored confession bookmark. Shared ids are prefixed "D_" for discussions and "C_" for
 * confessions.
 */
package app.feed

import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Bookmark
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter
import app.confession.ConfessionAdapter
import app.content.CommonUtils
import app.listeners.BaseActivity
import com.skydoves.powermenu.OnMenuItemClickListener

class IconMenuClickListener(
    private val kind: Int,
    private val owner: Any,
    private val target: Any
) : OnMenuItemSelectedListener {

    override fun onItemClick(position: Int, item: IconMenu?) {
        // Only 0 selects the discussion path; every other kind, such as 1 or 7, takes the
        // confession path.
        when (kind) {
            0 -> {
                val blockerHolder = owner as DiscussionPagingAdapter.DiscussionViewHolder
                val blockerAdapter = target as DiscussionPagingAdapter
                val menuItem = item as IconMenu

                // Positions other than 0 and 1 fall through with no action.
                when (position) {
                    0 -> {
                        // Share the discussion topic
                        val discussion = blockerHolder.discussion
                        // The adapter's activity must be a BaseActivity for the cast to succeed,
                        // and a null topic is shared as an empty string.
                        blockerAdapter.activity.run {
                            (this as BaseActivity).shareApp(
                                "D_" + blockerHolder.refId,
                                "Topic on [Telling.ly] App",
                                discussion.topic.orEmpty(), ""
                            )
                        }
                    }

                    1 -> {
                        // The error callback fires only when handleSignInRequired returns false; a
                        // true result ends the tap here.
                        if (!DiscussionPagingAdapter.handleSignInRequired(blockerAdapter)) {
                            blockerAdapter.listener.onError("D_" + blockerHolder.refId)
                        }
                    }
                }
            }

            else -> {
                val blockerHolder = owner as ConfessionAdapter
                val blockerAdapter = target as ConfessionAdapter.ConfessionViewHolder
                val menuItem = item as IconMenu

                // Positions other than 0, 1 and 2 do nothing.
                when (position) {
                    0 -> {
                        // Toggle the bookmark of this confession
                        if (!ConfessionAdapter.ensureSignedIn(blockerHolder)) {
                            // Runs only when ensureSignedIn returns false. The bookmark is toggled
                            // by presence: a stored row for this refId is deleted, otherwise a new
                            // row is inserted.
                            val likeCountDao = TellingDatabase.getDatabase(TellingApplication.instance).like_count_dao()
                            val bookmark = likeCountDao.findByRefId(blockerAdapter.refId)
                            // isBookmarked is true when a row existed before this tap and has just
                            // been deleted, not the state afterwards. For example, an existing row
                            // is deleted, true is stored, and the "Removed" toast follows.
                            val isBookmarked = if (bookmark != null) {
                                TellingDatabase.getDatabase(TellingApplication.instance).like_count_dao().delete(bookmark)
                                true
                            } else
                                false
                            if (!isBookmarked) {
                                val likeCount = Bookmark()
                                likeCount.refId = blockerAdapter.refId
                                likeCount.title = blockerAdapter.model.title
                                likeCount.content = blockerAdapter.model.content
                                likeCount.media = blockerAdapter.model.media
                                // The tag is read from the row's displayed tag text rather than
                                // from the model, so it stores whatever the row currently shows.
                                likeCount.tag = blockerAdapter.binding.tagText.text.toString()
                                likeCount.type = "Confession"
                                TellingDatabase.getDatabase(TellingApplication.instance).like_count_dao().insert(likeCount)
                                blockerHolder.activity.run {
                                    (this as BaseActivity).showToast("Added in Bookmark Bucket")
                                }
                            } else {
                                blockerHolder.activity.run {
                                    (this as BaseActivity).showToast("Removed from Bookmark Bucket")
                                }
                            }
                        }
                    }

                    1 -> {
                        // Share the confession
                        val model = blockerAdapter.model
                        // A null title falls back to a fixed app label and null content to an
                        // empty string. prodStorageObjectUrl turns the media value into the URL
                        // that is shared.
                        blockerHolder.activity.run {
                            (this as BaseActivity).shareApp(
                                "C_" + blockerAdapter.refId,
                                model.title ?: "Telling.ly App",
                                model.content ?: "", CommonUtils.prodStorageObjectUrl(model.media)
                            )
                        }
                    }

                    2 -> {
                        // The same sign-in gate as bookmarking applies, and the listener receives
                        // the "C_"-prefixed ref id.
                        if (!ConfessionAdapter.ensureSignedIn(blockerHolder)) {
                            blockerHolder.listener.onUserClicked("C_" + blockerAdapter.refId)
                        }
                    }
                }
            }
        }
    }
}

// The menu listener type and the holder's model under the names this listener's first-commit code uses.
private typealias OnMenuItemSelectedListener = OnMenuItemClickListener<IconMenu>
/**
 * Lets the discussion branch read the holder's model under the name discussion.
 */
private val DiscussionPagingAdapter.DiscussionViewHolder.discussion get() = model
