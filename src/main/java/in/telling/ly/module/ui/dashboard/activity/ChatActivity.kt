/*
 * Runs a one-to-one chat screen: it shows the conversation from the local Room store, pages older
 * history from the Firebase realtime database, sends text, GIF, sticker and image messages, and
 * shows the partner's online, last-seen and typing state. Each outgoing message is created
 * locally, inserted into Room and the list, then handed to the bound TellingGeneralService; picked
 * images are compressed and uploaded to Firebase Storage. Live messages arrive through EventBus
 * while the screen is registered. Paging state (oldestSendAt, hasMoreMessages, loadingOlder) is
 * shared by onLoadMore, updatePagination, loadOlderMessages and MessagesLoadListener. Presence
 * listeners attached in onCreate are removed in onDestroy.
 */
package `in`.telling.ly.module.ui.dashboard.activity

import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.databinding.DataBindingUtil

import app.listeners.BaseActivity

import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RatingType
import com.stfalcon.chatkit.messages.MessageHolders
import com.stfalcon.chatkit.messages.MessageInput
import com.stfalcon.chatkit.messages.MessagesListAdapter

import app.comment.MessageDao
import app.databinding.ChatBinding as ActivityChatBinding
import event.MessageEvent
import event.MessageEventType

import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.helper.message.CustomIncomingImageMessageViewHolder
import `in`.telling.ly.helper.message.CustomIncomingTextMessageViewHolder
import `in`.telling.ly.helper.message.CustomOutcomingImageMessageViewHolder
import `in`.telling.ly.helper.message.CustomOutcomingTextMessageViewHolder
import `in`.telling.ly.model.Message
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.service.TellingGeneralService

import java.io.File
import java.io.UnsupportedEncodingException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.ThreadMode

import app.content.CommonUtils
import app.content.PathResolver as FileUtils
import app.content.CommonUtils.Helpers as Utils
import `in`.telling.ly.module.ui.dashboard.activity.ChatMenuClickListener as ChatHelper
import `in`.telling.ly.module.ui.dashboard.activity.AvatarUrlResolver as IncomingMessageListener
import app.tasks.BackgroundTask
import app.ui.listener.ActivityClickListener
import app.ui.listener.MenuClickListener2
import com.google.firebase.database.*
import com.google.firebase.storage.*
import com.kroegerama.imgpicker.BottomSheetImagePicker
import com.giphy.sdk.ui.*
import com.giphy.sdk.ui.themes.*
import com.giphy.sdk.ui.views.GiphyDialogFragment
import me.shaohui.advancedluban.*
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import com.bumptech.glide.Glide
import com.stfalcon.chatkit.commons.ImageLoader
import com.stfalcon.chatkit.utils.DateFormatter

/**
 * The activity is the listener for its own input bar, list adapter, image picker, date headers and
 * GIF dialog, so each callback from those widgets lands in a method below.
 */
