/*
 * Shows one feeling or discussion post with its comment thread, lets a signed-in user post text or
 * Giphy media comments, and keeps block state for the post's creator. onCreate reads the post type
 * and key from the intent, then either renders the passed model or fetches it from Firestore.
 * populateDetailView shows cached comments from the local database, pages older ones from the
 * Realtime Database 30 at a time and attaches a live listener for new ones. Posted comments go
 * through the bound TellingGeneralService and are prepended and cached at once, and that cache is
 * what stops their live echo from showing twice. Two Firebase value listeners feed saveBlockState,
 * which stores a per-creator flag that updateBlockVisibility reads to choose between messageInput
 * and inputContainer.
 */
package `in`.telling.ly.module.ui.detail

import android.content.ComponentName
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import android.view.View
import android.view.ViewTreeObserver
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.CommonUtils
import utils.QuoteProvider.Picker as LoadingTips
import app.detail.BlockResultCallback
import app.detail.BlockUserSuccessListener
import app.detail.CommentActionsListener
import app.detail.BadWordsLoader as CommentBadWordsFetcher
import app.detail.CommentDeleteListener
import app.feed.CommentAdapter
import app.callback.FailureDispatcher
import app.data.DetailFailureListener
import app.data.DetailSuccessListener
import app.databinding.ChatBinding2
import event.MessageEvent as EventMessage
import app.listeners.BaseActivity
import app.listeners.ClickHandler
import app.listeners.ClickListener
import app.listeners.OptionClickListener
import scroll.EndlessScrollListener as PaginationScrollListener
import paging.LoadMoreCallback as LoadMoreAction
import app.ui.listener.ActivityClickListener
import app.ui.listener.MenuClickListener2
import com.bumptech.glide.Glide
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.gms.tasks.TaskExecutors
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import org.ahocorasick.trie.Emit
import org.ahocorasick.trie.Trie
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.stfalcon.chatkit.messages.e_2
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.BlockUser
import `in`.telling.ly.model.Comment
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.MentionFriend
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import `in`.telling.ly.service.TellingGeneralService
import `in`.telling.ly.view.MessageInput
import `in`.telling.ly.view.TellinglyMentionEditTextView
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import com.google.firebase.database.ChildEventListener as a_2
import com.google.firebase.database.DataSnapshot as c_2
import com.google.firebase.database.DatabaseError as d_2
import com.google.firebase.database.DatabaseReference as f
import com.google.firebase.database.Query as o_2
import com.google.firebase.database.ValueEventListener as q

