/*
 * Shows one story and its comment thread. The story comes from the launching intent or is fetched
 * by key. bindStory then fills the views, shows the comments cached in the local database and
 * pages older ones from the realtime database 30 at a time. After the first page, a child listener
 * picks up new comments. Text comments on non-adult stories are scored against a keyword list
 * before they are posted through the bound service and inserted locally. Two value listeners watch
 * block records between the creator and this user or device, and their combined result, stored in
 * preferences, decides whether the comment input is shown.
 */
package `in`.telling.ly.module.ui.detail

import app.feed.CommentAdapter

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.graphics.Typeface
import android.os.Bundle
import android.os.IBinder
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.google.android.material.bottomsheet.BottomSheetBehavior

import app.databinding.StoryBinding as ActivityStoryDetailBinding
import app.databinding.BaseCompactCommentBinding as CommentRowLayoutSemiBinding
import app.databinding.TitleOnlyBinding as ContentRowLayoutBinding

import app.detail.BlockUserFailureListener as BlockFailureListener
import `in`.telling.ly.module.ui.detail.StoryDetailActivity.SheetStateListener as BlockResultListener
import app.detail.BlockUserSuccessListener2 as BlockSuccessListener
import app.detail.StoryCommentCallbacks as CommentActionListener
import app.detail.StoryBottomSheetCallback as CommentSheetCallback
import app.detail.CommentSyncListener
import app.detail.DetailActivityClickListener as StoryDetailButtonListener
import app.detail.StoryToolbarClickListener as StoryDetailClickListener
import app.detail.StoryBadWordsLoader as StoryDetailLoadTask
import app.detail.StoryLoadFailureListener as StoryLoadFailedListener
import app.detail.DetailSuccessHandler as StoryLoadedListener
import app.detail.StoryDetailHandler as StoryScrollListener

import event.MessageEvent

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe as i_2

import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase.Provider as TellingDatabase
import `in`.telling.ly.model.BlockUser
import `in`.telling.ly.model.Comment
import `in`.telling.ly.model.MentionFriend
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.service.TellingGeneralService
import `in`.telling.ly.view.MessageInput
import `in`.telling.ly.view.TellinglyMentionEditTextView

import java.util.Locale

import com.giphy.sdk.ui.views.GiphyDialogFragment as r_2

import app.ui.listener.MenuClickListener2 as CommentRowClickListener

import org.greenrobot.eventbus.ThreadMode
import org.json.JSONArray
import org.json.JSONObject

import paging.LoadMoreCallback

import scroll.EndlessScrollListener

import app.home.callbacks.ResultDispatcher as QueryResultListener

import com.google.firebase.database.ChildEventListener as a_2
import com.google.firebase.database.DataSnapshot as c_2
import com.google.firebase.database.DatabaseError as d_2
import com.google.firebase.database.DatabaseReference as f
import com.google.firebase.database.Query as o_2
import com.google.firebase.database.ValueEventListener as q

import app.content.CommonUtils
import app.content.CommonUtils.Helpers as AppUtils
import utils.QuoteProvider.Picker as LoadingMessages
import com.google.gson.Gson
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import com.google.android.gms.tasks.TaskExecutors
import androidx.core.content.ContextCompat
import org.ahocorasick.trie.Trie
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType

import app.listeners.BaseActivity

/**
 * Serves as the input, typing, attachment, GIF-picker and mention listener for the comment sheet's
 * MessageInput, and onCreate wires each of these to this activity.
 */
