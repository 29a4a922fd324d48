/*
 * Handles clicks from icon popup menus for three kinds of feed rows, chosen by kind: 0 for comment
 * rows, 1 for feeling rows, and any other value for story feed rows. The constructor takes the
 * row's adapter and view holder as untyped owner and holder, and onItemClick casts them back
 * according to kind, so a mismatched pair fails with a ClassCastException on the first click.
 * Comment menus are dispatched on the clicked entry's title text, while feeling and story menus
 * are dispatched on the clicked entry's position, so reordering those menus changes which action
 * runs. Most actions forward a comment or a prefixed reference id to the adapter's listener or
 * activity; the rest write a report or toggle a local bookmark row.
 */
package app.feed

import ag.BindingInflater
import android.content.Context
import com.google.gson.Gson
import android.view.View
import app.confession.StoryFeedAdapter
import app.content.CommonUtils
import app.listeners.BaseActivity
import com.skydoves.powermenu.OnMenuItemClickListener
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Bookmark
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.model.Report
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter

// kind decides what owner and holder are: comment adapter/holder, feeling holder/adapter, or story feed adapter/holder
class CommentMenuHandler(val kind: Int,val owner: Any,val holder: Any): OnMenuItemClickListener<IconMenu>{

    /**
     * view is the position of the clicked entry in the popup and value the entry itself; value
     * must not be null, because every branch casts it to a non-null IconMenu and that cast throws
     * on null.
     */
    override fun onItemClick(view: Int, value: IconMenu?) {

        when(kind){
            0 -> {
                val adapter : CommentAdapter = owner as CommentAdapter
                val holder : CommentAdapter.CommentViewHolder = holder as CommentAdapter.CommentViewHolder
                val menu = value as IconMenu
                // A holder that is no longer bound reports position -1 (RecyclerView.NO_POSITION);
                // returning here keeps the commentList lookups below from indexing with -1.
                if (holder.getAbsoluteAdapterPosition() == -1) return
                // Titles are matched exactly, so a menu entry whose label differs from these
                // strings does nothing.
                when(menu.title){
                    "Delete Comment" -> {
                        // Offline, this entry does nothing and shows no toast.
                        if (!CommentAdapter.ensureSignedIn(adapter) && CommonUtils.Helpers.isNetworkConnected(TellingApplication.getAppContext())) {
                            if(adapter.listener!=null){
                                adapter.listener!!.onCommentSelected(adapter.commentList[holder.getAbsoluteAdapterPosition()])
                            }

                        }
                    }
                    "Friend Request" -> {
                        if (!CommentAdapter.ensureSignedIn(adapter)) {
                            val comment = holder.adapter.commentList[holder.getAbsoluteAdapterPosition()]!!
                            // The request is sent only when connected and when getDeleteVisibility
                            // returns VISIBLE for this comment.
                            if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.getAppContext())
                                && holder.getDeleteVisibility(comment) == View.VISIBLE
                            ) {
                                // Sign-in is checked again, here against holder.adapter rather
                                // than adapter.
                                if (!CommentAdapter.ensureSignedIn(holder.adapter)) {
                                    comment.fromUuid?.let {
                                        holder.adapter.activity.sendFriendRequest(it, comment.name)
                                    }
                                }
                            } else {
                                CommonUtils.Helpers.showNoInternetToast()
                            }
                            // This runs after either branch, so onLoadMore is requested on every
                            // signed-in Friend Request click.
                            if (adapter.listener != null) {
                                adapter.listener!!.onLoadMore()
                            }
                        }
                    }
                    "Unblock" -> {
                        if (!CommentAdapter.ensureSignedIn(adapter)) {
                            if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.getAppContext())) {
                                val comment = adapter.commentList[holder.getAbsoluteAdapterPosition()]!!
                                // Comments without a fromUuid are skipped; a missing name is
                                // passed to onReply as an empty string.
                                comment.fromUuid?.let {
                                    if (adapter.listener != null) {
                                        adapter.listener!!.onReply(it, comment.name?:"")
                                    }
                                }
                            } else {
                                CommonUtils.Helpers.showNoInternetToast()
                            }
                        }
                    }
                    "Report & Block" -> {
                        if (!CommentAdapter.ensureSignedIn(adapter)) {
                            if (CommonUtils.Helpers.isNetworkConnected(TellingApplication.getAppContext())) {
                                val comment = adapter.commentList[holder.getAbsoluteAdapterPosition()]!!
                                comment.fromUuid?.let {
                                    if (adapter.listener != null) {
                                        adapter.listener!!.onUserClick(it)
                                    }
                                }
                            } else {
                                CommonUtils.Helpers.showNoInternetToast()
                            }
                        }
                    }
                    "Report" -> {

                        // Report has no connectivity check; it needs the sign-in check to pass, an
                        // author id, comment text and a stored user, and does nothing if any of
                        // them is missing.
                        if (!CommentAdapter.ensureSignedIn(adapter)) {
                            val comment = holder.adapter.commentList[holder.getAbsoluteAdapterPosition()]!!
                            comment.fromUuid?.let { uid ->
                                comment.text?.let {
                                    var user: User? = null
                                    val activity = holder.adapter.activity
                                    val prefs =
                                        activity.getSharedPreferences(
                                            "_PREFERENCE",
                                            Context.MODE_PRIVATE
                                        )
                                    // The current user is read back from the JSON saved under
                                    // _userData in the _PREFERENCE file and parsed with Gson.
                                    val userJson = prefs.getString(
                                        "_userData",
                                        null
                                    )
                                    if (userJson != null) {
                                        user = Gson().fromJson(userJson, User::class.java)
                                    }
                                    user?.let { me ->
                                        val report = Report(
                                            me.id, me.getName(),
                                            CommonUtils.Helpers.currentTimeMillis(),
                                            it
                                        )
                                        // The path is REPORT_USER_COMMENT, then the author's id,
                                        // then the reporter's userName, so repeated reports from
                                        // one user against one author target the same child.
                                        activity.reportDatabase
                                            .getReference("REPORT_USER_COMMENT")
                                            .child(uid)
                                            .child(me.userName)
                                            .setValue(report)
                                        // The toast is shown right after setValue is called,
                                        // without checking whether the write succeeded.
                                        activity.showToast(
                                            "Thank you for submitting your feedback."
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            1 -> {
                // For kind 1 the roles are reversed: owner must be the FeelingViewHolder and
                // holder the FeelingPagingAdapter.
                val holder : FeelingPagingAdapter.FeelingViewHolder = owner as FeelingPagingAdapter.FeelingViewHolder
                val adapter : FeelingPagingAdapter = this.holder as FeelingPagingAdapter
                val menu = value as IconMenu
                when(view){
                    0 -> {
                        val feeling = holder.model
                        val activity = adapter.activity as BaseActivity
                        // refId!! throws when the holder has no reference id; the share gets the
                        // F_-prefixed value, the topic or an empty string, and an empty media
                        // argument.
                        activity.shareApp(
                            BindingInflater.withPrefix("F_",holder.refId!!),
                            "Someone share His/Her Feeling on [Talebox] App",
                            feeling.topic?: "",
                            ""
                        )
                    }
                    1 -> {
                        if (!FeelingPagingAdapter.requireSignIn(adapter)) {
                            // onFeelingAction is the extension below, which forwards to
                            // onCommentClick.
                            holder.adapter.listener.onFeelingAction("F_".plus(holder.refId))
                        }
                    }
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here.
                val adapter : StoryFeedAdapter = owner as StoryFeedAdapter
                val holder : StoryFeedAdapter.StoryViewHolder = this.holder as StoryFeedAdapter.StoryViewHolder
                val menu = value as IconMenu
                // Position 0 toggles a bookmark, 1 shares and 2 sends the id to onStoryDeleted;
                // other positions do nothing.
                when(view){
                    0 -> {
                        if (!StoryFeedAdapter.isBlockedForSignIn(adapter)) {
                            // Toggle the bookmark: remove it if it exists, otherwise add it
                            val bookmarkCount =
                                TellingDatabase.getDatabase(TellingApplication.getAppContext()).likeCountDao()
                                    .findByRefId(holder.refId)
                            // deleteFlag makes one click either delete or insert, never both.
                            // Example: findByRefId returns null for a new refId, deleteFlag stays
                            // false, and a fresh Bookmark is inserted.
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
                                // The tag is the on-screen text of the row's tagInput view at
                                // click time, not a model field.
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
                        activity.shareApp(
                            BindingInflater.withPrefix("S_",holder.refId!!),
                            story.title?: "Talebox App",
                            story.content?: "",
                            CommonUtils.Helpers
                                .prodStorageObjectUrl(story.media)
                        )
                    }
                    2 -> {
                        if (!StoryFeedAdapter.isBlockedForSignIn(adapter))
                            holder.adapter.listener.onStoryDeleted("S_".plus(holder.refId))
                    }
                }
            }
        }
    }
}

// The feeling/story members under the names this handler's first-commit code uses.
private val FeelingPagingAdapter.FeelingViewHolder.model get() = feeling
/**
 * Lets feeling rows call onFeelingAction, which runs onCommentClick with the same reference
 * string.
 */
private fun FeelingPagingAdapter.FeedActionListener.onFeelingAction(parentRef: String) = onCommentClick(parentRef)
/**
 * On this binding, tagInput is the nameText view, so a tag read through tagInput is that view's
 * text.
 */
private val app.databinding.SmallReactionItemBinding.tagInput get() = nameText
