/*
 * Shows one confession with its comments: the confession comes from the intent or is fetched from
 * Firestore, and bindConfession then fills the views, starts two live block lookups, queries
 * related confessions and loads comments. Comments are read from the comment database 30 at a time
 * and stored through the local comment DAO, and a child listener started after the first page adds
 * new ones. A posted comment is stored and shown at once, and its upload is handed to
 * TellingGeneralService when that service is bound. Text comments pass a weighted word check
 * first, while a block state cached under the creator id hides the input.
 */
package `in`.telling.ly.module.ui.detail

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Rect
import android.os.Bundle
import android.os.IBinder
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.CommonUtils
import app.databinding.BaseCompactCommentBinding
import app.databinding.CommentScreenBaseBinding
import app.detail.BlockUserSuccessListener3
import app.detail.CommentSheetCallback
import app.detail.CommentSnapshotListener
import app.detail.ConfessionActionClickListener
import app.detail.ConfessionBadWordsLoader
import app.detail.ConfessionClickListener
import app.detail.ConfessionDetailListener
import app.detail.ConfessionDetailSheetStub
import app.detail.DetailFailureHandler
import app.detail.DetailResultHandler
import app.feed.AdLoadCallback
import app.feed.CommentAdapter
import app.listeners.BaseActivity
import app.ui.listener.MenuClickListener2
import com.bumptech.glide.Glide
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import com.giphy.sdk.ui.themes.GPHTheme
import com.giphy.sdk.ui.themes.GridType
import com.giphy.sdk.ui.views.GiphyDialogFragment
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.tasks.TaskExecutors
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.database.ChildEventListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.Query
import com.google.firebase.database.ValueEventListener
import com.google.firebase.firestore.Source
import com.google.gson.Gson
import event.MessageEvent
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.BlockUser
import `in`.telling.ly.model.Comment
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.MentionFriend
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import `in`.telling.ly.service.TellingGeneralService
import `in`.telling.ly.view.MessageInput
import `in`.telling.ly.view.TellinglyMentionEditTextView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.ahocorasick.trie.Trie
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import utils.QuoteProvider

/**
 * Confession detail screen, written from its callers (the app/detail listeners, the feeds, the
 * notification list and the dashboard's referral link), as the twin of StoryDetailActivity.
 * Extras `_KEY` (the Confessions document id) and `_MODEL` (a Parcelable Confession; when absent
 * the document is loaded). Comments live in the comment database under `ConfessionComments/{key}`.
 */