class CommentDetailActivity : BaseActivity(), MessageInput.InputListener, MessageInput.AttachmentsListener,
    GiphyDialogFragment.GifSelectionListener, TellinglyMentionEditTextView.MentionProvider, MessageInput.TypingListener {

    /**
     * Block flags: blockedByMe comes from the device-keyed entry and blockingMe from the
     * user-keyed entry. Each Loaded flag turns true on the first snapshot its listener receives,
     * and saveBlockState writes nothing until both Loaded flags are true.
     */
    var blockedByMe = false
    var blockingMe = false
    var userBlockLoaded = false
    var creatorBlockLoaded = false

    /**
     * Held so onDestroy can remove the same listeners it added; both stay null until onCreate
     * builds the references.
     */
    private var creatorBlockRef: f? = null
    private var deviceBlockRef: f? = null

    /**
     * Fires once with the current value and again on each change of creatorBlockRef. Any existing
     * node counts as a block, whatever it contains. Cancellation changes neither flag, so if it
     * comes before the first snapshot, creatorBlockLoaded stays false and saveBlockState never
     * writes.
     */
    private val creatorBlockListener = object : q {
        override fun onDataChange(snapshot: c_2) {
            blockingMe = snapshot.exists()
            creatorBlockLoaded = true
            saveBlockState(this@CommentDetailActivity)
        }

        override fun onCancelled(error: d_2) {}
    }

    /**
     * Same pattern as creatorBlockListener, but for deviceBlockRef, and it sets blockedByMe.
     */
    private val userBlockListener = object : q {
        override fun onDataChange(snapshot: c_2) {
            blockedByMe = snapshot.exists()
            userBlockLoaded = true
            saveBlockState(this@CommentDetailActivity)
        }

        override fun onCancelled(error: d_2) {}
    }

    /**
     * Assigned first thing in onCreate; every view access in this class goes through it.
     */
    lateinit var binding: ChatBinding2

    /**
     * Set only in onServiceConnected, which can only happen after onCreate called bindService for
     * a signed-in, non-anonymous user. postComment reads it, and reading it before it is set
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mService: TellingGeneralService
    /**
     * Key of the post whose comments are shown. It is the child key under the comment tables, the
     * key for local comment rows and the sync time, and the Firestore document id. A missing extra
     * becomes the string "null", because toString is called on a null value.
     */
    lateinit var refKey: String
    /**
     * Either "#COMMENT_FEELING" or "#COMMENT_DISCUSSION"; any other value finishes the activity,
     * both in onCreate and in populateDetailView.
     */
    lateinit var detailType: String
    /**
     * Chooses the feeling or discussion branch everywhere: table names, Firestore collection, and
     * which model supplies creatorId and the adult flag.
     */
    @JvmField
    var isFeeling = false
    @JvmField
    var feeling: Feeling? = null
    @JvmField
    var discussion: Discussion? = null

    /**
     * True only between onServiceConnected and either onServiceDisconnected or onDestroy.
     */
    @JvmField var serviceBound = false
    /**
     * Records that bindService was called, whether or not the connection ever arrived.
     */
    private var bindRequested = false
    lateinit var commentAdapter: CommentAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Set true at the start of each loadComments call and reset only when a page comes back with
     * fewer than 30 comments.
     */
    var loadingMore = false
    /**
     * Paging cursor: the sendAt of the oldest comment loaded so far. A value of 0 means it is not
     * set yet, and loadComments then starts from the current time.
     */
    var oldestSendAt: Long = 0
    /**
     * True while the last page was full (30 items), so older comments may still remain.
     */
    var hasMoreComments = true
    /**
     * Stays true until some comments are shown; the first non-empty network page then replaces the
     * empty state with the list.
     */
    var firstLoad = true

    /**
     * Live query for newly added comments, created on the initial load and detached in onDestroy.
     */
    var commentsRef: o_2? = null
    /**
     * Id from the user JSON stored in preferences, set in populateDetailView. While it is null,
     * mention suggestions stay empty and the friend button stays hidden.
     */
    var currentUserId: String? = null
    var allowPaging = true
    /**
     * Flagged keywords mapped to their suggestions, rebuilt on each send attempt. Only its keys
     * are shown to the user.
     */
    var foundWords = HashMap<String, String>()
    /**
     * Keywords the send filter searches for. While the list is empty, no input is ever held back.
     */
    @JvmField
    val stopWords = ArrayList<String>()
    /**
     * Maps each keyword to its score. A matched keyword with no score still counts in the divisor
     * of the average in onSendMessage.
     */
    private val wordScores = HashMap<String, Double>()
    /** The name BadWordsLoader fills wordScores by. */
    @JvmField val wordWeights = wordScores
    /**
     * Maps each keyword to its suggestion. A matched keyword enters foundWords only if it scores
     * above 0.69 and has an entry here.
     */
    @JvmField val wordSuggestions = HashMap<String, String>()

    /**
     * mService is valid only while serviceBound is true. The cast expects the bound service to
     * return its ServiceBinder.
     */
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, binder: IBinder) {
            val mBinder = binder as TellingGeneralService.ServiceBinder
            mService = mBinder.service
            serviceBound = true
        }

        override fun onServiceDisconnected(className: ComponentName) {
            serviceBound = false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(this, "Discussion & Feeling Screen")

        // Everything below in onCreate touches binding, so this must come first.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_detail)

        // Any stored mode other than 1, which is also the default, selects the night animation.
        // onAttachmentsClicked reads the same preference to pick the Giphy theme.
        if (1 != getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE).getInt("_modeStatus", 1)) {
            binding.loadingAnimation.setAnimation(R.raw.lottie_no_comment_night_anim)
        } else {
            binding.loadingAnimation.setAnimation(R.raw.lottie_no_comment_anim)
        }
        commentAdapter = CommentAdapter(this)

        commentAdapter.listener = CommentActionsListener(this)
        // reverseLayout is true, so adapter position 0 sits at the bottom. Comments inserted at
        // index 0 therefore appear at the bottom, and scrollToPosition(0) shows the newest one.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.messageRecycler.layoutManager = layoutManager
        binding.messageRecycler.adapter = commentAdapter

        val currentUser = auth.currentUser
        // Anonymous and signed-out users never bind, so for them mService stays unset and
        // serviceBound stays false.
        if (currentUser != null && !currentUser.isAnonymous) {
            val intent = Intent(this, TellingGeneralService::class.java)
            bindService(intent, serviceConnection, BIND_AUTO_CREATE)
            bindRequested = true
        }

        binding.messageInput.setInputListener(this)
        binding.messageInput.setTypingListener(this)
        binding.messageInput.setAttachmentsListener(this)
        binding.messageInput.messageInput.mentionProvider = this
        binding.messageInput.setMentionViews(binding.mediaRecycler, binding.rootLayout)

        // getStringExtra returns null when the extra is absent, and toString on null gives "null".
        // That value matches neither type, so the activity finishes.
        detailType = intent?.getStringExtra("COMMENT_DETAIL_TYPE").toString()
        refKey = intent?.getStringExtra("DETAIL_REF_KEY").toString()

        if ("#COMMENT_FEELING".equals(detailType)) {
            isFeeling = true
            feeling = intent?.getParcelableExtra("DETAIL_MODEL_KEY")
        } else if ("#COMMENT_DISCUSSION".equals(detailType)) {
            isFeeling = false
            discussion = intent?.getParcelableExtra("DETAIL_MODEL_KEY")
        } else {
            // finish does not end onCreate; the code below still runs, with no model.
            finish()
        }

        // With no model passed in, the header cannot be drawn yet, so the loading view shows a tip
        // while fetchDetailFromServer reads the document. In that case populateDetailView, and
        // with it comment loading, does not run from here.
        if (feeling == null && discussion == null) {
            binding.typingContainer.visibility = View.VISIBLE
            binding.hintText.text = LoadingTips.nextTip()
            fetchDetailFromServer()
        } else {
            populateDetailView()
        }

        // Deleted comments are read from the last sync time for this post onward. With no sync row
        // the start is 0, so CommentDeleteListener reads every delete entry for the key once.
        val syncModel = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
            .commentLastSyncDao().getLastSync(refKey)

        val getTime = syncModel?.lastSyncTime ?: 0L
        deleteCommentsDatabase.getReference(refKey).orderByChild("s")
            .startAt(getTime.toDouble()).addListenerForSingleValueEvent(CommentDeleteListener(this, refKey))

        // The bad-word data loads in the lifecycle scope, so the job is cancelled with the
        // activity. Until it fills stopWords, the send filter finds nothing.
        lifecycleScope.launch(block = CommentBadWordsFetcher(this, null) as suspend CoroutineScope.() -> Unit)

        binding.sendLabel.setOnClickListener(ClickDispatcher(this, 8))
        binding.attachButton.setOnClickListener(ActivityClickListener(this, 6))
        binding.nameText.setOnClickListener(MenuClickListener2(this, 9))

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // currentUserId is set only by populateDetailView. When the model is still being fetched,
        // it is null here, so the user-keyed reference gets an empty user part, and both
        // references get an empty creator part.
        val creatorId: String = if (isFeeling) feeling?.creatorId ?: "" else discussion?.creatorId ?: ""
        val uuid = currentUserId ?: ""

        // Block entry keyed by the creator and the signed-in user
        creatorBlockRef = blockUserDatabase.getReference(CommonUtils.Helpers.joinWithUnderscore(creatorId, uuid))
        // Block entry keyed by the creator and this device
        deviceBlockRef = blockUserDatabase.getReference(
            CommonUtils.Helpers.joinWithUnderscore(
                creatorId,
                CommonUtils.Helpers.getAndroidId(this)
            )
        )

        // Each listener fires once with the current data and then on every change; saveBlockState
        // waits until both have reported.
        creatorBlockRef?.addValueEventListener(creatorBlockListener)
        deviceBlockRef?.addValueEventListener(userBlockListener)

        // Applies the stored flag right away, so the last known state shows before the listeners
        // report.
        updateBlockVisibility()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The service is only bound for a signed-in user. Calling unbindService on a connection
        // that was never bound throws IllegalArgumentException.
        // A bind request whose connection never arrived, or was lost, is released too.
        if (bindRequested && !serviceBound) unbindService(serviceConnection)
        if (serviceBound) {
            unbindService(serviceConnection)
            serviceBound = false
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        // Removing the live comment listener and both block listeners stops callbacks into a
        // destroyed activity. The paging query removes its own listener, and the delete query uses
        // a single-value listener.
        commentsRef?.removeEventListener(commentsListener)
        commentsRef = null

        creatorBlockRef?.removeEventListener(creatorBlockListener)
        deviceBlockRef?.removeEventListener(userBlockListener)
        creatorBlockRef = null
        deviceBlockRef = null
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: EventMessage) {
        // 0 stands for no event type; ordinal 8 is the deleted-comment event
        if (event.event != 0) {
            if (event.type - 1 == 8) {
                // The payload must be a JSONObject that has both ci and refId; a payload missing
                // either key is ignored.
                val eventObject = event.`object` as JSONObject
                if (eventObject.has("ci") && eventObject.has("refId")) {
                    val commentId = eventObject.getString("ci")
                    val cRefId = eventObject.getString("refId")
                    // Only deletions for this post are applied, and the comparison is
                    // case-sensitive. The comment is removed from the adapter only, not from the
                    // local database.
                    if (refKey.equals(cRefId, ignoreCase = false))
                        commentAdapter.removeComment(commentId)
                }
            }
        }
    }

    /** populateDetailView for DetailSuccessListener (it stays private, as written). */
    fun showDetailView() = populateDetailView()

    private fun populateDetailView() {
        // The signed-in user is stored as JSON under _userData; a missing entry leaves
        // currentUserId null.
        val distinctMessageAccount =
            getSharedPreferences("_PREFERENCE", MODE_PRIVATE)?.getString("_userData", null)

        val user: User? = if (distinctMessageAccount != null) {
            Gson().fromJson(distinctMessageAccount, User::class.java) as User
        } else {
            null
        }
        currentUserId = user?.id

        binding.typingContainer.visibility = View.GONE
        binding.progressBar.visibility = View.GONE

        if ("#COMMENT_FEELING".equals(detailType)) {
            val feeling = feeling
            if (feeling != null) {
                isFeeling = true
                binding.bodyText.setText(feeling.topic)
                // Line count is known only after layout, so the check runs in a one-shot pre-draw
                // listener. A body over 3 lines is cut to 3 and nameText is shown; a shorter body
                // hides it. Returning true lets the frame draw.
                binding.bodyText.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            if (binding.bodyText.lineCount > 3) {
                                binding.bodyText.maxLines = 3
                                binding.nameText.visibility = View.VISIBLE
                            } else {
                                binding.nameText.visibility = View.GONE
                            }
                            binding.bodyText.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                binding.footerContainer.setOnClickListener(e_2(5, this, feeling))

                // Example: age 24, gender "F" and country "X" give "24F X".
                binding.title.text =
                    feeling.creatorAge.toString() + feeling.creatorGender + " " + feeling.creatorCountry
                // Glide.with throws for a destroyed activity, and this method can also run later
                // from the Firestore callback, hence the guard.
                if (!isDestroyed && !isFinishing)
                    Glide.with(this)
                        .load(CommonUtils.Helpers.avatarStorageUrl(feeling.creatorAvatar)).into(binding.badgeImage)

                // Tags [a, b] become "#a #b ", with a trailing space; null tags leave dateText
                // unchanged.
                val tag = feeling.tags
                if (tag != null) {
                    val tagSum = StringBuilder()
                    for (key in tag)
                        tagSum.append("#$key ")
                    binding.dateText.text = tagSum.toString()
                }
                binding.chatRoot.setOnClickListener(ClickListener(3, this, feeling))
                // The returned visibility is not used here; only the visibility the method sets on
                // chatRoot matters.
                updateFeelingFriendButton(feeling)
            }
        } else if ("#COMMENT_DISCUSSION".equals(detailType)) {
            isFeeling = false
            val discussion = discussion
            if (discussion != null) {
                binding.bodyText.setText(discussion.topic)
                // Same one-shot three-line cut as in the feeling branch.
                binding.bodyText.viewTreeObserver.addOnPreDrawListener(
                    object : ViewTreeObserver.OnPreDrawListener {
                        override fun onPreDraw(): Boolean {
                            if (binding.bodyText.lineCount > 3) {
                                binding.bodyText.maxLines = 3
                                binding.nameText.visibility = View.VISIBLE
                            } else {
                                binding.nameText.visibility = View.GONE
                            }
                            binding.bodyText.viewTreeObserver.removeOnPreDrawListener(this)
                            return true
                        }
                    })
                binding.footerContainer.setOnClickListener(OptionClickListener(5, this, discussion))

                binding.title.text =
                    discussion.creatorAge.toString() + discussion.creatorGender + " " + discussion.creatorCountry
                binding.chatRoot.setOnClickListener(ClickHandler(2, this, discussion))
                if (!isDestroyed && !isFinishing)
                    Glide.with(this)
                        .load(CommonUtils.Helpers.avatarStorageUrl(discussion.creatorAvatar)).into(binding.badgeImage)

                val tag = discussion.tags
                if (tag != null) {
                    val tagSum = StringBuilder()
                    for (key in tag)
                        tagSum.append("#$key ")
                    binding.dateText.text = tagSum.toString()
                }
                updateDiscussionFriendButton(discussion)
            }
        } else {
            finish()
        }

        // Cached comments for this post are shown first. loadComments(initialLoad = true) then
        // replaces them with the refreshed local list once the network page arrives.
        val databaseComment = TellingDatabase.Provider
            .getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().getComments(refKey)
        commentAdapter.addComments(databaseComment, false)

        loadComments(initialLoad = true)
        // The empty state depends only on the cache. firstLoad stays true, so the first non-empty
        // network page switches to the list. When offline, the counter text says why nothing
        // loads.
        if (databaseComment.isEmpty()) {
            binding.actionContainer.visibility = View.VISIBLE
            binding.messageRecycler.visibility = View.GONE
            if (!CommonUtils.Helpers.isNetworkConnected(this)) {
                binding.counterText.text = getString(R.string.no_internet_connection)
            }
        } else {
            // With firstLoad false, loadComments does not call showCommentList again.
            firstLoad = false
            showCommentList()
        }
    }

    /**
     * Inserts the comment into the local database before showing it, which is what lets
     * CommentChangeListener skip the live echo with the same uuid. Index 0 is the bottom row
     * because the layout is reversed.
     */
    private fun prependComment(comment: Comment) {
        showCommentList()
        TellingDatabase.Provider
            .getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().insert(comment)
        commentAdapter.comments.add(0, comment)
        commentAdapter.notifyItemInserted(0)
        layoutManager.scrollToPosition(0)
    }

    /**
     * Hides the empty-state container and reveals the list; calling it again has no further
     * effect.
     */
    private fun showCommentList() {
        binding.actionContainer.visibility = View.GONE
        if (binding.messageRecycler.visibility == View.GONE) {
            binding.messageRecycler.visibility = View.VISIBLE
        }
    }

    /**
     * One instance, so that onDestroy can remove the same object from commentsRef.
     */
    private val commentsListener = CommentChangeListener()

    /**
     * Only additions matter here. Moves, removals and changes are ignored; deletions reach the
     * adapter through onMessageEvent instead.
     */
    inner class CommentChangeListener : a_2 {
        override fun onChildMoved(snapshot: c_2, previousChildName: String?) {}
        override fun onChildRemoved(snapshot: c_2) {}
        override fun onChildChanged(snapshot: c_2, previousChildName: String?) {}

        // The live query starts 100 ms before the initial page loaded, so it can deliver comments
        // the page already stored. The uuid lookup in the local database drops those, and also the
        // user's own just-posted comments. New ones are marked synced, tagged with refKey, and
        // given the table name as ct, whereas postComment sets the detail-type string there.
        override fun onChildAdded(dataSnapshot: c_2, previousChildName: String?) {
            if (dataSnapshot.exists()) {
                val comment = dataSnapshot.getValue(Comment::class.java)
                if (comment != null && comment.uuid != null) {
                    val dc = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                        .deleteCommentDao().findByUuid(comment.uuid!!)
                    if (dc == null) {
                        comment.sync = true
                        comment.refId = refKey
                        comment.ct = if (isFeeling) "FeelingComments" else "DiscussionComments"
                        prependComment(comment)
                    }
                }
            }
        }

        override fun onCancelled(databaseError: d_2) {}
    }

    /**
     * Reads the per-creator flag that saveBlockState writes; with no model yet, the key is "". A
     * true flag hides messageInput and shows inputContainer. False, or no stored value, does the
     * opposite.
     */
    fun updateBlockVisibility() {

        val creatorId = if (isFeeling) feeling?.creatorId else discussion?.creatorId
        val id = creatorId ?: ""

        val index = getSharedPreferences("_BLOCKED_PREFERENCE", MODE_PRIVATE)
            .getBoolean(id, false)

        if (index) {
            binding.inputContainer.visibility = View.VISIBLE
            binding.messageInput.visibility = View.GONE
        } else {
            binding.inputContainer.visibility = View.GONE
            binding.messageInput.visibility = View.VISIBLE
        }
    }

    /**
     * Picks the first non-empty URL among the downsized renditions, smallest first:
     * downsizedSmall, then downsizedMedium, downsized and downsizedLarge. If none has a URL,
     * nothing is sent.
     */
    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {

        var gifUrl: String? = null

        when {
            !media.images.downsizedSmall?.gifUrl.isNullOrEmpty() -> {
                gifUrl = media.images.downsizedSmall?.gifUrl
            }
            !media.images.downsizedMedium?.gifUrl.isNullOrEmpty() -> {
                gifUrl = media.images.downsizedMedium?.gifUrl
            }
            !media.images.downsized?.gifUrl.isNullOrEmpty() -> {
                gifUrl = media.images.downsized?.gifUrl
            }
            !media.images.downsizedLarge?.gifUrl.isNullOrEmpty() -> {
                gifUrl = media.images.downsizedLarge?.gifUrl
            }
        }

        // Ordinals 0 to 3 of the selected content type pick the type string sent with the comment;
        // any other ordinal sends nothing.
        gifUrl?.let { url ->
            when (selectedContentType.ordinal) {
                0 -> {
                    sendMediaComment(this, url, "GIF")
                }

                1 -> {
                    sendMediaComment(this, url, "STICKER")
                }

                2 -> {
                    sendMediaComment(this, url, "MOTION_TEXT")
                }

                3 -> {
                    sendMediaComment(this, url, "EMOJI")
                }
            }
        }
    }

    /**
     * Always posts as media, so postComment stores the URL as imageUrl and a label as text; no
     * mention is attached.
     */
    private fun sendMediaComment(
        activity: CommentDetailActivity,
        url: String,
        type: String
    ) {
        activity.postComment(url, type, null, null, true)
    }

    override fun onAttachmentsClicked() {
        // A true result from ensureSignedIn stops the picker, just as onSendMessage proceeds only
        // when it returns false.
        if (ensureSignedIn()) {
            return
        }

        // Light theme for mode 1 or no stored mode, dark otherwise, matching the loading-animation
        // choice in onCreate.
        val settings = GPHSettings(
            GridType.waterfall,
            if (1 == getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE).getInt("_modeStatus", 1)) {
                GPHTheme.Light
            } else
                GPHTheme.Dark
        )

        // Offers only emoji, sticker and GIF tabs, opens on emoji and is rated pg13. Selections
        // come back to onGifSelected through gifSelectionListener.
        val contentTypes = arrayOf(
            GPHContentType.emoji,
            GPHContentType.sticker,
            GPHContentType.gif
        )

        val initialType = GPHContentType.emoji

        settings.mediaTypeConfig = contentTypes
        settings.selectedContentType = initialType
        settings.rating = RatingType.pg13
        settings.showCheckeredBackground = true
        settings.stickerColumnCount = 4

        val dialog = GiphyDialogFragment.newInstance(settings)
        dialog.gifSelectionListener = this
        dialog.show(supportFragmentManager, "giphy_dialog")
    }

    override fun onDismissed(selectedContentType: GPHContentType) {}

    /**
     * Implementers supply only onSuggestionsShown and onSuggestionsHidden; onComplete and onError
     * forward to them by default.
     */
    interface CommentDetailListener {
        fun onSuggestionsShown()

        fun onSuggestionsHidden()

        /** The names BlockUserSuccessListener and FailureDispatcher call the members above by. */
        fun onComplete() = onSuggestionsShown()
        fun onError() = onSuggestionsHidden()
    }

    /**
     * Builds mention candidates from two local sources: users in the reaction table, then authors
     * of cached comments on this post. An entry is skipped when contains already finds it or when
     * it is the current user, and nothing is added at all while currentUserId is null. Each source
     * has its own try, so if one fails, the list still holds what the other produced.
     */
    override fun getMentionFriendList(): ArrayList<MentionFriend> {
        val returnArrayMention = ArrayList<MentionFriend>()
        try {
            for (reactor in TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                .reactionDao().getAll() as ArrayList<User>) {
                val mentionFriend =
                    MentionFriend(reactor.id, reactor.name, reactor.avatar)
                if (!returnArrayMention.contains(mentionFriend)) {
                    if (currentUserId != null && currentUserId != mentionFriend.uuid) {
                        returnArrayMention.add(mentionFriend)
                    }
                }
            }
        } catch (ignored: Exception) {
        }

        try {
            val commentDao =
                TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao()
            for (comment in commentDao.getCommentAuthors(refKey)) {
                // Authors without fromUuid are skipped. A missing name falls back to "Anonymous"
                // and a missing avatar to "blank".
                val mentionFriend: MentionFriend? = if (comment.fromUuid != null) {
                    MentionFriend(
                        comment.fromUuid!!,
                        comment.name ?: "Anonymous",
                        comment.avatar ?: "blank"
                    )
                } else {
                    null
                }
                if (mentionFriend != null && !returnArrayMention.contains(mentionFriend)) {
                    if (currentUserId != null && currentUserId != mentionFriend.uuid) {
                        returnArrayMention.add(mentionFriend)
                    }
                }
            }
        } catch (ignored: Exception) {
        }
        return returnArrayMention
    }

    /**
     * Returns true only after postComment has been called. Null, blank or held-back input, and a
     * true ensureSignedIn, all return false.
     */
    override fun onSendMessage(input: String?, mention: String?, mentionStartEnd: String?): Boolean {
        if (input == null)
            return false

        if (!ensureSignedIn()) {
            if (input.trim().isNotEmpty()) {
                val b: Boolean? = if (isFeeling) feeling?.isAdultContent else discussion?.isAdultContent
                // word filter only runs when the post is explicitly not adult content
                if (b == false) {
                    val currentInput: String = input.trim().toString()

                    foundWords.clear()
                    // Matches whole words in any case against stopWords. The trie is rebuilt on
                    // every send, so it always reflects the latest loaded list.
                    val filterBuilder = Trie.builder()
                    filterBuilder.ignoreCase()
                    filterBuilder.onlyWholeWords()

                    filterBuilder.addKeywords(stopWords)

                    val wordImpl = filterBuilder.build()
                    val wordList: Collection<Emit> = wordImpl.parseText(currentInput)
                    val wordSize: Int = wordList.size
                    var wordTotal = 0.0
                    // Starts just below the 0.69 limit, so on its own it blocks nothing unless the
                    // average replaces it.
                    var averageTotal = 0.59

                    if (wordSize > 0) {
                        for (word in wordList) {
                            val value: Double? = wordScores[word.keyword]
                            if (value != null) {
                                if (value > 0.69) {
                                    val suggest: String? = wordSuggestions[word.keyword]
                                    if (suggest != null) {
                                        foundWords[word.keyword] = suggest
                                    }
                                }
                                wordTotal += value
                            }
                        }

                        // The average is taken over all matches, scored or not. Example: one match
                        // scored 0.9 and one unscored give 0.9 / 2 = 0.45.
                        wordTotal /= wordSize
                        // short inputs with a borderline score keep the default below the threshold
                        if ((wordSize > 1 || !(wordTotal <= 0.75) || !(wordTotal >= 0.60)) &&
                            (wordSize > 3 || !(wordTotal <= 0.63) || !(wordTotal >= 0.60))
                        ) {
                            // Example: one match averaging 0.70 fails the first clause, so the
                            // default 0.59 stays and the input is sent. Two matches averaging 0.70
                            // pass both clauses, so 0.70 replaces the default and the send is
                            // blocked.
                            averageTotal = wordTotal
                        }
                    } else {
                        // No match at all sets the average to 0.0, which never blocks.
                        averageTotal = wordTotal
                    }

                    // Held back: the warning lists the flagged words, for example "Found Words :
                    // a, b", and the input is not sent. onTypingStarted hides the warning again.
                    if (averageTotal > 0.69) {
                        binding.emptyContainer.visibility = View.VISIBLE
                        val foundBuilder = StringBuilder()
                        foundBuilder.append("Found Words : ")
                        var foundCount = 0
                        for (key in foundWords.keys) {
                            if (foundCount != 0) {
                                foundBuilder.append(", ")
                            }
                            foundCount += 1
                            foundBuilder.append(key)
                        }
                        binding.subtitle.text = foundBuilder.toString()
                        return false
                    }
                }

                // Mentions tracked by the input view are cleared before posting; the mention
                // strings passed in still go with the comment.
                binding.messageInput.messageInput.addedMentionFriendList.clear()

                postComment(input.trim().toString(), "TEXT", mention, mentionStartEnd)
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    private fun postComment(
        message: String,
        contentType: String,
        acceptedMention: String?,
        mentionStartEnd: String?,
        isMedia: Boolean = false,
    ) {
        // push creates a new child key on the client. That key becomes the comment's uuid and the
        // key the service uploads under.
        val index =
            if (isFeeling) commentDatabase.getReference("FeelingComments") else commentDatabase.getReference("DiscussionComments")
        val dc = index.child(refKey).push()

        if (dc.key == null) {
            showToast("Unable to post comment")
            return
        }

        // Without a stored user no comment is built, and the call ends silently.
        val distinctMessageAccount =
            getSharedPreferences("_PREFERENCE", MODE_PRIVATE)?.getString("_userData", null)
        val user: User? = if (distinctMessageAccount != null) {
            Gson().fromJson(distinctMessageAccount, User::class.java) as User
        } else {
            null
        }

        if (user != null) {
            val comment = Comment()
            comment.uuid = dc.key ?: ""
            // Media comments keep the URL in imageUrl and a label in text. MOTION_TEXT matches
            // none of the label branches, so its text keeps the Comment default.
            if (isMedia) {
                comment.imageUrl = message
                when {
                    contentType.equals("STICKER", ignoreCase = true) -> {
                        comment.text = "\uD83D\uDCCE Sticker"
                    }
                    contentType.equals("EMOJI", ignoreCase = true) -> {
                        comment.text = "\uD83D\uDCCE Sticker"
                    }
                    contentType.equals("GIF", ignoreCase = true) -> {
                        comment.text = "\uD83D\uDCCE GIF"
                    }
                    contentType.equals("IMAGE", ignoreCase = true) -> {
                        comment.text = "\uD83D\uDCCE Attachment"
                    }
                }
            } else {
                comment.text = message
            }
            // When the commenter is the post's creator, the name is "Anonymous"; anyone else gets
            // the stored name. The equals extension also returns true when currentUserId and the
            // creator id are both null.
            val isAnonymous: Boolean = if (isFeeling)
                currentUserId.equals(feeling?.creatorId, ignoreCase = false)
            else
                currentUserId.equals(discussion?.creatorId, ignoreCase = false)

            if (isAnonymous) {
                comment.name = "Anonymous"
            } else {
                comment.name = user.name
            }

            comment.gender = user.gender
            comment.avatar = user.avatar
            comment.fromUuid = user.id
            comment.type = contentType
            comment.postCreatorId = if (isFeeling) feeling?.creatorId else discussion?.creatorId
            comment.refId = refKey
            comment.sync = false
            // ct here holds the detail-type string, whereas comments received live carry the table
            // name.
            comment.ct = if (isFeeling) "#COMMENT_FEELING" else "#COMMENT_DISCUSSION"
            comment.sendAt = CommonUtils.Helpers.currentTimeMillis()

            if (!acceptedMention.isNullOrEmpty()) {
                comment.mention = acceptedMention
                comment.mStartEnd = mentionStartEnd
            }
            // The upload is handed to the bound service. prependComment then shows and caches the
            // comment at once, without waiting for the upload result.
            if (isFeeling) {
                mService.uploadFeelingComment(comment, dc.key!!, refKey)
            } else {
                mService.uploadDiscussionComment(comment, dc.key!!, refKey)
            }
            prependComment(comment)
        }
    }

    /**
     * Writes a BlockUser node at joinWithUnderscore(own id, blockId) in the block database. With
     * no stored user, nothing is written and listener is never called. b adds the query field and
     * device list; d is stored as device and also passed to the success listener. A failure goes
     * to FailureDispatcher with code 1.
     */
    fun blockUser(
        blockId: String, blockName: String, blockAvatar: String, b: Boolean, d: Boolean, listOfDevice: ArrayList<String>?,
        listener: BlockResultCallback?
    ) {
        val distinctMessageAccount =
            getSharedPreferences("_PREFERENCE", MODE_PRIVATE)?.getString("_userData", null)
        val user: User? = if (distinctMessageAccount != null) {
            Gson().fromJson(distinctMessageAccount, User::class.java) as User
        } else {
            null
        }
        if (user != null) {
            val blockUser = BlockUser()
                .also {
                    it.blockBy = user.id
                    it.blockByName = user.name
                    it.blockAvatar = blockAvatar
                    it.block = blockId
                    it.blockName = blockName
                    it.blockQueryField = user.id + "-" + blockId
                    it.device = d
                }
            if (b) {
                blockUser.queryField = "Q_" + currentUserId
                blockUser.listOfDevice = listOfDevice
            }

            blockUser.sendAt = CommonUtils.Helpers.currentTimeMillis()

            val index = blockUserDatabase.getReference().child(
                CommonUtils.Helpers.joinWithUnderscore(user.id, blockId)
            )
            index.setValue(blockUser)
                .addOnSuccessListener(BlockUserSuccessListener(d, this@CommentDetailActivity, blockId, listener))
                .addOnFailureListener(FailureDispatcher(listener, 1))
        }
    }

    /**
     * Shows chatRoot only for a signed-in viewer on someone else's post with addFriendEnable set,
     * and only when the local database has no draft, reaction user or media request for the
     * creator. Returns the visibility it applied.
     */
    fun updateDiscussionFriendButton(discussion: Discussion): Int {
        val isLogged = !currentUserId.isNullOrEmpty()
        if (!isLogged || discussion.creatorId.isNullOrEmpty() ||
            discussion.creatorId.equals(currentUserId, ignoreCase = false) ||
            !discussion.addFriendEnable
        ) {
            binding.chatRoot.visibility = View.GONE
            return View.GONE
        }
        var notInFriendList = false
        discussion.creatorId?.let { senderId ->
            val database = TellingDatabase.Provider.getDatabase(this)
            val draft = database.draftDao().find(senderId)
            val request =
                database.reactionDao().getUser(senderId)
            val media =
                database.mediaDao().getRequest(senderId)
            if (draft.isNullOrEmpty() && request == null && media == null) {
                notInFriendList = true
            }
        }
        binding.chatRoot.visibility = if (notInFriendList) {
            View.VISIBLE
        } else {
            View.GONE
        }

        return if (notInFriendList) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Same rules as updateDiscussionFriendButton, applied to a feeling.
     */
    fun updateFeelingFriendButton(feeling: Feeling): Int {
        val isLogged = !currentUserId.isNullOrEmpty()
        if (!isLogged || feeling.creatorId.isNullOrEmpty() ||
            feeling.creatorId.equals(currentUserId, ignoreCase = false) ||
            !feeling.addFriendEnable
        ) {
            binding.chatRoot.visibility = View.GONE
            return View.GONE
        }
        var notInFriendList = false
        feeling.creatorId?.let { senderId ->
            val database = TellingDatabase.Provider.getDatabase(this)
            val draft = database.draftDao().find(senderId)
            val request =
                database.reactionDao().getUser(senderId)
            val media =
                database.mediaDao().getRequest(senderId)
            if (draft.isNullOrEmpty() && request == null && media == null) {
                notInFriendList = true
            }
        }
        binding.chatRoot.visibility = if (notInFriendList) {
            View.VISIBLE
        } else {
            View.GONE
        }

        return if (notInFriendList) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    /**
     * Reads one page of up to 30 comments older than oldestSendAt and stores each locally.
     * Example: oldestSendAt 1000 queries s up to 999 and keeps the last 30 in that order, which
     * are the newest of the older comments.
     */
    fun loadComments(initialLoad: Boolean) {
        loadingMore = true

        if (oldestSendAt == 0L) {
            oldestSendAt = CommonUtils.Helpers.currentTimeMillis()
        }

        val index =
            if (isFeeling) commentDatabase.getReference("FeelingComments") else commentDatabase.getReference("DiscussionComments")

        val query: o_2 = index.child(refKey).orderByChild("s").endAt((oldestSendAt - 1).toDouble()).limitToLast(30)

        // The listener removes itself after its first callback in both paths, so it acts as a
        // single read.
        query.addValueEventListener(object : q {
            override fun onDataChange(dataSnapshot: c_2) {
                val shots = ArrayList<Comment>()
                val commentDao =
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                        .deleteCommentDao()
                val dc = commentDao.getSyncMarker(refKey)
                TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                    .deleteCommentDao().applySyncMarker(refKey, dc)
                for (childDataSnapshot in dataSnapshot.children) {
                    val detailComment = childDataSnapshot.getValue(Comment::class.java)
                    if (detailComment != null) {
                        detailComment.sync = true
                        detailComment.refId = refKey
                        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                            .deleteCommentDao().insert(detailComment)
                        shots.add(detailComment)
                    }
                }

                // A full page of 30 means more may exist. Children arrive in ascending s order, so
                // shots[0] is the oldest and becomes the next cursor. A short page ends paging and
                // clears loadingMore; a full page leaves loadingMore true.
                val sr = shots.size >= 30
                if (sr) {
                    oldestSendAt = shots[0].sendAt
                    hasMoreComments = true
                } else {
                    hasMoreComments = false
                    loadingMore = false
                }

                if (shots.isNotEmpty()) {
                    if (firstLoad) {
                        firstLoad = false
                        showCommentList()
                    }
                }

                // The initial load rebuilds the adapter from the local database, which now holds
                // the cache plus this page. It also moves the cursor to the sendAt of the last row
                // the DAO returns.
                if (initialLoad) {
                    allowPaging = false
                    val databaseComment = TellingDatabase.Provider
                        .getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().getComments(refKey)
                    if (databaseComment.isNotEmpty()) {
                        oldestSendAt = databaseComment[databaseComment.size - 1].sendAt
                    }

                    commentAdapter.replaceComments(databaseComment)

                    val idx =
                        if (isFeeling) commentDatabase.getReference("FeelingComments") else commentDatabase.getReference("DiscussionComments")
                    // The live query starts 100 ms before now, so it overlaps the page slightly;
                    // CommentChangeListener drops the overlap by uuid.
                    commentsRef =
                        idx.child(refKey).orderByChild("s").startAt(CommonUtils.Helpers.currentTimeMillis().toDouble() - 100)
                    commentsRef?.addChildEventListener(commentsListener)

                    // Scrolling is hooked up only after the first page, so paging cannot start
                    // before the cursor is set.
                    binding.messageRecycler.setOnScrollListener(
                        PaginationScrollListener(layoutManager, LoadMoreAction(this@CommentDetailActivity, 7))
                    )
                } else {
                    // Later pages go to the adapter's existing list, with true passed through to
                    // addComments.
                    commentAdapter.addComments(shots, true)
                }
                query.removeEventListener(this)
            }

            override fun onCancelled(databaseError: d_2) {
                query.removeEventListener(this)
            }
        })
    }

    /**
     * Reads the post document by refKey from the Feelings or Discussions collection, chosen by
     * isFeeling, which onCreate set from the intent before calling this. Success is delivered
     * explicitly on the main thread, so the listener can touch views.
     */
    fun fetchDetailFromServer() {
        binding.sendButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.statusText.text = "Fetching data..."
        val futureTask = firestore.collection(if (isFeeling) "Feelings" else "Discussions")

        val task = futureTask.document(refKey).get()
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, DetailSuccessListener(this, 1))
        task.addOnFailureListener(DetailFailureListener(this, 1))
    }

    companion object {
        const val NONE = 0

        /**
         * Acts only after both block listeners have reported. A block in either direction stores
         * true under the creator id; otherwise it stores false. updateBlockVisibility runs on
         * every call, even before both have reported, and then shows the previously stored value.
         */
        fun saveBlockState(activity: CommentDetailActivity) {
            if (activity.userBlockLoaded && activity.creatorBlockLoaded) {

                val creatorId = if (activity.isFeeling) activity.feeling?.creatorId else activity.discussion?.creatorId
                val cId = creatorId ?: ""

                if (!activity.blockedByMe && !activity.blockingMe) {
                    activity.getSharedPreferences(
                        "_BLOCKED_PREFERENCE",
                        android.content.Context.MODE_PRIVATE
                    ).edit()
                        .putBoolean(cId, false).commit()
                } else {
                    activity.getSharedPreferences(
                        "_BLOCKED_PREFERENCE",
                        android.content.Context.MODE_PRIVATE
                    ).edit()
                        .putBoolean(cId, true).commit()
                }
            }

            activity.updateBlockVisibility()
        }
    }

    /**
     * Starting to type hides the filter warning that onSendMessage shows.
     */
    override fun onTypingStarted() {
        binding.emptyContainer.visibility = View.GONE
    }

    override fun onTypingStopped() = Unit

    override fun didSearchTerm(term: String) {
    }

    // aliases (j1)
    /** The name ClickHandler gives updateDiscussionFriendButton. */
    fun validateDiscussion(discussion: Discussion): Int = updateDiscussionFriendButton(discussion)
}