class StoryDetailActivity : BaseActivity(), MessageInput.InputListener,
    MessageInput.AttachmentsListener, r_2.GifSelectionListener,
    TellinglyMentionEditTextView.MentionProvider, MessageInput.TypingListener {

    /**
     * Assigned by DataBindingUtil.setContentView in onCreate, and every view access below goes
     * through it, so nothing may touch it before that call.
     */
    lateinit var binding: ActivityStoryDetailBinding

    /**
     * Taken from the "_KEY" intent extra, or empty when the extra is missing. It keys the local
     * comment rows, the realtime comment path, the deleted-comment query and the Firestore story
     * document.
     */
    lateinit var refKey: String
    /**
     * Non-null when the intent carries "_MODEL"; otherwise onCreate shows the loading layout and
     * calls loadStoryDetails.
     */
    @JvmField
    var story: Story? = null
    var isInitialized = false
    /**
     * Set only in onServiceConnected. postComment calls service.sendComment, and reading this
     * lateinit property before the connection arrives throws UninitializedPropertyAccessException.
     */
    lateinit var service: TellingGeneralService
    @JvmField
    var isServiceBound = false
    /**
     * True once bindService has been called, which onCreate does only for a signed-in,
     * non-anonymous Firebase user. onDestroy reads it together with isServiceBound.
     */
    private var isBindRequested = false
    @JvmField var adsEnabled = false
    @JvmField var nativeAdRequested = false
    @JvmField var lowerCardCollapsed = false

    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var commentAdapter: CommentAdapter
    lateinit var layoutManager: LinearLayoutManager

    /**
     * Paging state shared with CommentsPageListener: isLoadingMore is set by loadComments and
     * cleared when a page returns fewer than 30 comments.
     */
    var isLoadingMore = false
    /**
     * Send-time cursor for paging, where 0 means unset. loadComments replaces 0 with the current
     * time and asks for comments sent strictly before this value.
     */
    var oldestSendAt = 0L
    var hasMoreComments = true
    var canLoadOlderComments = true
    /**
     * Stays true until the first comments are shown, either from the local cache in bindStory or
     * from the first non-empty remote page, so that the preview switches from the empty state only
     * once.
     */
    var isFirstCommentLoad = true
    /**
     * The live query for comments sent from roughly the first page's load time onward. It is
     * created by the initial CommentsPageListener and detached in onDestroy.
     */
    var commentRegistration: o_2? = null
    var currentUserId: String? = null

    /**
     * The two block records watched from onCreate. Each flag pair records whether its snapshot has
     * arrived yet and whether the record exists.
     */
    var myBlockRegistration: f? = null
    var creatorBlockRegistration: f? = null
    var myBlockLoaded = false
    var creatorBlockLoaded = false
    var blockedByMe = false
    var blockingMe = false

    /**
     * Records the bound service's instance and flips isServiceBound. Binding is asynchronous, so
     * isServiceBound is false between bindService and this callback.
     */
    val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as TellingGeneralService.ServiceBinder
            this@StoryDetailActivity.service = binder.service
            isServiceBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            isServiceBound = false
        }
    }


    /**
     * Handles live comment additions under the story's comment path. Only onChildAdded does any
     * work; moves, removals, changes and cancellation are ignored.
     */
    class CommentChildListener(
        private val activity: StoryDetailActivity
    ) : a_2 {
        override fun onChildAdded(snapshot: c_2, previousChildName: String?) {
            if (snapshot.exists()) {
                val comment = snapshot.getValue(Comment::class.java)
                if (comment != null) {
                    val commentUuid = comment.uuid
                    if (commentUuid != null) {
                        val database = TellingDatabase.getDatabase(
                            TellingApplication.getInstance()
                        )
                        
                        // A comment posted from this device is already in the local database,
                        // because postComment inserts it through addComment before the server
                        // echoes it back. The uuid lookup keeps that echo from being added a
                        // second time.
                        if (database.commentDao().findByUuid(commentUuid) == null) {
                            comment.sync = true
                            comment.refId = activity.refKey
                            // Uses the same tag postComment gives its own comments, so remote and
                            // local rows are stored alike.
                            comment.ct = "#COMMENT_STORY"
                            activity.addComment(comment)
                        }
                    }
                }
            }
        }
        override fun onCancelled(p0: d_2) {
        }
        override fun onChildMoved(p0: c_2, previousChildName: String?) {  }
        override fun onChildRemoved(p0: c_2) {  }
        override fun onChildChanged(p0: c_2, previousChildName: String?) {  }
    }


    /**
     * Receives one page of comments for loadComments. The initial flag selects between the
     * first-page path, which rebuilds the list and starts live sync, and the older-page path,
     * which appends.
     */
    class CommentsPageListener(
        private val query: o_2,
        private val activity: StoryDetailActivity,
        private val initial: Boolean
    ) : q {
        override fun onDataChange(dataSnapshot: c_2) {
            val comments: ArrayList<Comment> = ArrayList()
            
            val database = TellingDatabase.getDatabase(
                TellingApplication.getInstance()
            )
            
            // Reads the last stored send time for this story and hands it straight to
            // deleteOlderThan, so the local rows are pruned before this page is inserted.
            val existingSendAts = database.commentDao()
                .getLastSendAt(activity.refKey)
            
            database.commentDao().deleteOlderThan(activity.refKey, existingSendAts)
            

            // Children of a query ordered by "s" arrive in ascending send time, so comments[0] is
            // the oldest one on the page.
            for (snap in dataSnapshot.children) {
                val comment = snap.getValue(Comment::class.java)
                if (comment != null) {
                    comment.sync = true
                    comment.refId = activity.refKey
                    database.commentDao().insert(comment)
                    comments.add(comment)
                }
            }

            // 30 matches the limitToLast(30) in loadComments. A full page means older comments may
            // remain, so the cursor moves to the oldest send time on this page. A shorter page
            // ends paging and clears isLoadingMore.
            if (comments.size >= 30) {
                activity.oldestSendAt = comments[0].getSendAt()
                activity.hasMoreComments = true
            } else {
                activity.hasMoreComments = false
                activity.isLoadingMore = false
            }

            if (comments.isNotEmpty()) {
                if (activity.isFirstCommentLoad) {
                    activity.isFirstCommentLoad = false
                    activity.showCommentList()
                    activity.showRecentComments(comments)
                }
            }

            // The first page hands paging over to local storage: the adapter is replaced with
            // everything stored for the story. The cursor becomes the last stored row's send time,
            // which is the oldest row only if getComments returns rows newest first.
            if (initial) {
                activity.canLoadOlderComments = false
                
                val localComments =
                    database.commentDao().getComments(activity.refKey)
                
                if (localComments.isNotEmpty()) {
                    val lastComment = localComments[localComments.size - 1]
                    activity.oldestSendAt = lastComment.getSendAt()
                }

                activity.commentAdapter.replaceComments(localComments)

                // Starts live sync at 100 ms before the current time, so that only comments sent
                // from about now onward reach commentSyncListener. Earlier ones come from paging.
                activity.commentRegistration =
                    activity.commentDatabase.getReference("StoryComments")
                        .child(activity.refKey)
                        .orderByChild("s")
                        .startAt(AppUtils.currentTimeMillis().toDouble() - 100)
                
                activity.commentRegistration!!.addChildEventListener(activity.commentSyncListener)
                
                // Paging past the first page is driven by scrolling: EndlessScrollListener calls
                // back through LoadMoreCallback, which holds this activity.
                activity.binding.commentSheetLayout.commentRecyclerView.setOnScrollListener(
                    EndlessScrollListener(
                        activity.layoutManager,
                        LoadMoreCallback(activity)
                    )
                )
                

                if (activity.commentAdapter.items.isNotEmpty()) {
                    activity.showRecentComments(activity.commentAdapter.getCommentList())
                }
            } else {
                activity.commentAdapter.addComments(comments, true)
            }

            // The listener is attached with addValueEventListener but removes itself after its
            // first snapshot, or on cancel, so each loadComments call yields a single page.
            query.removeEventListener(this)
        }

        override fun onCancelled(error: d_2) {
            query.removeEventListener(this)
        }
    }
    
    /**
     * A single instance is used both to attach to and to detach from commentRegistration, so the
     * removal in onDestroy matches the registration.
     */
    val commentSyncListener = CommentChildListener(this)
    @JvmField
    var isRefreshing = false
    var isCommentSending = false
    /**
     * Filled by onSendMessage with each matched keyword that scores above 0.69 and has a
     * replacement. Its keys are listed in the warning text when a comment is refused.
     */
    var foundWords: HashMap<String, String> = hashMapOf()


    companion object {
        @JvmField
        val UNSET_VALUE = 0

        /** The name the detail listeners use for UNSET_VALUE. */
        @JvmField
        val NONE = UNSET_VALUE

        // Runs after each block snapshot. The preference for the creator is written only once both
        // snapshots have arrived: true if either record exists, otherwise false.
        // updateBlockedViews runs on every call, so before both arrive it shows whatever value was
        // stored earlier, or false when none was stored.
        @JvmStatic
        fun onBlockStatusLoaded(activity: StoryDetailActivity) {
            if (activity.myBlockLoaded && activity.creatorBlockLoaded) {
                val creatorId = activity.story?.creatorId ?: ""
                if (!activity.blockedByMe && !activity.blockingMe) {
                    activity.getSharedPreferences("_BLOCKED_PREFERENCE", Context.MODE_PRIVATE).edit()
                        .putBoolean(creatorId, false)
                        .commit()
                } else {
                    activity.getSharedPreferences("_BLOCKED_PREFERENCE", Context.MODE_PRIVATE).edit()
                        .putBoolean(creatorId, true)
                        .commit()
                }
            }
            activity.updateBlockedViews()
        }

        // Posts the chosen media URL as a media comment with no mention data, and adds it locally
        // like a text comment.
        @JvmStatic
        fun sendGifComment(activity: StoryDetailActivity, url: String, type: String) {
            activity.postComment(url, type, null, null, true)
        }
    }
    
    /**
     * Keyword list, per-keyword score and per-keyword replacement read by onSendMessage. A matched
     * keyword with no score adds nothing to the sum but still counts toward the average.
     */
    @JvmField
    val customWords = ArrayList<String>()
    @JvmField
    val wordScores = HashMap<String, Double>()
    @JvmField
    val wordReplacements = HashMap<String, String>()

    /**
     * Sets blockingMe from whether the record under creatorId_currentUserId exists. The listener
     * stays attached, so later changes to the record rerun the block check.
     */
    val creatorBlockListener = object : q {
        override fun onDataChange(snapshot: c_2) {
            blockingMe = snapshot.exists()
            creatorBlockLoaded = true
            onBlockStatusLoaded(this@StoryDetailActivity)
        }
        override fun onCancelled(error: d_2) {
        }
    }

    /**
     * Sets blockedByMe from whether the record under creatorId_androidId exists, and reruns the
     * combined check.
     */
    val myBlockListener = object : q {
        override fun onDataChange(snapshot: c_2) {
            blockedByMe = snapshot.exists()
            myBlockLoaded = true
            onBlockStatusLoaded(this@StoryDetailActivity)
        }
        override fun onCancelled(error: d_2) {
        }
    }

    /**
     * The icon reflects whether a local bookmark row exists for the key. The button's visibility
     * is set from isAuthenticated() as the code reads.
     */
    fun updateBookmarkIcon(refKey: String) {
        val database = TellingDatabase.getDatabase(TellingApplication.getInstance())
        val isBookmarked = database.bookmarkDao().getBookmark(refKey) != null
        binding.bookmarkButton.setImageResource(
            if (isBookmarked) R.drawable.ic_bookmark_set else R.drawable.ic_bookmark_unset
        )
        binding.bookmarkButton.visibility = if (isAuthenticated()) View.GONE else View.VISIBLE
    }

    /**
     * Shared by both paths that add a comment: the live listener and postComment. The comment is
     * inserted into the local database first, which is what lets CommentChildListener recognise it
     * later by uuid.
     */
    fun addComment(comment: Comment) {
        showCommentList()
        
        TellingDatabase.getDatabase(TellingApplication.getInstance())
            .commentDao().insert(comment)

        // The layout manager is built with reverseLayout true, so index 0 is drawn at the bottom.
        // Inserting at 0 and scrolling to 0 shows the newest comment at the bottom of the sheet.
        commentAdapter.items.add(0, comment)
        commentAdapter.notifyItemInserted(0)
        layoutManager.scrollToPosition(0)

        if (commentAdapter.items.isNotEmpty()) {
            showRecentComments(commentAdapter.getCommentList())
        }
    }

    /**
     * Reads only the stored preference for the creator (false when absent), so it can run before
     * the block snapshots arrive. It swaps the comment input for the blocked notice.
     */
    fun updateBlockedViews() {
        val creatorId = story?.creatorId ?: ""
        val isBlocked = getSharedPreferences("_BLOCKED_PREFERENCE", MODE_PRIVATE)
            .getBoolean(creatorId, false)
        if (isBlocked) {
            binding.commentSheetLayout.blockedLayout.visibility = View.VISIBLE
            binding.commentSheetLayout.messageInput.visibility = View.GONE
        } else {
            binding.commentSheetLayout.blockedLayout.visibility = View.GONE
            binding.commentSheetLayout.messageInput.visibility = View.VISIBLE
        }
    }

    /**
     * Returns true only when a comment was posted; false means the input is kept. It proceeds only
     * when ensureSignedIn() returns false and the trimmed text is non-empty.
     */
    override fun onSendMessage(input: String?, mention: String?, mStartEnd: String?): Boolean {
        if (input == null) return false
        if (!ensureSignedIn()) {
            val textMsg = input.trim()
            if (textMsg.isNotEmpty()) {
                // When story is null or marked adult, the comparison with false fails and the text
                // is posted directly in the else branch, without scoring.
                if (story?.isAdultContent == false) {
                    val dataMsg = input.toString().trim()
                    foundWords.clear()
                    // A new whole-word, case-insensitive matcher is built from customWords on
                    // every send, so changes to the list apply to the next message.
                    val analyzer = Trie.builder()
                    analyzer.ignoreCase()
                    analyzer.onlyWholeWords()
                    analyzer.addKeywords(customWords)
                    val profanityAnalyzer = analyzer.build()
                    val profanityList = profanityAnalyzer.parseText(dataMsg)
                    var sum = 0.0
                    val listSize = profanityList.size
                    if (listSize > 0) {
                        // Each match adds its keyword's score; a keyword can appear several times
                        // and is counted each time. Example: "x" scoring 0.8 matched twice gives a
                        // sum of 1.6 and a listSize of 2.
                        for (profanityMatch in profanityList) {
                            val score = wordScores[profanityMatch.keyword]
                            if (score != null) {
                                if (score > 0.69) {
                                    val replacement = wordReplacements[profanityMatch.keyword]
                                    if (replacement != null) {
                                        foundWords[profanityMatch.keyword] = replacement
                                    }
                                }
                                sum += score
                            }
                        }
                        // The average score decides the outcome. One match averaging 0.60–0.75, or
                        // two or three matches averaging 0.60–0.63, is lowered to 0.59 and passes.
                        // Example: one match scoring 0.72 becomes 0.59 and posts; one scoring 0.80
                        // stays 0.80 and is refused. Two matches scoring 0.8 and 0.5 average 0.65,
                        // which is outside the two-or-three range, stays 0.65 and still passes the
                        // 0.69 limit.
                        sum /= listSize.toDouble()
                        if (listSize <= 1) {
                            if (sum <= 0.75 && sum >= 0.60) {
                                sum = 0.59
                            }
                        } else if (listSize <= 3) {
                            if (sum <= 0.63 && sum >= 0.60) {
                                sum = 0.59
                            }
                        }
                    }
                    // No matches leaves the sum at 0.0, so clean text always posts. The mention
                    // list is cleared before posting so the next message starts without mentions.
                    if (sum <= 0.69) {
                        binding.commentSheetLayout.messageInput.inputEditText.mentionList.clear()
                        postComment(
                            input.toString().trim(),
                            "TEXT",
                            mention,
                            mStartEnd,
                            false
                        )
                        return true
                    } else {

                        // On refusal the warning stays visible until typing starts again, because
                        // onTypingStarted hides it. The text lists only keywords that scored above
                        // 0.69 and have a replacement, so it can read "Found Words : " with
                        // nothing after it.
                        binding.commentSheetLayout.profanityWarningLayout.visibility = View.VISIBLE

                        val josn = StringBuilder()
                        josn.append("Found Words : ")
                        var count = 0
                        for (key in foundWords.keys) {
                            if (count != 0) {
                                josn.append(", ")
                            }
                            josn.append(key)
                            count++
                        }
                        binding.commentSheetLayout.foundWordsText.setText(josn.toString())
                        return false
                    }
                } else {
                    binding.commentSheetLayout.messageInput.inputEditText.mentionList.clear()
                    postComment(input.toString().trim(), "TEXT", mention, mStartEnd, false)
                    return true
                }
            }
        }
        return false
    }

    /**
     * Hides the refusal warning as soon as the user edits the message.
     */
    override fun onTypingStarted() {
        binding.commentSheetLayout.profanityWarningLayout.visibility = View.GONE
    }

    override fun onTypingStopped() {

    }


    /**
     * Leaves when ensureSignedIn() returns true. The picker theme follows "_modeStatus": any value
     * other than the default 1 selects the dark theme, matching the lottie choice in onCreate.
     */
    override fun onAttachmentsClicked() {
        if (ensureSignedIn()) return
        val theme = if (1 != getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE)
                .getInt("_modeStatus", 1)
        ) {
            GPHTheme.Dark
        } else GPHTheme.Light

        val settings = GPHSettings(GridType.waterfall, theme)

        // The picker offers emoji, stickers and GIFs, opens on emoji and is limited to PG-13
        // content. This activity receives the selection through gifSelectionListener.
        settings.mediaTypeConfig = arrayOf(GPHContentType.emoji, GPHContentType.sticker, GPHContentType.gif)
        settings.selectedContentType = GPHContentType.emoji
        settings.rating = RatingType.pg13
        settings.showCheckeredBackground = true
        settings.stickerColumnCount = 4

        val dialog = r_2.newInstance(settings)
        dialog.gifSelectionListener = this@StoryDetailActivity
        dialog.show(supportFragmentManager, "giphy_dialog")
    }

    /**
     * Takes the first non-empty GIF URL in the order downsizedSmall, downsizedMedium, downsized,
     * downsizedLarge. When none has a URL, nothing is posted.
     */
    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
        var url: String? = null
        if (!media.images.downsizedSmall?.gifUrl.isNullOrEmpty()) {
            url = media.images.downsizedSmall?.gifUrl
        } else if (!media.images.downsizedMedium?.gifUrl.isNullOrEmpty()) {
            url = media.images.downsizedMedium?.gifUrl
        } else if (!media.images.downsized?.gifUrl.isNullOrEmpty()) {
            url = media.images.downsized?.gifUrl
        } else if (!media.images.downsizedLarge?.gifUrl.isNullOrEmpty()) {
            url = media.images.downsizedLarge?.gifUrl
        }

        // The content type's ordinal picks the type string stored on the comment. Ordinals outside
        // 0–3 post nothing.
        url?.let { u ->
            when (selectedContentType.ordinal) {
                0 -> {
                    sendGifComment(this@StoryDetailActivity, u, "GIF")
                }
                1 -> {
                    sendGifComment(this@StoryDetailActivity, u, "STICKER")
                }
                2 -> {
                    sendGifComment(this@StoryDetailActivity, u, "MOTION_TEXT")
                }
                3 -> {
                    sendGifComment(this@StoryDetailActivity, u, "EMOJI")
                }
            }
        }
    }

    override fun onDismissed(selectedContentType: GPHContentType) {

    }

    /**
     * Builds mention candidates from the locally stored users, then from this story's commenters,
     * skipping duplicates found by contains and the current user. If currentUserId is null,
     * nothing is added from either source.
     */
    override fun getMentionFriendList(): ArrayList<MentionFriend> {
        val result = arrayListOf<MentionFriend>()
        try {
            val database =
                TellingDatabase.getDatabase(TellingApplication.getInstance())
            val users = database.reactionDao().getAll() as ArrayList<User>
            for (user in users) {
                val friend = MentionFriend(
                    user.getId(),
                    user.getName(),
                    user.getAvatar()
                )
                if (!result.contains(friend)) {
                    if (currentUserId != null && !currentUserId.equals(friend.uuid)) {
                        result.add(friend)
                    }
                }
            }
        } catch (e: Exception) {

        }

        // Each source has its own try block, so a failure reading commenters keeps the users
        // already collected, and the reverse.
        try {
            val database =
                TellingDatabase.getDatabase(TellingApplication.getInstance())
            val commentDao = database.commentDao()
            val commentList = commentDao.getCommenters(refKey) as ArrayList<Comment>
            for (comment in commentList) {

                // Commenters without a fromUuid are skipped. Missing names become "Anonymous" and
                // missing avatars "blank".
                val friend = comment.getFromUuid()?.let {
                    MentionFriend(
                        it,
                        comment.getName() ?: "Anonymous",
                        comment.getAvatar() ?: "blank"
                    )
                }
        
                if (friend != null && !result.contains(friend)) {
                    if (currentUserId != null && !currentUserId.equals(friend.uuid)) {
                        result.add(friend)
                    }
                }
            }
        } catch (e: Exception) {

        }

        return result

    }

    override fun didSearchTerm(term: String) {

    }

    /**
     * Back first collapses an expanded comment sheet, clearing any selected comment and rechecking
     * the add-friend button. Only from the collapsed state does it finish with the shared-element
     * transition.
     */
    override fun onBackPressed() {
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            commentAdapter.clearSelection()
            updateAddFriendVisibility()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            finishAfterTransition()
        }
    }

    /**
     * Order matters here: the binding, sheetBehavior and commentAdapter must exist before
     * bindStory runs, because bindStory sets up the recycler, the sheet callback and the initial
     * comment load with them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        trackScreen(this@StoryDetailActivity, "Story Detail Screen")

        binding = DataBindingUtil.setContentView(
            this@StoryDetailActivity,
            R.layout.activity_story_detail
        )

        // The enter transition waits until bindStory has filled the views and calls
        // startPostponedEnterTransition.
        postponeEnterTransition()

        AppUtils.isStoryDetailActivityRunning = true
        adsEnabled = getSharedPreferences("_PREFERENCE", MODE_PRIVATE).getBoolean("ADS_ENABLE", false)

        // Both extras may be missing. refKey then becomes empty and story stays null, which sends
        // control to loadStoryDetails.
        refKey = intent?.getStringExtra("_KEY") ?: ""
        story = intent?.getParcelableExtra<Story>("_MODEL")
        
        // The current user is rebuilt from JSON stored under "_userData". With nothing stored,
        // currentUserId stays null and mentions, add-friend and the creator check all treat the
        // user as absent.
        val userJson = getSharedPreferences("_PREFERENCE", MODE_PRIVATE)
            .getString("_userData", null)
        val currentUser = userJson?.let { 
            Gson().fromJson(it, User::class.java) as User?
        }
        currentUserId = currentUser?.getId()

        binding.commentSheetLayout.messageInput.setInputListener(this)
        binding.commentSheetLayout.messageInput.setTypingListener(this)
        binding.commentSheetLayout.messageInput.setAttachmentsListener(this)
        binding.commentSheetLayout.messageInput.inputEditText.mentionProvider = this
        binding.commentSheetLayout.messageInput.setMentionViews(
            binding.commentSheetLayout.mentionRecyclerView, binding.commentSheetLayout.mentionContainer
        )

        sheetBehavior = BottomSheetBehavior.from(binding.commentSheetLayout.bottomSheetContainer)
        commentAdapter = CommentAdapter(this)
        commentAdapter.listener = CommentActionListener(this)

        // Only a signed-in, non-anonymous user binds to the service that postComment sends
        // through.
        if (auth.currentUser?.isAnonymous == false) {
            bindService(
                Intent(this, TellingGeneralService::class.java),
                serviceConnection,
                Context.BIND_AUTO_CREATE
            )
            isBindRequested = true
        }

        // "_modeStatus" defaults to 1, so only a stored value other than 1 selects the night
        // animation.
        if (1 != getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE)
                .getInt("_modeStatus", 1)
        ) {
            binding.commentPreviewLayout.noCommentAnimation.setAnimation(R.raw.lottie_no_comment_night_anim)
        } else {
            binding.commentPreviewLayout.noCommentAnimation.setAnimation(R.raw.lottie_no_comment_anim)
        }

        var openDetail = true

        story?.let {
            openDetail = false
            bindStory(it)
        }

        if (openDetail) {
            binding.loadingLayout.visibility = View.VISIBLE
            binding.loadingMessageText.text = LoadingMessages.getRandomMessage()
            loadStoryDetails()
        }

        binding.backButton.setOnClickListener { onBackPressed() }

        // Scroll handling starts in mode 0 with the scroll view's hit rect as measured now.
        // bindStory later replaces it with a mode 1 listener.
        val listOffsetRect = Rect()
        binding.scrollView.getHitRect(listOffsetRect)

        binding.scrollView.setOnScrollChangeListener(StoryScrollListener(
            0, this@StoryDetailActivity, listOffsetRect
        ))

        // Looks up deleted-comment records from the last stored sync time, or from 0 when none is
        // stored. The query is read once through CommentSyncListener.
        val database = TellingDatabase.getDatabase(TellingApplication.getInstance())
        val commentLastSync = database.commentLastSyncDao().getLastSync(refKey)

        val sendAt = commentLastSync?.getLastSyncTime() ?: 0L
        val query = deleteCommentsDatabase.getReference(refKey)
            .orderByChild("s")
            .startAt(sendAt.toDouble())

        query.addListenerForSingleValueEvent(CommentSyncListener(this@StoryDetailActivity, refKey))

        // The loader object is passed as the coroutine body and runs in lifecycleScope, so it is
        // cancelled when the activity is destroyed.
        lifecycleScope.launch(
            block =
            StoryDetailLoadTask(this@StoryDetailActivity, null) as suspend CoroutineScope.() -> Unit
        )

        binding.commentSheetLayout.sheetHeader.setOnClickListener(
            StoryDetailButtonListener(this@StoryDetailActivity, 0)
        )

        // Blocking: attach listeners
        val creatorId = story?.creatorId ?: ""
        // creatorId is empty when story is null. The second path uses this device's Android ID in
        // place of the user id, so a block recorded against the device is also seen.
        creatorBlockRegistration = blockUserDatabase.getReference(AppUtils.joinWithUnderscore(creatorId, currentUserId ?: ""))
        myBlockRegistration = blockUserDatabase.getReference(AppUtils.joinWithUnderscore(creatorId, AppUtils.getAndroidId(this@StoryDetailActivity)))

        creatorBlockRegistration?.addValueEventListener(creatorBlockListener)
        myBlockRegistration?.addValueEventListener(myBlockListener)

        // The registration check keeps a second register call from throwing when the bus already
        // holds this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // Applies the stored block state at once, before either block snapshot arrives.
        updateBlockedViews()
    }

    /**
     * Unbinds the service and unregisters the event bus. The same listener instances that were
     * attached are removed from the live comment query and the two block records, so no snapshot
     * reaches the activity after it is destroyed.
     */
    public override fun onDestroy() {
        super.onDestroy()

        // A bind request whose connection never arrived, or was lost, is released too.
        if (isBindRequested && !isServiceBound) unbindService(serviceConnection)
        if (isServiceBound) {
            unbindService(serviceConnection)
            isServiceBound = false
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        
        commentRegistration?.removeEventListener(commentSyncListener)
        commentRegistration = null

        creatorBlockRegistration?.removeEventListener(creatorBlockListener)
        myBlockRegistration?.removeEventListener(myBlockListener)

        creatorBlockRegistration = null
        myBlockRegistration = null
    }

    /**
     * Delivered on the main thread, so it can refresh the adapter directly. It acts only on type
     * ordinal 8 with a JSON payload carrying "ci" and "refId", and only when refId matches this
     * story.
     */
    @i_2(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        if (event.type?.ordinal == 8) {
            val message = event.data as JSONObject
            if (message.has("ci") && message.has("refId")) {
                val ci = message.getString("ci")
                val refId = message.getString("refId")
                if (refKey == refId) {
                    commentAdapter.refreshComment(ci)
                }
            }
        }
    }

    /**
     * push() creates the new comment's key on the client, and the same key becomes the comment's
     * uuid. That shared key is how CommentChildListener later finds the local copy. With no stored
     * user, nothing is sent or added.
     */
    fun postComment(input: String, type: String, mention: String?, mStartEnd: String?, isGifVal: Boolean) {
        val commentRef = commentDatabase.getReference("StoryComments")
            .child(refKey)
            .push()

        if (commentRef.key == null) {
            showToast("Unable to post comment")
            return
        }

        val userJson = getSharedPreferences("_PREFERENCE", MODE_PRIVATE)
            .getString("_userData", null)
        val currentUser = userJson?.let {
            Gson().fromJson(it, User::class.java) as User?
        }

        currentUser?.let {
            val comment = Comment().apply {
                uuid = commentRef.key ?: ""

                // Media comments keep the URL in imageUrl and a label in text. EMOJI uses the
                // sticker label, and a type with no matching branch, such as MOTION_TEXT, leaves
                // text unset.
                when {
                    isGifVal -> {
                        imageUrl = input
                        when {
                            "STICKER".equals(type, ignoreCase = true) -> text = "📎 Sticker"
                            "EMOJI".equals(type, ignoreCase = true) -> text = "📎 Sticker"
                            "GIF".equals(type, ignoreCase = true) -> text = "📎 GIF"
                            "IMAGE".equals(type, ignoreCase = true) -> text = "📎 Attachment"
                        }
                    }
                    else -> {
                        text = input
                    }
                }

                // The story's creator comments anonymously
                name = if (currentUserId == story?.creatorId) "Anonymous" else it.getName()
                gender = it.getGender()
                avatar = it.getAvatar()
                fromUuid = it.getId()
                this.type = type
                postCreatorId = story?.creatorId

                // sync false marks a comment created on this device. Rows that arrive from the
                // server are stored with sync true.
                sendAt = AppUtils.getCurrentTime()
                refId = refKey
                sync = false
                ct = "#COMMENT_STORY"

                // Mention positions are stored only together with a non-empty mention string.
                if (!mention.isNullOrEmpty()) {
                    this.mention = mention
                    this.mStartEnd = mStartEnd
                }
            }

            // Requires the bound service, since service is set only in onServiceConnected. The
            // comment is then shown and stored locally without waiting for the send to finish.
            service.sendComment(
                comment, 
                commentRef.key!!, 
                refKey
            )
            
            addComment(comment)
        }
    }

    /**
     * Rebuilds the preview from the last three entries of the list, at most. Walking backward and
     * inserting each row at index 0 keeps list order. Example: for [a,b,c,d,e], e, d and c are
     * visited, and the container ends as c, d, e.
     */
    fun showRecentComments(comments: List<Comment>) {
        binding.commentPreviewLayout.recentCommentsContainer.removeAllViews()
        var i = 3
        var j = comments.size - 1
        while (j >= 0 && i > 0) {
            val commentItemView = DataBindingUtil.inflate<CommentRowLayoutSemiBinding>(
                LayoutInflater.from(this@StoryDetailActivity),
                R.layout.comment_row_layout_semi,
                binding.commentPreviewLayout.recentCommentsContainer,
                false
            )

            val comment = comments[j]

            // Avatars are loaded only while the activity is alive, because Glide.with rejects a
            // destroyed activity.
            if (!this@StoryDetailActivity.isDestroyed() && !this@StoryDetailActivity.isFinishing()) {
                if (comment.getAvatar() != null) {
                    Glide.with(this@StoryDetailActivity)
                        .load(AppUtils.getAvatarUrl(comment.getAvatar()))
                        .into(commentItemView.avatarImage)
                }
            }

            commentItemView.bubbleLayout.setBackgroundResource(R.drawable.comment_chat_bubble_background)

            commentItemView.nameText.text = comment.getName()
            if (comment.getMention() == null) {
                commentItemView.commentText.text = comment.getText()
            } else {

                // mStartEnd holds a JSON array of objects with "s" and "e". Each mention's range
                // is shifted left by its index before it is styled bold and coloured. Example:
                // {"s":5,"e":10} at index 1 styles 4 to 9.
                val spannable = comment.getText()?.let { text ->
                    val mStartEnd = comment.getMStartEnd() ?: "[]"

                    val span = SpannableStringBuilder(text)
                    try {
                        val jsonArray = JSONArray(mStartEnd)
                        // Any parse or range error ends the loop silently; the spans set so far
                        // stay, and the text is shown anyway.
                        for (i in 0..jsonArray.length()) {
                            val value = jsonArray.getJSONObject(i)
                            span.setSpan(
                                StyleSpan(Typeface.BOLD), value.getInt("s") - i,
                                value.getInt("e") - i, Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
        
                            span.setSpan(
                                ForegroundColorSpan(ContextCompat.getColor(this, R.color.attachment_color)),
                                value.getInt("s") - i,
                                value.getInt("e") - i,
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                        }

                    } catch (e: Exception) {

                    }
                    span
                }
                commentItemView.commentText.text = spannable
            }

            // Every preview row gets the same click listener with code 11, whichever comment it
            // shows.
            commentItemView.root.setOnClickListener(CommentRowClickListener(this, 11))
            
            binding.commentPreviewLayout.recentCommentsContainer.addView(commentItemView.root, 0)
            
            i--
            j--
        }
    }

    /**
     * Writes one BlockUser record to the block database under combineIds of the current user and
     * the target. Success and failure are reported through listener objects that receive the
     * optional result listener. With no stored user, nothing is written.
     */
    fun blockUser(id: String, name: String, avatar: String, allowed: Boolean, isDevice: Boolean, devices: ArrayList<String>?, listener: BlockResultListener?) {
        val userJson = getSharedPreferences("_PREFERENCE", MODE_PRIVATE)
            .getString("_userData", null)
        val currentUser = userJson?.let {
            Gson().fromJson(it, User::class.java) as User?
        }

        currentUser?.let {
            val model = BlockUser().apply {
                blockBy = it.getId()
                blockByName = it.getName()
                block = id
                blockName = name
                blockAvatar = avatar
                // The query field joins the two ids with a hyphen, in the order current user, then
                // target.
                blockQueryField = "${it.getId()}-$id"
                device = isDevice
                // Only an allowed block gets the per-user query field and the device list.
                if (allowed) {
                    queryField = "Q_$currentUserId"
                    listOfDevice = devices
                }

                sendAt = AppUtils.getCurrentTime()
            }

            blockUserDatabase.getReference()
                .child(
                    AppUtils.combineIds(it.getId(), id)
                )
                .setValue(model)
                .addOnSuccessListener(BlockSuccessListener(isDevice, this, id, listener))
                .addOnFailureListener(BlockFailureListener(listener))
        }
    }

    /**
     * Cases are checked in order and the first match hides the button. Otherwise the button shows
     * only when the creator has no local friend row, no stored user row and no pending request.
     * The same visibility constant is returned for getChatStatus.
     */
    fun updateAddFriendVisibility(): Int {
        val shouldShowAddFriend = when {
            // No signed-in user
            currentUserId.isNullOrEmpty() -> false
            
            // Story has no creator
            story?.creatorId.isNullOrEmpty() -> false
            
            // The signed-in user is the creator
            story?.creatorId == currentUserId -> false
            
            // The creator does not accept friend requests
            !(story?.addFriendEnable ?: false) -> false
            
            else -> {
                story?.creatorId?.let { creatorId ->
                    val database = TellingDatabase.getDatabase(this)
                    val hasFriend = !database.friendDao().getFriend(creatorId).isNullOrEmpty()
                    
                    val hasUser = database.reactionDao().findById(creatorId) != null
                    
                    val hasFriendRequest = database.friendRequestDao().getRequest(creatorId) != null
                    
                    // Show only when the creator is not yet a friend, a known user or a pending request
                    !hasFriend && !hasUser && !hasFriendRequest
                } ?: false
            }
        }
        
        binding.addFriendButton.visibility = if (shouldShowAddFriend) View.VISIBLE else View.GONE
        
        return if (shouldShowAddFriend) View.VISIBLE else View.GONE
    }

    /**
     * Each call attaches a fresh CommentsPageListener. With limitToLast(30) and endAt one
     * millisecond before the cursor, a page holds the 30 latest comments older than the cursor.
     * Example: with the cursor at 1000, the query ends at 999.
     */
    fun loadComments(initial: Boolean) {
        isLoadingMore = true
        if (oldestSendAt == 0L) {
            oldestSendAt = AppUtils.getCurrentTime()
        }

        val query = commentDatabase.getReference("StoryComments")
            .child(refKey)
            .orderByChild("s")
            .endAt((oldestSendAt - 1).toDouble())
            .limitToLast(30)

        query.addValueEventListener(CommentsPageListener(query, this, initial))
    }

    /**
     * Hides the content and shows progress, then fetches the story document by refKey. Success is
     * delivered on the main thread; failure goes to the failure listener.
     */
    fun loadStoryDetails() {
        binding.contentLayout.visibility = View.GONE
        binding.progressLayout.visibility = View.VISIBLE
        binding.fetchingText.text = "Fetching data..."

        val task = firestore.collection("Stories")
            .document(refKey)
            .get()
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, StoryLoadedListener(this, 0))
        task.addOnFailureListener(StoryLoadFailedListener(this))
    }


    /**
     * Called with the story to fill every view. The content is split into one row per line, and
     * the end of this method starts the postponed enter transition and the first comment page.
     */
    fun bindStory(story: Story) {
        binding.loadingLayout.visibility = View.GONE
        
        updateBookmarkIcon(refKey)

        binding.titleText.text = story.title

        
        // Blank lines are collapsed before splitting. Example: "a\n\n\n\nb" becomes "a\n\nb", then
        // "a\nb", giving the rows "a" and "b".
        story.content?.let { content ->
            val contentList = content
                .replace("\n\n\n", "\n")
                .replace("\n\n", "\n")
                .split(*arrayOf("\n"))

            contentList.forEach {
                val contentItemView = DataBindingUtil.inflate<ContentRowLayoutBinding>(
                    LayoutInflater.from(this@StoryDetailActivity),
                    R.layout.content_row_layout,
                    binding.contentContainer,
                    false
                )
                contentItemView.contentText.movementMethod = LinkMovementMethod.getInstance()
                contentItemView.contentText.text = it
                binding.contentContainer.addView(contentItemView.root)
            }
        }

        // Left empty when createdAt is null; otherwise the formatted date is upper-cased in the
        // default locale.
        binding.createdAtText.text = story.createdAt?.let {
            "Created on " + AppUtils.storyDisplayFormat.format(it.toDate()).uppercase(Locale.getDefault())
        }
        binding.creatorInfoText.text = "${story.creatorAge}${story.creatorGender} ${story.creatorCountry}"

        // Image loads run only while the activity is alive. When the stored user has no avatar, or
        // no user is stored, both user avatar slots fall back to the notification icon.
        if (!this@StoryDetailActivity.isDestroyed() && !this@StoryDetailActivity.isFinishing()) {
            var hasAvatar = false

            story.media?.let {
                Glide.with(this@StoryDetailActivity)
                    .load(AppUtils.getMediaUrl(it))
                    .into(binding.storyImage)
            }
        
            Glide.with(this@StoryDetailActivity)
                .load(
                    AppUtils.getAvatarUrl(story.creatorAvatar)
                )
                .into(binding.creatorAvatarImage)

            val userJson = getSharedPreferences("_PREFERENCE", MODE_PRIVATE)
                .getString("_userData", null)
            val currentUser = userJson?.let {
                Gson().fromJson(it, User::class.java) as User?
            }

            currentUser?.let {
                val avatar = it.getAvatar()
                if (avatar != null) {
                    hasAvatar = true
                    Glide.with(this@StoryDetailActivity)
                        .load(AppUtils.getAvatarUrl(avatar))
                        .into(binding.commentPreviewLayout.userAvatarImage)
                    Glide.with(this@StoryDetailActivity)
                        .load(AppUtils.getAvatarUrl(avatar))
                        .into(binding.toolbarAvatarImage)
                }
            }

            if (!hasAvatar) {
                Glide.with(this@StoryDetailActivity)
                    .load(R.drawable.ic_notification)
                    .into(binding.commentPreviewLayout.userAvatarImage)
                Glide.with(this@StoryDetailActivity)
                    .load(R.drawable.ic_notification)
                    .into(binding.toolbarAvatarImage)
            }

        }

        story.tags?.let { tags ->
            var hashTags = ""
            // Each tag is prefixed with # and followed by a space, so the text keeps a trailing
            // space.
            tags.forEach { hashTags += "#$it " }
            binding.tagsText.text = hashTags
        }

        // Counts whitespace-separated words and divides by 275 in whole minutes. Anything under
        // 550 words reads "1 Min Read". Example: 600 words gives 2, so "2 Min Read".
        binding.readTimeText.text = story.content?.run {
            val words = trim().split(Regex("\\s+"))
            val minutes = words.size / 275
            if (minutes > 1) "$minutes Min Read" else "1 Min Read"
        }


        binding.commentPreviewLayout.relatedTitleText.text = getString(R.string.related_story)

        // reverseLayout is true, so adapter index 0 sits at the bottom. addComment relies on this
        // to place new comments there.
        layoutManager = LinearLayoutManager(
            this@StoryDetailActivity,
            LinearLayoutManager.VERTICAL, true
        )

        binding.commentSheetLayout.commentRecyclerView.layoutManager = layoutManager
        binding.commentSheetLayout.commentRecyclerView.setAdapter(commentAdapter)

        // Looks for up to 5 non-adult stories sharing any tag, newest by "ut" first and starting
        // after this story's updatedAt. The query skips the cache, and results go to the
        // related-story listener in mode 1.
        this.story?.tags?.let {
            firestore.collection("Stories")
                .whereEqualTo("adt", false)
                .whereArrayContainsAny("tag", it)
                .orderBy("ut", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .startAfter(this.story?.updatedAt)
                .limit(5L)
                .get(com.google.firebase.firestore.Source.SERVER)
                .addOnSuccessListener(QueryResultListener(this@StoryDetailActivity, 1))
        }


        val listOffsetRect = Rect()
        binding.scrollView.getHitRect(listOffsetRect)

        // Replaces the mode 0 scroll listener from onCreate with mode 1, using the hit rect as
        // measured now.
        binding.scrollView.setOnScrollChangeListener(StoryScrollListener(
            1, this@StoryDetailActivity, listOffsetRect
        ))

        binding.bookmarkButton.setOnClickListener(StoryDetailClickListener(this@StoryDetailActivity, 1))

        binding.addFriendButton.setOnClickListener(StoryDetailButtonListener(this@StoryDetailActivity, 1))
        updateAddFriendVisibility()
        binding.closeButton.setOnClickListener {
            finishAfterTransition()
        }

        binding.commentSheetLayout.sheetMenuButton.setOnClickListener {
            showToast(getString(R.string.feature_coming_soon))
        }

        sheetBehavior.addBottomSheetCallback(CommentSheetCallback(this@StoryDetailActivity))

        // Toggles the sheet between expanded and collapsed. Any other state, such as hidden, is
        // treated as not expanded and expands it.
        binding.commentsButton.setOnClickListener {
            if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
        
                sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            } else {

                sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        binding.commentPreviewLayout.moreButton.setOnClickListener {
            showToast(getString(R.string.feature_coming_soon))
        }

        // Cached comments are shown before the first remote page is requested. The initial page
        // later replaces the adapter contents with the stored rows.
        val comments = TellingDatabase.getDatabase(TellingApplication.getInstance())
            .commentDao()
            .getComments(refKey)
      
        commentAdapter.addComments(comments, false)
        loadComments(true)

        // With no cache, the preview shows "No Comments", or the no-connection text when offline,
        // until a remote page or a live comment calls showCommentList.
        if (comments.isEmpty()) {
            binding.commentPreviewLayout.noCommentsText.text = "No Comments"
            binding.commentPreviewLayout.noCommentsLayout.visibility = View.VISIBLE
            binding.commentPreviewLayout.recentCommentsContainer.visibility = View.GONE
            if (!AppUtils.isNetworkAvailable(this@StoryDetailActivity)) {
                binding.commentPreviewLayout.noCommentsText.text = getString(R.string.no_internet_connection)
            }
        } else {
        
            isFirstCommentLoad = false
            showCommentList()
            if (commentAdapter.items.isNotEmpty()) {
                showRecentComments(commentAdapter.getCommentList())
            }
        }
        // Ends the wait begun by postponeEnterTransition in onCreate.
        startPostponedEnterTransition()
    }

    /**
     * Switches the preview from the empty state to the recent-comment rows. It is called on every
     * comment added and on the first non-empty load.
     */
    fun showCommentList() {
        binding.commentPreviewLayout.noCommentsLayout.visibility = View.GONE
        binding.commentPreviewLayout.recentCommentsContainer.visibility = View.VISIBLE
    }

    /**
     * Callbacks passed to blockUser as the optional listener; this activity only forwards them to
     * the block listeners.
     */
    interface SheetStateListener {
        fun onSheetExpanded()
        fun onSheetCollapsed()
    }

    // The names the detail listeners (Java) call members above by
    fun getChatStatus(): Int = updateAddFriendVisibility()
    /**
     * True means ensureSignedIn() returned true, the same value onAttachmentsClicked uses to stop
     * early.
     */
    fun isChatDisabled(): Boolean = ensureSignedIn()
    fun openChat(userId: String?, name: String?) = sendFriendRequest(userId, name)
    fun refreshBookmarkState(refKey: String) = updateBookmarkIcon(refKey)
}

/** The event's position in the event list, as the first commit reads it: types count from 1. */
private val Int.ordinal: Int get() = this - 1