class ChatActivity : BaseActivity(),
    MessageInput.InputListener,
    MessageInput.TypingListener,
    MessageInput.AttachmentsListener,
    MessagesListAdapter.OnLoadMoreListener,
    MessagesListAdapter.SelectionListener, BottomSheetImagePicker.OnImagesSelectedListener, DateFormatter.Formatter, GiphyDialogFragment.GifSelectionListener {

    @JvmField var binding: ActivityChatBinding? = null
    /**
     * currentUuid is the signed-in user and userUuid is the chat partner; onCreate sets both
     * before attaching any listener that reads them.
     */
    private lateinit var currentUuid: String
    private lateinit var userUuid: String

    /**
     * The conversation key, built from both user ids; it names the Chats node, the Room rows, the
     * storage folder and the per-chat preference entries.
     */
    lateinit var chatUuid: String

    private var chatRef: DatabaseReference? = null

    @JvmField var adapter: MessagesListAdapter<Message>? = null

    @JvmField var generalService: TellingGeneralService? = null
    /**
     * Turns true only in onServiceConnected and false on disconnect; sendMessage hands messages to
     * the service only while it is true.
     */
    @JvmField var serviceBound = false
    /**
     * Records that bindService was called, so onDestroy can unbind even when no connection ever
     * arrived.
     */
    private var bindRequested = false
    // the names this screen uses for the two fields above
    var mService: TellingGeneralService? get() = generalService; set(v) { generalService = v }
    var mBound: Boolean get() = serviceBound; set(v) { serviceBound = v }
    lateinit var chatHelper: ChatHelper
    /**
     * Becomes true once paging moves from Room to Firebase, so later onLoadMore calls query
     * Firebase; a short Firebase page sets it back to false.
     */
    private var loadingOlder = false
    /**
     * sendAt of the oldest message loaded so far; 0 means nothing is loaded yet, which
     * loadOlderMessages replaces with the current time.
     */
    private var oldestSendAt: Long = 0
    /**
     * Cleared when a page returns fewer than 30 messages, after which onLoadMore does nothing.
     */
    private var hasMoreMessages = true
    lateinit var storage: StorageReference

    /**
     * Ids of messages this screen sent, so the matching add event from EventBus doesn't put them
     * in the list a second time.
     */
    lateinit var shownIds: ArrayList<String>
    /**
     * True while the own typing node holds a value, so a burst of keystrokes writes it only once.
     */
    private var typingPosted = false

    // Presence
    private var onlineQuery: DatabaseReference? = null
    private var lastOnlineQuery: DatabaseReference? = null
    private var typingQuery: DatabaseReference? = null
    @JvmField val handler = Handler(Looper.getMainLooper())

    /**
     * Posted once, 30 seconds after onCreate, and removed in onDestroy.
     */
    @JvmField val presenceRefresher = BackgroundTask(this, 3)

    /**
     * Presence roots are keyed by user id: Users holds a status string, LastOnline a timestamp,
     * and userTyping the id of the person that user is typing to.
     */
    private var usersRef: DatabaseReference = FirebaseDatabase.getInstance("https://realtime-db.example/").getReference("Users")
    private var lastOnlineRef: DatabaseReference = FirebaseDatabase.getInstance("https://realtime-db.example/").getReference("LastOnline")
    private var typingRef: DatabaseReference = FirebaseDatabase.getInstance("https://realtime-db.example/").getReference("userTyping")

    init {
        // Root reference of the default Firebase Storage bucket
        storage = FirebaseStorage.getInstance().reference
        shownIds = ArrayList<String>()
        chatHelper = ChatHelper(this)
    }

    private val typingStopTask = Runnable { clearTypingState() }

    /**
     * The partner counts as online only when the node exists and holds ONLINE in any letter case;
     * a missing node or any other value shows offline. onCancelled leaves the last state on
     * screen.
     */
    private val onlineListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            partnerOnline = if (dataSnapshot.exists()) {
                "ONLINE".equals(dataSnapshot.getValue(String::class.java), ignoreCase = true)
            } else false
            updateStatusText()
        }
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    private val typingListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // Each user writes the partner's id under their own userTyping node, so the partner is
            // typing to this user only when their node holds currentUuid.
            partnerTyping = dataSnapshot.exists()
                    && currentUuid == dataSnapshot.getValue(String::class.java)
            updateStatusText()
        }
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    var partnerTyping = false
    var partnerOnline = false
    var partnerLastOnline: Long = 0

    private val lastOnlineListener = object : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            // A missing node keeps the previous value; a present node holding null resets it to 0,
            // which hides the last-seen text.
            if (!dataSnapshot.exists()) return
            val t = dataSnapshot.getValue(Long::class.java)
            partnerLastOnline = t?.toLong() ?: 0L
            updateStatusText()
        }
        override fun onCancelled(databaseError: DatabaseError) {}
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        trackScreen(this, "Chat Screen")
        binding = DataBindingUtil.setContentView<ActivityChatBinding>(this, R.layout.activity_chat)
        binding!!.messageInput.setInputListener(this)
        binding!!.messageInput.setTypingListener(this)
        binding!!.messageInput.setAttachmentsListener(this)
        // The launching intent must carry a User under CHAT_WITH; the non-null cast fails
        // otherwise.
        val user = intent?.getSerializableExtra("CHAT_WITH") as User
        userUuid = user.id
        // Empty when nobody is signed in.
        currentUuid = auth.currentUser?.uid ?: ""
        binding!!.nameText.text = user.name
        binding!!.statusText.text = "${user.age}${user.gender}, ${user.country}"
        chatUuid = Utils.getChatId(currentUuid, userUuid)

        // Opening the chat marks its stored messages as read.
        TellingDatabase.getInstance(TellingApplication.getInstance()).messageDao().markChatRead(chatUuid)
        val messageDao: MessageDao = TellingDatabase.getInstance(applicationContext).messageDao()
        val pendingMessages: List<Message> = messageDao.getPendingMediaMessages(chatUuid)
        // Restarts the upload of stored messages that have a local image path, skipping any whose
        // path is already a key in activeUploads.
        for (message in pendingMessages as ArrayList<Message>) {
            if (message.imageUrl != null && !Utils.activeUploads.containsKey(message.imageUrl)) {
                uploadMedia(File(message.imageUrl), message)
            }
        }
        chatRef = chatDatabase.getReference("Chats").child(chatUuid)

        // The avatar is loaded only when the partner has one; the resolved URL is only a non-null
        // gate, and the same resolver is called again for the load.
        user.avatar?.let { Utils.getAvatarUrl(it) }?.let {
            Glide.with(this@ChatActivity).load(
                CommonUtils.Helpers.avatarStorageUrl(user.avatar!!)).into(binding!!.personImage)
        }

        // One payload, carrying the partner, is shared by the incoming text and incoming image
        // holders.
        val incomingTextConfig = CustomIncomingTextMessageViewHolder.Payload()
        incomingTextConfig.listener = IncomingMessageListener(user)

        val holders = MessageHolders()
        holders.setIncomingTextConfig(CustomIncomingTextMessageViewHolder::class.java, R.layout.item_custom_incoming_text_message, incomingTextConfig)
        holders.setOutcomingTextConfig(CustomOutcomingTextMessageViewHolder::class.java, R.layout.item_custom_outcoming_text_message)
        holders.setIncomingImageConfig(CustomIncomingImageMessageViewHolder::class.java, R.layout.item_custom_incoming_image_message, incomingTextConfig)
        holders.setOutcomingImageConfig(CustomOutcomingImageMessageViewHolder::class.java, R.layout.item_custom_outcoming_image_message)

        adapter = MessagesListAdapter<Message>(userUuid, holders, imageLoader)
        adapter!!.enableSelectionMode(this)

        binding!!.messagesList.setAdapter(adapter)

        // The service is bound only for a signed-in, non-anonymous user; otherwise sendMessage
        // never reaches it.
        if (auth.currentUser != null && !auth.currentUser!!.isAnonymous) {
            // bind to general service
            val intent = Intent(this, TellingGeneralService::class.java)
            bindService(intent, mConnection, Context.BIND_AUTO_CREATE)
            bindRequested = true
        }

        // EventBus throws when the same subscriber registers twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        binding!!.closeButton.setOnClickListener(ActivityClickListener(this, 1))
        binding!!.actionButton.setOnClickListener(MenuClickListener2(this, 2))
        // Only uploaded images open the zoom screen; taps on text and on images still uploading do
        // nothing.
        adapter!!.setOnMessageClickListener { m -> if (m.imageUrl != null && m.uploaded) startActivity(Intent(this, ChatZoomImageActivity::class.java).putExtra("IMAGE_URL", m.imageUrl)) }
        binding!!.messageList.addOnScrollListener(ChatScrollListener(this))

        adapter!!.setLoadMoreListener(this)
        // The first page comes from Room. fromRoom is true only when Room is empty, so an empty
        // local chat at once falls through to a Firebase fetch in updatePagination, while 10 local
        // messages just end paging.
        val messages: List<Message> = TellingDatabase.getInstance(TellingApplication.getInstance())
            .messageDao().getLatestMessages(chatUuid)
        adapter!!.addToEnd(messages, false)
        updatePagination(messages, messages.isEmpty())

        onlineQuery = usersRef.child(userUuid)
        onlineQuery!!.addValueEventListener(onlineListener)
        lastOnlineQuery = lastOnlineRef.child(userUuid)
        lastOnlineQuery!!.addValueEventListener(lastOnlineListener)
        typingQuery = typingRef.child(userUuid)
        // The own node is written by onStartTyping and cleared by clearTypingState; only the
        // partner's node is listened to.
        userTypingRef = typingRef.child(currentUuid)
        typingQuery?.addValueEventListener(typingListener)
        handler.postDelayed(presenceRefresher, 30_000L)
    }

    override fun onDestroy() {
        super.onDestroy()
        // A bind request whose connection never arrived, or was lost, is released too.
        if (bindRequested && !mBound) unbindService(mConnection)
        if (mBound) {
            unbindService(mConnection)
            mBound = false
        }
        // Clearing here leaves no typing value behind for the partner after the screen closes.
        clearTypingState()
        onlineQuery?.removeEventListener(onlineListener)
        lastOnlineQuery?.removeEventListener(lastOnlineListener)
        typingQuery?.removeEventListener(typingListener)
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        handler.removeCallbacks(presenceRefresher)
    }

    override fun onPause() {
        super.onPause()
        // Together with onResume, activeChatUserId holds the partner id only while this screen is
        // in the foreground.
        Utils.activeChatUserId = null
    }

    override fun onResume() {
        super.onResume()
        // NOTIFICATION_PREFERENCE maps the partner id to a shown notification id, with -1 meaning
        // none; resuming cancels that notification and resets the entry.
        val noNotifyId = getSharedPreferences("NOTIFICATION_PREFERENCE", 0).getInt(userUuid, -1)
        if (noNotifyId != -1) {
            getSharedPreferences("NOTIFICATION_PREFERENCE", 0).edit().putInt(userUuid, -1).commit()
            val nm = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            nm.cancel(noNotifyId)
        }
        Utils.activeChatUserId = userUuid
    }

    override fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType) {
        var selectedMediaUrl: String? = null
        // Takes the first non-empty URL among downsizedSmall, downsizedMedium, downsized and
        // downsizedLarge; if none has one, nothing is sent.
        if (!media!!.images.downsizedSmall?.gifUrl.isNullOrEmpty()) {
            selectedMediaUrl = media.images.downsizedSmall?.gifUrl
        } else if (!media.images.downsizedMedium?.gifUrl.isNullOrEmpty()) {
            selectedMediaUrl = media.images.downsizedMedium?.gifUrl
        } else if (!media.images.downsized?.gifUrl.isNullOrEmpty()) {
            selectedMediaUrl = media.images.downsized?.gifUrl
        } else if (!media.images.downsizedLarge?.gifUrl.isNullOrEmpty()) {
            selectedMediaUrl = media.images.downsizedLarge?.gifUrl
        }
        if (selectedMediaUrl != null) {
            // Each content type maps to a message type string, any other type becomes GIF; all of
            // them are sent as file messages whose imageUrl is the remote URL, with no upload.
            when (selectedContentType) {
                GPHContentType.gif -> {
                    sendMessage(
                        selectedMediaUrl,
                        "GIF",
                        true
                    )
                }
                GPHContentType.sticker -> {
                    sendMessage(
                        selectedMediaUrl,
                        "STICKER",
                        true
                    )
                }
                GPHContentType.text -> {
                    sendMessage(
                        selectedMediaUrl,
                        "MOTION_TEXT",
                        true
                    )
                }
                GPHContentType.emoji -> {
                    sendMessage(
                        selectedMediaUrl,
                        "EMOJI",
                        true
                    )
                }
                else -> {
                    sendMessage(
                        selectedMediaUrl,
                        "GIF",
                        true
                    )
                }
            }
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // Partner messages are marked read and scroll the list only when scrollOnNew is set, else
        // the new-message indicator appears. Own messages are added only when this screen didn't
        // send them. Messages from any other sender are ignored.
        when (event.type) {
            MessageEventType.add -> {
                val message = event.data as Message
                if (!message.fromUuid.equals(currentUuid, ignoreCase = true) && message.fromUuid.equals(userUuid)) {
                    // message from the chat partner
                    TellingDatabase.getInstance(TellingApplication.getInstance()).messageDao().markRead(message.uuid)
                    adapter!!.addToStart(message, scrollOnNew)
                    if (!scrollOnNew) binding!!.newMessageIndicator.setVisibility(View.VISIBLE)
                } else if (message.fromUuid.equals(currentUuid, ignoreCase = true) && !shownIds.contains(message.id)) {
                    TellingDatabase.getInstance(TellingApplication.getInstance()).messageDao().markRead(message.uuid)
                    adapter!!.addToStart(message, true)
                }
            }
            MessageEventType.remove -> {
                val message = event.data as Message
                adapter!!.deleteById(message.id)
            }
            else -> {}
        }

    }

    /**
     * Room pages are read until one comes back short; from then on, loadingOlder routes each call
     * to Firebase through loadOlderMessages.
     */
    override fun onLoadMore(page: Int, totalItemsCount: Int) {

        if (!hasMoreMessages) {
            return
        }
        if (loadingOlder) {
            loadOlderMessages()
        } else {
            val messageDao: MessageDao =
                TellingDatabase.getInstance(TellingApplication.getInstance()).messageDao()
            val messages = messageDao.getMessagesBefore(chatUuid, oldestSendAt)
            adapter!!.addToEnd(messages, false)
            updatePagination(messages, true)
        }
    }

    /**
     * Writes the partner's id into the own typing node once per burst of typing.
     */
    override fun onStartTyping() {
        if (!isTypingPosted) {
            userTypingRef?.setValue(userUuid)
            typingPosted = true
        }
    }

    private val isTypingPosted: Boolean
        get() = typingPosted

    /**
     * Each stop restarts a five-second timer, so typing stops at 0 s and 3 s clear the node at 8
     * s.
     */
    override fun onStopTyping() {
        handler.removeCallbacks(typingStopTask)
        handler.postDelayed(typingStopTask, 5000L)
    }

    override fun onOptionSelected() {
        // A stored _modeStatus of 1, or none at all, gives the light theme; any other value gives
        // dark.
        val selectedTheme = if (1 == this.getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE).getInt("_modeStatus", 1)) {
            GPHTheme.Light
        } else {
            GPHTheme.Dark
        }
        val settings = GPHSettings(GridType.waterfall, selectedTheme)
        // The dialog offers four tabs and opens on stickers.
        settings.mediaTypeConfig = arrayOf(GPHContentType.sticker, GPHContentType.emoji, GPHContentType.gif, GPHContentType.text)
        settings.stickerColumnCount = 4
        settings.showCheckeredBackground = true
        settings.selectedContentType = GPHContentType.sticker
        settings.rating = RatingType.unrated
        val dialog = GiphyDialogFragment.newInstance(settings)
        dialog.gifSelectionListener = this
        dialog.show(this.supportFragmentManager, "giphy_dialog")

    }

    /**
     * A full page of 30 or more keeps paging open and moves oldestSendAt to its last, oldest
     * entry. A short page ends paging. If it came from Room and the chat isn't flagged in
     * _PREFERENCE as fully fetched, history continues from Firebase. Example: 12 Room rows set
     * oldestSendAt to the twelfth row's sendAt, then fetch older messages remotely.
     */
    fun updatePagination(messages: List<Message?>, fromRoom: Boolean) {
        if (messages.size >= 30) {
            oldestSendAt = messages[messages.size - 1]!!.sendAt
            hasMoreMessages = true
        } else {
            hasMoreMessages = false
            if (messages.isNotEmpty()) oldestSendAt = messages[messages.size - 1]!!.sendAt
            if (fromRoom) {
                if (!this.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getBoolean(chatUuid, false)) {
                    loadOlderMessages()
                }
            }
        }
    }

    /**
     * Marks paging as remote before querying, so further onLoadMore calls come back here.
     */
    fun loadOlderMessages() {
        loadingOlder = true
        if (oldestSendAt == 0L) {
            oldestSendAt = Utils.getCurrentTime()
        }
        // next page of up to 30 messages older than the oldest one shown, after the last chat deletion
        val query = chatDatabase.getReference("Chats").child(chatUuid).orderByChild("s")
            .startAt(getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getLong(chatUuid, 0L).toDouble())
            .endAt((oldestSendAt - 1L).toDouble())
            .limitToLast(30)
        // A new listener is attached per call and removes itself after its first result, so each
        // call is a single read.
        query.addValueEventListener(MessagesLoadListener(query, this))

    }

    private var userTypingRef: DatabaseReference? = null
    /**
     * Loads every image URL or local path into its view through Glide.
     */
    private val imageLoader = ImageLoader { iv, url, _ -> Glide.with(this).load(url).into(iv) }

    /**
     * activeChatUserId lives in the companion, so it is shared by all instances rather than held
     * per screen.
     */
    companion object { const val DEFAULT_FLAG = 0; @JvmField var activeChatUserId: String? = null }


    /**
     * Handles one page from loadOlderMessages. The page is ordered by send time ascending, so
     * index 0 is its oldest message.
     */
    class MessagesLoadListener(private val chatRoomReference: Query,
                               private val chatActivity: ChatActivity) : ValueEventListener {
        override fun onDataChange(dataSnapshot: DataSnapshot) {
            val messages = ArrayList<Message>()
            for (dashDS in dataSnapshot.children) {
                val message =
                    dashDS.getValue(
                        Message::class.java
                    )
                if (message != null) {
                    // Fetched messages are stored in Room as already read and synced, so later
                    // Room pages include them.
                    message.read = true
                    message.sync = true
                    TellingDatabase.getInstance(
                        TellingApplication.getInstance()
                    ).messageDao().insert(message)
                    messages.add(message)
                }
            }
            // A full page moves the boundary to its oldest message. A short page ends paging,
            // returns onLoadMore to Room mode and flags the chat in _PREFERENCE, so
            // updatePagination never starts a Firebase fetch for it again.
            if (messages.size >= 30) {
                chatActivity.oldestSendAt = messages[0].sendAt
                chatActivity.hasMoreMessages = true
            } else {
                chatActivity.hasMoreMessages = false
                chatActivity.loadingOlder = false
                chatActivity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean(chatActivity.chatUuid, true).commit()
            }
            // The page arrives oldest first while the list runs newest first, so the adapter is
            // asked to reverse it before appending.
            chatActivity.adapter!!.addToEnd(messages, true)
            chatRoomReference.removeEventListener(this)
        }

        override fun onCancelled(p0: DatabaseError) {
            chatRoomReference.removeEventListener(this)
        }
    }

    /**
     * Setting null removes the node in Firebase, which the partner's listener reads as not typing;
     * with nothing posted, it just writes null again.
     */
    fun clearTypingState() {
        handler.removeCallbacks(typingStopTask)
        typingPosted = false
        userTypingRef?.setValue(null as Any?)
    }

    /**
     * Each compressed file becomes its own IMAGE message and upload; any compression error shows
     * one notice and sends nothing.
     */
    fun compressAndUpload(originalFiles: ArrayList<File>) {
        val callback = object : OnMultiCompressListener {
            override fun onSuccess(results: List<File>?) {
                if (results != null) {
                    for (file in results) {
                        uploadMedia(file, null)
                    }
                }
            }

            override fun onError(e: Throwable) {
                showMessage("Unable to attach media. Please try again")
            }

            override fun onStart() {}
        }
        // Works on a copy of the list, compresses at Luban's third gear to JPEG with a size cap of
        // 200, and reports through the callback above.
        Luban.compress(this, ArrayList<File>(originalFiles)).putGear(Luban.THIRD_GEAR).setMaxSize(200).setCompressFormat(Bitmap.CompressFormat.JPEG).launch(callback)
    }

    override fun format(date: Date): String = formatDateHeader(date)

    /**
     * Chooses the today or yesterday string when the date falls on that calendar day, otherwise
     * the pattern gives day, full month name and four-digit year.
     */
    fun formatDateHeader(date: Date): String {
        val headerDate: String
        if (DateFormatter.isSameDay(date, Calendar.getInstance().time)) {
            headerDate = getString(R.string.date_header_today)
        } else {
            val calendar = Calendar.getInstance()
            calendar.add(Calendar.DATE, -1)

            if (DateFormatter.isSameDay(date, calendar.time)) {
                headerDate = getString(R.string.date_header_yesterday)
            } else {
                headerDate = DateFormatter.format(date, "d MMMM yyyy")
            }
        }
        return headerDate
    }

    @JvmField
    var scrollOnNew = true

    /**
     * Each picked Uri is resolved to a file path. If the first file ends in gif, only that file is
     * uploaded, without compression; otherwise every file goes through compression. Any failure,
     * including path resolution, shows one notice.
     */
    override fun onImagesSelected(list: List<Uri>, tag: String?) {
        try {
            var compressedFiles: ArrayList<File> = ArrayList<File>()
            list!!.forEach {
                val originalFile = File(FileUtils.getPath(this@ChatActivity, it as Uri))
                compressedFiles.add(originalFile)
            }
            if (compressedFiles.size > 0) {
                val fileName = compressedFiles.get(0).name
                val extension = fileName.substringAfterLast('.', "")
                if (extension.equals("gif", true)) {
                    uploadMedia(compressedFiles.get(0), null as Message?)
                }
                else {
                    compressAndUpload(compressedFiles)
                }
            }

        } catch (e: Exception) {
            showMessage("Unable to attach media. Please try again")
        }
    }

    override fun onSubmit(sequence: CharSequence?): Boolean {
        // Whitespace-only input sends nothing and still returns true to the input widget; real
        // text is trimmed, the typing node is cleared, and the message is sent.
        val length = if (sequence != null && sequence.trim().isNotEmpty())
            sequence.trim().length
        else
            0
        if (length > 0) {
            clearTypingState()
            return sendMessage(
                sequence.toString().trim(),
                "TEXT"
                , false
            )

        }
        return true;
    }

    /**
     * Opens a single-selection picker with gallery and camera buttons; the peek height and column
     * count are passed as resource ids.
     */
    override fun onAddAttachments() {
        val providerName = this.getString(R.string.file_provider)
        val arguments = Bundle()
        arguments.putString("provider", providerName)
        arguments.putBoolean("showGalleryButton", true)
        arguments.putBoolean("showGalleryTile", false)
        arguments.putBoolean("showCameraButton", true)
        arguments.putBoolean("showCameraTile", false)
        arguments.putInt("peekHeight", R.dimen.peekHeight)
        arguments.putInt("columnCount", R.dimen.columnSize)
        arguments.putString("requestTag", "single")
        val fragmentManager = this.supportFragmentManager
        val picker = BottomSheetImagePicker()
        picker.setArguments(arguments)
        picker.show(fragmentManager, null as String?)
    }

    /**
     * Returns null, after a notice, when no push key can be made, for example when chatRef is
     * unset. The key comes from a Firebase push on the chat node, so ids are unique and ordered by
     * creation.
     */
    fun createMessage(filePath: String, type: String, isFile: Boolean, sync: Boolean): Message? {
        val messageID = chatRef?.push()?.key
        if (messageID == null) {
            showMessage("Unable to send Message")
            return null
        }
        val message =
            Message(messageID)
        message.sendAt =
            Utils.getCurrentTime()
        message.fromUuid = currentUuid
        message.sync =
            sync
        message.toUuid = userUuid
        message.type = type
        message.parentUuid = chatUuid
        message.read = true
        // Only messages that still need uploading get progress 0 and uploaded false; a GIF link is
        // a file message but skips these fields.
        if (isFile && sync) {
            message.progress = 0
            message.isFile = true
            message.uploaded = false
        }
        // File messages keep the path or URL in imageUrl and get a fixed preview text per type,
        // with stickers and emoji sharing one; text messages keep the string as their text.
        if (isFile) {
            message.imageUrl = filePath
            if (type.equals("STICKER", ignoreCase = true)) message.text =
                "📎 Sticker" else if (type.equals(
                    "EMOJI",
                    ignoreCase = true
                )
            ) message.text = "📎 Sticker" else if (type.equals("MOTION_TEXT", ignoreCase = true)) message.text =
                "📎 Motion Text" else if (type.equals("GIF", ignoreCase = true)) message.text =
                "📎 GIF" else if (type.equals("IMAGE", ignoreCase = true)) message.text = "📎 Attachment"
        } else message.text = filePath
        // The message appears in the list and in Room before any send or upload starts, so it
        // shows at once and survives an interrupted send.
        adapter!!.addToStart(message, true)
        val messageDao: MessageDao = TellingDatabase.getInstance(TellingApplication.getInstance()).messageDao()
        messageDao.insert(message)
        return message
    }


    /**
     * Returns false only when the message couldn't be created. When the service isn't bound, the
     * message stays in the list and Room without being handed on. Its id always joins shownIds so
     * the EventBus echo is dropped.
     */
    fun sendMessage(filePath: String, type: String, isFile: Boolean): Boolean {

        var message = createMessage(filePath, type, isFile, false) ?: return false
        if (mBound) {
            mService!!.sendMessage(message)
        }
        shownIds.add(message.id)
        return true
    }

    fun updateStatusText() {
        // Typing wins only while the partner is also online. Otherwise the text is Online,
        // Offline, or a last-seen age using the first unit that fits: 90 000 ms gives 1 minutes
        // ago, 10 days give 1 week ago, 45 days 1 months ago, 400 days 1 years ago, and 3 days 3
        // Days ago.
        val typing = partnerTyping && partnerOnline
        if (typing) {
            binding!!.statusText.text = "Typing..."
            return
        }
        var result = "Offline"
        if (partnerOnline) {
            result = "Online"
        } else if (partnerLastOnline > 0) {
            try {
                val diff = Utils.getCurrentTime() - partnerLastOnline
                val seconds = TimeUnit.MILLISECONDS.toSeconds(diff)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(diff)
                val hours = TimeUnit.MILLISECONDS.toHours(diff)
                val days = TimeUnit.MILLISECONDS.toDays(diff)
                if (seconds < 60) result = "$seconds seconds ago" else if (minutes < 60) result =
                    "$minutes minutes ago" else if (hours < 24) result =
                    "$hours hours ago" else if (days >= 7) {
                    if (days > 360) result =
                        "${days / 360} years ago" else if (days > 30) result =
                        "${days / 30} months ago" else result =
                        "${days / 7} week ago"
                } else if (days < 7) result = "$days Days ago"
            } catch (j: java.lang.Exception) {
                j.printStackTrace()
            }
            result = "last seen: $result"
        }
        binding!!.statusText.text = result
    }

    /**
     * Holds the service from the binder and updates the bound flag used by sendMessage and
     * onDestroy.
     */
    private val mConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName, service: IBinder) {
            val binder = service as TellingGeneralService.ServiceBinder
            mService = binder.getService()
            mBound = true
        }

        override fun onServiceDisconnected(arg0: ComponentName) {
            mBound = false
        }
    }

    override fun didSearchTerm(term: String) {
    }

    override fun onDismissed(selectedContentType: GPHContentType) {

    }

    override fun onSelectionChanged(count: Int) {

    }

    private fun uploadMedia(file: File, message: Message?) {

        var message = message
        if (message == null) {
            message = createMessage(file.path, "IMAGE", true, true) ?: return
        }
        val fileName = file.name
        val globalPath = "Media/" + chatUuid + "/" + fileName
        // child reference of the storage root for the upload path
        val fileRef = storage.child(globalPath)
        val fileUri = Uri.fromFile(file)
        val streamDownloadTask: UploadTask
        // A stored sessionUri means an earlier upload session exists; passing it to putFile
        // resumes that session instead of starting over.
        val retryStarted = message.sessionUri != null
        if (!retryStarted) {
            streamDownloadTask = fileRef.putFile(fileUri)
        } else {
            // resume the upload session started earlier
            val metadata = StorageMetadata()
            val sessionUri = Uri.parse(message.sessionUri)
            streamDownloadTask = fileRef.putFile(fileUri, metadata, sessionUri)
        }
        // Completion, progress and failure are handled by separate listeners, each given the
        // message and this activity.
        streamDownloadTask.addOnCompleteListener(TaskCompleteListener(fileRef, message, this, 0) as com.google.android.gms.tasks.OnCompleteListener<UploadTask.TaskSnapshot>)
        streamDownloadTask.addOnProgressListener(UploadSuccessListener(message, this, file))
        streamDownloadTask.addOnFailureListener(UploadFailureListener(message, this, file))

    }

}