class ConfessionDetailActivity : BaseActivity(), MessageInput.InputListener, MessageInput.AttachmentsListener,
    MessageInput.TypingListener, GiphyDialogFragment.GifSelectionListener, TellinglyMentionEditTextView.MentionProvider {

    /** Result of a block request: onWarningHidden on success, onWarningShown on failure. */
    interface WordWarningListener {
        fun onWarningShown()
        fun onWarningHidden()
        // aliases (k2)
        /** The names DetailFailureHandler and BlockUserSuccessListener3 call the members above by. */
        fun onError() = onWarningShown()
        fun onBlocked() = onWarningHidden()
    }

    companion object {
        @JvmField
        val NO_VALUE = 0
    }

    lateinit var binding: CommentScreenBaseBinding
    /**
     * Set in onCreate before anything reads it; it keys the comment paths, the local comment rows,
     * the deletion sync and the bookmark lookup.
     */
    lateinit var refKey: String
    @JvmField var confession: Confession? = null
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    lateinit var commentAdapter: CommentAdapter
    lateinit var layoutManager: LinearLayoutManager
    /**
     * Valid only while isBound is true; postComment checks that flag before using it.
     */
    lateinit var mService: TellingGeneralService
    @JvmField var isBound = false
    /**
     * Set once bindService has been called, so onDestroy can release a binding whose connection
     * never arrived.
     */
    private var bindRequested = false
    /**
     * Read by the scroll listener set up in bindConfession; no native ad is requested while it is
     * false.
     */
    @JvmField var showRelatedAd = false
    /**
     * Keeps the related-section ad to a single request per screen.
     */
    var nativeAdRequested = false
    var isRequestInProgress = false
    var currentUserId: String? = null
    /**
     * Inputs to isHeldBack: while wordList is empty the trie has no keywords, finds no matches,
     * and no comment is held back.
     */
    @JvmField val wordList = ArrayList<String>()
    @JvmField val wordScores = HashMap<String, Double>()
    @JvmField val wordReplacements = HashMap<String, String>()

    /**
     * Paging cursor; 0 means no page has been read yet, and loadComments then starts from the
     * current time.
     */
    var oldestSendAt = 0L
    var hasMoreComments = true
    /**
     * Cleared the first time comments are found, locally or from the network, so the empty-state
     * header is hidden only once.
     */
    var isFirstCommentLoad = true
    var commentRegistration: Query? = null

    // Block records of the creator against this reader (by user id and by device), as on the story screen.
    var creatorBlockRegistration: DatabaseReference? = null
    var myBlockRegistration: DatabaseReference? = null
    /**
     * Each pair of flags is filled by one of the two block listeners; the stored result is written
     * only after both have answered.
     */
    var creatorBlockLoaded = false
    var myBlockLoaded = false
    var blockingMe = false
    var blockedByMe = false

    /**
     * Any existing record at the lookup path counts as a block, whatever its contents.
     */
    private val creatorBlockListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            blockingMe = snapshot.exists()
            creatorBlockLoaded = true
            onBlockStatusLoaded()
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val myBlockListener = object : ValueEventListener {
        override fun onDataChange(snapshot: DataSnapshot) {
            blockedByMe = snapshot.exists()
            myBlockLoaded = true
            onBlockStatusLoaded()
        }

        override fun onCancelled(error: DatabaseError) {}
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            mService = (service as TellingGeneralService.ServiceBinder).service
            isBound = true
        }

        override fun onServiceDisconnected(name: ComponentName) {
            isBound = false
        }
    }

    /** New comments arriving after the first page; a uuid already stored locally is skipped. */
    private val commentListener = object : ChildEventListener {
        // The live query starts just before the first page finished, so it also delivers comments
        // this device has just posted; those are already in the local store under the same push
        // key, and the uuid check drops them. Comments without a uuid are ignored.
        override fun onChildAdded(snapshot: DataSnapshot, previousChildName: String?) {
            val comment = snapshot.getValue(Comment::class.java) ?: return
            val uuid = comment.uuid ?: return
            if (database().deleteCommentDao().findByUuid(uuid) == null) {
                comment.sync = true
                comment.refId = refKey
                comment.ct = "#COMMENT_CONFESSION"
                addComment(comment)
            }
        }

        override fun onChildChanged(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onChildRemoved(snapshot: DataSnapshot) {}
        override fun onChildMoved(snapshot: DataSnapshot, previousChildName: String?) {}
        override fun onCancelled(error: DatabaseError) {}
    }

    /**
     * Each call asks the provider again for the app database instead of keeping a reference.
     */
    private fun database() = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())

    private fun currentUser(): User? =
        getSharedPreferences("_PREFERENCE", MODE_PRIVATE).getString("_userData", null)
            ?.let { Gson().fromJson(it, User::class.java) }

    /** A guest (or no user at all) may read but not comment. */
    fun isAnonymous(): Boolean = isAuthenticated()

    /**
     * Order matters: the layout must be set before views are wired, and refKey and confession must
     * be read from the intent before bindConfession or the fetch uses them.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(this, "Confession Detail Screen")
        binding = DataBindingUtil.setContentView(this, R.layout.activity_confession_detail)
        refKey = intent?.getStringExtra("_KEY") ?: ""
        confession = intent?.getParcelableExtra("_MODEL")
        currentUserId = currentUser()?.id

        val input = binding.footerBinding.input
        input.setInputListener(this)
        input.setTypingListener(this)
        input.setAttachmentsListener(this)
        input.messageInput.mentionProvider = this
        input.setMentionViews(binding.footerBinding.mentionHintRecycler, binding.footerBinding.mentionLowerCard)

        sheetBehavior = BottomSheetBehavior.from(binding.footerBinding.rootLayout)
        sheetBehavior.addBottomSheetCallback(CommentSheetCallback(this))
        commentAdapter = CommentAdapter(this)
        commentAdapter.listener = ConfessionDetailListener(this)
        // The third argument reverses the layout, so adapter index 0 is the bottom row; addComment
        // relies on this to put new comments at the bottom.
        layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        binding.footerBinding.commentRecyclerView.layoutManager = layoutManager
        binding.footerBinding.commentRecyclerView.adapter = commentAdapter

        // Only a signed-in, non-anonymous user binds the service; otherwise isBound stays false
        // and postComment stores comments without uploading them.
        if (auth.currentUser?.isAnonymous == false) {
            bindService(Intent(this, TellingGeneralService::class.java), serviceConnection, Context.BIND_AUTO_CREATE)
            bindRequested = true
        }
        // A stored _modeStatus other than 1 selects the night animation; a missing value defaults
        // to 1 and so picks the day one.
        binding.headerBinding.animationView.setAnimation(
            if (1 != getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE).getInt("_modeStatus", 1))
                R.raw.lottie_no_comment_night_anim else R.raw.lottie_no_comment_anim
        )

        binding.closeImage.setOnClickListener(ConfessionClickListener(this, 0))
        binding.footerBinding.communityTxtButton.setOnClickListener(ConfessionActionClickListener(this, 0))
        binding.primaryImage.setOnClickListener(ConfessionActionClickListener(this, 1))
        binding.topSection.setOnClickListener(MenuClickListener2(this, 10))
        binding.backgroundImage.setOnClickListener(ClickDispatcher(this, 9))

        val current = confession
        // With a model in the intent the screen binds at once; otherwise the document is fetched
        // and bound when it arrives.
        if (current != null) bindConfession(current) else fetchConfessionData()

        // Comments deleted elsewhere since the last visit leave the local store and the list.
        val lastSync = database().commentLastSyncDao().getLastSync(refKey)?.lastSyncTime ?: 0L
        // With no stored sync time the query starts at 0 and so covers every deletion record for
        // this key; CommentSnapshotListener gets a single read of the result.
        deleteCommentsDatabase.getReference(refKey).orderByChild("s").startAt(lastSync.toDouble())
            .addListenerForSingleValueEvent(CommentSnapshotListener(this, refKey))

        // Launched in the activity's lifecycle scope, so the loader is cancelled when the activity
        // is destroyed.
        lifecycleScope.launch(block = ConfessionBadWordsLoader(this, null) as suspend CoroutineScope.() -> Unit)
        // The check prevents a second registration, which EventBus would reject.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A bind request whose connection never arrived, or was lost, is released too.
        if (bindRequested && !isBound) unbindService(serviceConnection)
        // When the connection did arrive, this branch does the unbinding and resets the flag.
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
        // The database listeners are removed here because they would otherwise keep calling into
        // this activity's views after it is gone.
        commentRegistration?.removeEventListener(commentListener)
        commentRegistration = null
        creatorBlockRegistration?.removeEventListener(creatorBlockListener)
        myBlockRegistration?.removeEventListener(myBlockListener)
        creatorBlockRegistration = null
        myBlockRegistration = null
    }

    /** Once both block lookups have answered, the flag is stored under the creator id; the views follow it. */
    fun onBlockStatusLoaded() {
        // The stored value is the OR of both lookups, e.g. a record on the device path alone still
        // stores true. Until both have answered, updateBlockedViews uses whatever value was stored
        // on an earlier visit, or false when none was. commit writes synchronously.
        if (myBlockLoaded && creatorBlockLoaded) {
            getSharedPreferences("_BLOCKED_PREFERENCE", MODE_PRIVATE).edit()
                .putBoolean(confession?.creatorId ?: "", blockedByMe || blockingMe).commit()
        }
        updateBlockedViews()
    }

    /**
     * Reads the cached flag, so a block found on an earlier visit takes effect before the live
     * lookups answer.
     */
    fun isBlocked(): Boolean =
        getSharedPreferences("_BLOCKED_PREFERENCE", MODE_PRIVATE).getBoolean(confession?.creatorId ?: "", false)

    /** Blocked in either direction hides the input and shows the blocked notice. */
    fun updateBlockedViews() {
        val blocked = isBlocked()
        binding.footerBinding.blockLayout.visibility = if (blocked) View.VISIBLE else View.GONE
        binding.footerBinding.input.visibility = if (blocked) View.GONE else View.VISIBLE
    }

    /** Loads Confessions/{refKey}; GenericResultHandler(1) binds it, DetailFailureHandler(1) offers a retry. */
    fun fetchConfessionData() {
        // Shows the loading state with a random quote in nameText and hides the retry button until
        // a failure shows it again.
        binding.inputSection.visibility = View.VISIBLE
        binding.retryButton.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
        binding.subtitleText.text = "Fetching data..."
        binding.nameText.text = QuoteProvider.Picker.pick()
        val task = firestore.collection("Confessions").document(refKey).get()
        // The success handler runs on the main thread executor so it can bind views directly.
        task.addOnSuccessListener(TaskExecutors.MAIN_THREAD,
            `in`.telling.ly.module.ui.dashboard.activity.GenericResultHandler(this, 1))
        task.addOnFailureListener(DetailFailureHandler(this, 1))
    }

    /**
     * Can run again for the same screen; the block listeners are removed before new references are
     * made, so they are replaced rather than stacked.
     */
    fun bindConfession(confession: Confession) {
        this.confession = confession
        binding.inputSection.visibility = View.GONE
        binding.statusText.text = confession.title
        binding.dateText.text = confession.content
        binding.countText.text = confession.tags?.joinToString("") { "#$it " } ?: ""
        // A missing createdAt leaves the text null; otherwise the date comes from
        // CommonUtils.dayMonthYearFormat, upper-cased.
        binding.messageText.text = confession.createdAt?.let {
            "Created on " + CommonUtils.dayMonthYearFormat.format(it.toDate()).uppercase()
        }
        binding.titleText.text = "${confession.creatorAge ?: ""}${confession.creatorGender ?: ""} ${confession.creatorCountry ?: ""}"
        // Glide.with on a destroyed activity throws, so images are loaded only while the activity
        // is alive.
        if (!isDestroyed && !isFinishing) {
            confession.media?.let {
                binding.overlayImage.visibility = View.VISIBLE
                Glide.with(this).load(CommonUtils.Helpers.prodStorageUrl(it)).into(binding.overlayImage)
            }
            confession.creatorAvatar?.let {
                Glide.with(this).load(CommonUtils.Helpers.avatarStorageUrl(it)).into(binding.shareIcon)
            }
            val avatar = currentUser()?.avatar
            // The reader's own avatar falls back to a bundled drawable when no user or avatar is
            // stored.
            Glide.with(this).load(if (avatar != null) CommonUtils.Helpers.avatarStorageUrl(avatar) else R.drawable.ic_notification)
                .into(binding.avatarImage)
        }
        updateBookmarkState(refKey)
        updateAddFriendVisibility()
        // The creator id is known only now (the confession may have been loaded by key).
        val creatorId = confession.creatorId ?: ""
        creatorBlockRegistration?.removeEventListener(creatorBlockListener)
        myBlockRegistration?.removeEventListener(myBlockListener)
        // The two lookup keys are built by CommonUtils.Helpers.joinWithUnderscore from the creator
        // id with the reader's user id, and from the creator id with the device's Android id.
        creatorBlockRegistration = blockUserDatabase.getReference(CommonUtils.Helpers.joinWithUnderscore(creatorId, currentUserId ?: ""))
        myBlockRegistration = blockUserDatabase.getReference(CommonUtils.Helpers.joinWithUnderscore(creatorId, CommonUtils.Helpers.getAndroidId(this)))
        creatorBlockRegistration?.addValueEventListener(creatorBlockListener)
        myBlockRegistration?.addValueEventListener(myBlockListener)
        updateBlockedViews()
        binding.bottomSection.setOnClickListener(app.feed.ClickDispatcher(3, this, confession))
        binding.headerBinding.subtitleView.text = getString(R.string.related_confession)

        // Related confessions share a tag; DetailResultHandler(0) lists them and may ask for an ad.
        val tags = confession.tags
        if (!tags.isNullOrEmpty()) {
            firestore.collection("Confessions")
                .whereEqualTo("adt", false)
                .whereArrayContainsAny("tag", tags)
                .orderBy("ut", com.google.firebase.firestore.Query.Direction.DESCENDING)
                .startAfter(confession.updatedAt)
                .limit(5L)
                .get(Source.SERVER)
                .addOnSuccessListener(DetailResultHandler(this, 0))
        }
        val bounds = Rect()
        binding.scrollView.getHitRect(bounds)
        // The ad is requested on the first scroll, once showRelatedAd is set, in which any part of
        // buttonLayout is visible; nativeAdRequested is set before loading so later scroll events
        // don't repeat the request.
        binding.scrollView.setOnScrollChangeListener { _: androidx.core.widget.NestedScrollView, _: Int, _: Int, _: Int, _: Int ->
            if (showRelatedAd && !nativeAdRequested && binding.headerBinding.buttonLayout.getLocalVisibleRect(bounds)) {
                nativeAdRequested = true
                AdLoader.Builder(this, getString(R.string.ads_native_image)).forNativeAd(AdLoadCallback(this, 2, 1))
                    .withAdListener(ConfessionDetailSheetStub()).build()
                    .loadAd(CommonUtils.Helpers.buildAdRequest())
            }
        }

        // Locally stored comments are shown before any network read; the empty-state text then
        // depends on whether the device is online.
        val comments = database().deleteCommentDao().getComments(refKey)
        commentAdapter.addComments(comments, false)
        if (comments.isEmpty()) {
            binding.headerBinding.titleView.text =
                if (CommonUtils.Helpers.isNetworkConnected(this)) "No Comments" else getString(R.string.no_internet_connection)
            binding.headerBinding.actionLayout.visibility = View.VISIBLE
        } else {
            isFirstCommentLoad = false
            showRecentComments(commentAdapter.getPreviewComments())
        }
        // The first network page follows and, when it arrives, replaces the list with the
        // refreshed local set.
        loadComments(true)
    }

    /** One page (30) of comments older than oldestSendAt; the first page also starts the live listener. */
    fun loadComments(initial: Boolean) {
        if (oldestSendAt == 0L) oldestSendAt = CommonUtils.Helpers.currentTimeMillis()
        // endAt(oldestSendAt - 1) leaves out the comment at the cursor itself, and limitToLast(30)
        // keeps the 30 highest s values below it. Example: a first call at time T reads comments
        // with s up to T-1.
        val query = commentDatabase.getReference("ConfessionComments").child(refKey)
            .orderByChild("s").endAt((oldestSendAt - 1).toDouble()).limitToLast(30)
        query.addListenerForSingleValueEvent(object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                val page = ArrayList<Comment>()
                for (child in snapshot.children) {
                    val comment = child.getValue(Comment::class.java) ?: continue
                    comment.sync = true
                    comment.refId = refKey
                    database().deleteCommentDao().insert(comment)
                    page.add(comment)
                }
                // A full page of 30 means more may exist, so the cursor moves to page[0], the
                // oldest, because children arrive in ascending s order; a shorter page leaves the
                // cursor where it was.
                hasMoreComments = page.size >= 30
                if (hasMoreComments) oldestSendAt = page[0].sendAt
                // The first page reloads everything stored locally, including this device's unsent
                // posts, and only then starts the live listener. That listener covers s values
                // from 100 ms before now, so anything older reaches the list only through paging.
                if (initial) {
                    val local = database().deleteCommentDao().getComments(refKey)
                    commentAdapter.replaceComments(local)
                    commentRegistration = commentDatabase.getReference("ConfessionComments").child(refKey)
                        .orderByChild("s").startAt(CommonUtils.Helpers.currentTimeMillis().toDouble() - 100)
                    commentRegistration?.addChildEventListener(commentListener)
                } else {
                    // Later pages are added to the adapter with true as the second argument,
                    // unlike the false used for the local list in bindConfession.
                    commentAdapter.addComments(page, true)
                }
                if (page.isNotEmpty() && isFirstCommentLoad) {
                    isFirstCommentLoad = false
                    binding.headerBinding.actionLayout.visibility = View.GONE
                }
                if (commentAdapter.comments.isNotEmpty()) showRecentComments(commentAdapter.getPreviewComments())
            }

            override fun onCancelled(error: DatabaseError) {}
        })
    }

    /**
     * Stores first, then puts the comment at index 0, the bottom row of the reversed list, and
     * scrolls there.
     */
    fun addComment(comment: Comment) {
        binding.headerBinding.actionLayout.visibility = View.GONE
        database().deleteCommentDao().insert(comment)
        commentAdapter.comments.add(0, comment)
        commentAdapter.notifyItemInserted(0)
        layoutManager.scrollToPosition(0)
        showRecentComments(commentAdapter.getPreviewComments())
    }

    /** Up to three newest comments on the page itself; a tap opens the comment sheet. */
    fun showRecentComments(comments: List<Comment>) {
        val container = binding.headerBinding.bodyLayout
        container.removeAllViews()
        // Each of the last three rows is added at index 0, so their order is reversed: from [a, b,
        // c, d] the container shows d, c, b from top to bottom.
        for (comment in comments.takeLast(3)) {
            val row = DataBindingUtil.inflate<BaseCompactCommentBinding>(
                LayoutInflater.from(this), R.layout.comment_row_layout_semi, container, false
            )
            comment.avatar?.let {
                if (!isDestroyed && !isFinishing) {
                    Glide.with(this).load(CommonUtils.Helpers.avatarStorageUrl(it)).into(row.personImage)
                }
            }
            row.userName.text = comment.name
            row.comment.text = comment.text
            row.root.setOnClickListener(MenuClickListener2(this, 10))
            container.addView(row.root, 0)
        }
    }

    fun updateBookmarkState(refKey: String) {
        // A row for this key in likeCountDao marks the confession as bookmarked; the icon is
        // hidden whenever isAnonymous() returns true.
        val bookmarked = database().likeCountDao().findByRefId(refKey) != null
        binding.primaryImage.setImageResource(if (bookmarked) R.drawable.ic_bookmark_set else R.drawable.ic_bookmark_unset)
        binding.primaryImage.visibility = if (isAnonymous()) View.GONE else View.VISIBLE
    }

    /** The add-friend button shows for a signed-in reader who is not the creator, not yet a friend, user or request. */
    fun updateAddFriendVisibility(): Int {
        val creatorId = confession?.creatorId
        val show = !currentUserId.isNullOrEmpty() && !creatorId.isNullOrEmpty() && creatorId != currentUserId &&
            confession?.addFriendEnable == true && run {
                val db = TellingDatabase.Provider.getDatabase(this)
                db.draftDao().findSendTo(creatorId!!).isNullOrEmpty() &&
                    db.reactionDao().findById(creatorId) == null && db.mediaDao().findById(creatorId) == null
            }
        val visibility = if (show) View.VISIBLE else View.GONE
        binding.bottomSection.visibility = visibility
        return visibility
    }

    fun blockUser(
        id: String, name: String, avatar: String, allowed: Boolean, isDevice: Boolean,
        devices: ArrayList<String>?, listener: app.detail.BlockUserCallback2?
    ) {
        // Without a stored user nothing is written and the listener is not called.
        val user = currentUser() ?: return
        val model = BlockUser()
        model.blockBy = user.id
        model.blockByName = user.name
        model.block = id
        model.blockName = name
        model.blockAvatar = avatar
        // The query field joins the reader's id and the blocked id with a hyphen, while the record
        // itself is stored under their underscore-joined key.
        model.blockQueryField = "${user.id}-$id"
        model.isDevice = isDevice
        // Only an allowed block carries the Q_ query field and the device list.
        if (allowed) {
            model.queryField = "Q_$currentUserId"
            model.listOfDevice = devices
        }
        model.sendAt = CommonUtils.Helpers.currentTimeMillis()
        blockUserDatabase.getReference().child(CommonUtils.Helpers.joinWithUnderscore(user.id, id)).setValue(model)
            .addOnSuccessListener(BlockUserSuccessListener3(isDevice, this, id, listener))
            .addOnFailureListener(DetailFailureHandler(listener, 2))
    }

    override fun onSendMessage(message: String?, mentionUserIdsJson: String?, mentionUserPositions: String?): Boolean {
        // A false return leaves the text in the input. Checks run in order: null message, sign-in,
        // block, empty after trimming, and the word check, which runs only when isAdultContent is
        // exactly false, so a null flag skips it.
        if (message == null || ensureSignedIn() || isBlocked()) return false
        val text = message.trim()
        if (text.isEmpty()) return false
        if (confession?.isAdultContent == false && isHeldBack(text)) return false
        // Mentions picked for this message are cleared before posting; the JSON strings passed in
        // still carry them to the comment.
        binding.footerBinding.input.messageInput.addedMentionFriendList.clear()
        postComment(text, "TEXT", mentionUserIdsJson, mentionUserPositions, false)
        return true
    }

    /** Same rule as the story screen: an average weight above 0.69 holds the comment back and lists the words. */
    private fun isHeldBack(text: String): Boolean {
        // The trie is rebuilt from wordList on every call; matching ignores case and counts whole
        // words only.
        val builder = Trie.builder()
        builder.ignoreCase()
        builder.onlyWholeWords()
        builder.addKeywords(wordList)
        val matches = builder.build().parseText(text)
        if (matches.isEmpty()) return false
        val found = LinkedHashMap<String, String>()
        var sum = 0.0
        // A match without a score adds nothing to the sum but still counts in the divisor.
        // Examples: one match at 0.72 falls in 0.60..0.75, is lowered to 0.59 and passes; one at
        // 0.8 is held; two at 0.62 and 0.63 average 0.625 and pass; two at 0.7 are held. The same
        // word found twice counts twice.
        for (match in matches) {
            val score = wordScores[match.keyword] ?: continue
            if (score > 0.69) wordReplacements[match.keyword]?.let { found[match.keyword] = it }
            sum += score
        }
        sum /= matches.size
        if ((matches.size <= 1 && sum in 0.60..0.75) || (matches.size in 2..3 && sum in 0.60..0.63)) sum = 0.59
        if (sum <= 0.69) return false
        binding.footerBinding.communityLayout.visibility = View.VISIBLE
        // Only words scoring above 0.69 that also have a replacement entry are listed.
        binding.footerBinding.badWords.text = "Found Words : " + found.keys.joinToString(", ")
        return true
    }

    fun postComment(input: String, type: String, mention: String?, mStartEnd: String?, isMedia: Boolean) {
        // The push key is generated on the device before anything is written; it doubles as the
        // comment's uuid, which lets the live listener recognise the comment as already stored.
        val ref = commentDatabase.getReference("ConfessionComments").child(refKey).push()
        val key = ref.key
        if (key == null) {
            showToast("Unable to post comment")
            return
        }
        // Without a stored user the method returns after creating the key, and nothing is written.
        val user = currentUser() ?: return
        val comment = Comment()
        comment.uuid = key
        // For media the URL goes to imageUrl and the text is a fixed label: one for type GIF
        // (compared ignoring case), another for every other media type.
        if (isMedia) {
            comment.imageUrl = input
            comment.text = if ("GIF".equals(type, true)) "\uD83D\uDCCE GIF" else "\uD83D\uDCCE Sticker"
        } else {
            comment.text = input
        }
        // A comment by the confession's creator carries "Anonymous" as its name.
        comment.name = if (currentUserId == confession?.creatorId) "Anonymous" else user.name
        comment.gender = user.gender
        comment.avatar = user.avatar
        comment.fromUuid = user.id
        comment.type = type
        comment.postCreatorId = confession?.creatorId
        comment.sendAt = CommonUtils.Helpers.currentTimeMillis()
        comment.refId = refKey
        // Marked unsynced here; paged and live copies read from the server carry true.
        comment.sync = false
        comment.ct = "#COMMENT_CONFESSION"
        if (!mention.isNullOrEmpty()) {
            comment.mention = mention
            comment.mStartEnd = mStartEnd
        }
        // With no bound service the comment is only stored and shown on this device.
        if (isBound) mService.uploadConfessionComment(comment, key, refKey)
        addComment(comment)
    }

    override fun onTypingStarted() {
        // Any typing hides the held-back warning shown by isHeldBack.
        binding.footerBinding.communityLayout.visibility = View.GONE
    }

    override fun onTypingStopped() {}

    override fun onAttachmentsClicked() {
        if (ensureSignedIn()) return
        val theme = if (1 != getSharedPreferences("_MODE_PREFERENCE", MODE_PRIVATE).getInt("_modeStatus", 1))
            GPHTheme.Dark else GPHTheme.Light
        val settings = GPHSettings(GridType.waterfall, theme)
        settings.mediaTypeConfig = arrayOf(GPHContentType.emoji, GPHContentType.sticker, GPHContentType.gif)
        settings.selectedContentType = GPHContentType.emoji
        settings.rating = RatingType.pg13
        settings.stickerColumnCount = 4
        val dialog = GiphyDialogFragment.newInstance(settings)
        dialog.gifSelectionListener = this
        dialog.show(supportFragmentManager, "giphy_dialog")
    }

    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
        val images = media.images
        // The first rendition with a non-empty GIF URL is used, trying the smallest first; if none
        // has one, nothing is posted.
        val url = listOf(images.downsizedSmall, images.downsizedMedium, images.downsized, images.downsizedLarge)
            .firstOrNull { !it?.gifUrl.isNullOrEmpty() }?.gifUrl ?: return
        // Only GIF gets the GIF label in postComment; STICKER, MOTION_TEXT and EMOJI all get the
        // sticker label.
        val type = when (selectedContentType) {
            GPHContentType.sticker -> "STICKER"
            GPHContentType.text -> "MOTION_TEXT"
            GPHContentType.emoji -> "EMOJI"
            else -> "GIF"
        }
        postComment(url, type, null, null, true)
    }

    override fun onDismissed(selectedContentType: GPHContentType) {}

    override fun didSearchTerm(term: String) {}

    /** Friends stored locally plus this confession's commenters, without the reader. */
    override fun getMentionFriendList(): ArrayList<MentionFriend> {
        // Duplicates are dropped by MentionFriend equality. When currentUserId is null no entry is
        // added at all, so the list is empty; commenters without a name or avatar get "Anonymous"
        // and "blank".
        val result = ArrayList<MentionFriend>()
        @Suppress("UNCHECKED_CAST")
        for (user in database().reactionDao().getAll() as ArrayList<User>) {
            val friend = MentionFriend(user.id, user.name, user.avatar)
            if (!result.contains(friend) && currentUserId != null && currentUserId != friend.uuid) result.add(friend)
        }
        for (comment in database().deleteCommentDao().getCommenters(refKey)) {
            val uuid = comment.fromUuid ?: continue
            val friend = MentionFriend(uuid, comment.name ?: "Anonymous", comment.avatar ?: "blank")
            if (!result.contains(friend) && currentUserId != null && currentUserId != friend.uuid) result.add(friend)
        }
        return result
    }

    /** A comment deleted elsewhere (event 9 with ci and refId) leaves this list. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Only type 9 events carrying a JSONObject are handled, and only when refId matches this
        // confession's key.
        if (event.type != 9) return
        val data = event.data as? JSONObject ?: return
        if (data.has("ci") && data.optString("refId") == refKey) commentAdapter.removeComment(data.getString("ci"))
    }

    override fun onBackPressed() {
        // With the comment sheet expanded, back collapses it, closes the comment menu and
        // refreshes the add-friend button instead of leaving the screen.
        if (sheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) {
            commentAdapter.dismissPowerMenu()
            updateAddFriendVisibility()
            sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        } else {
            super.onBackPressed()
        }
    }
}