// The names this screen calls project members by, each handed on to the member that does the job.
private fun Utils.getChatId(a: String, b: String): String = orderedPairKey(a, b)
private fun Utils.getAvatarUrl(name: String): String = avatarStorageUrl(name)
/**
 * onCreate uses it only to test whether a local image path is already a key.
 */
private val Utils.activeUploads get() = CommonUtils.messageById
/**
 * The Utils receiver just gives a local name; reads and writes go to the companion field.
 */
private var Utils.activeChatUserId: String?
    get() = ChatActivity.activeChatUserId
    set(v) { ChatActivity.activeChatUserId = v }
/**
 * Another name for messageList; onCreate uses both for the same view.
 */
private val ActivityChatBinding.messagesList get() = messageList
/**
 * Returns every message of the chat; onCreate keeps only those with an image path that isn't
 * already uploading.
 */
private fun MessageDao.getPendingMediaMessages(id: String) = getAllByChatId(id)
/**
 * Maps the read and sync names used above onto the Message properties isRead and isSync.
 */
private var Message.read: Boolean
    get() = isRead
    set(v) { isRead = v }
private var Message.sync: Boolean
    get() = isSync
    set(v) { isSync = v }
/**
 * The payload's listener name is the payload's user field, so the holders receive the partner.
 */
private var CustomIncomingTextMessageViewHolder.Payload.listener: IncomingMessageListener
    get() = user
    set(v) { user = v }
