/*
 * Receives Firebase Cloud Messaging data payloads, copies their recognised keys into a
 * Notification, and uses its f value and the locally stored user to decide whether to sync, record
 * or display it. DATA_SYNC pushes post an event and delete a deleteCommentDao row. Other pushes
 * are filtered against the signed-in user, local Room data and SharedPreferences flags before they
 * reach prepareAndShow. prepareAndShow waits for Notification's bitmap callback, then sends #CHAT
 * to showMessagingNotification, which builds a grouped inbox-style notification under a per-sender
 * id, and everything else to showSingleNotification. onNewToken only writes the new token and a
 * mapping flag to the _PREFERENCE store.
 */
package `in`.telling.ly.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.media.RingtoneManager
import android.os.Build
import android.text.Html
import android.text.Spanned
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import app.content.CommonUtils
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import event.MessageEvent as BusEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Notification
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import kotlin.random.Random

class TellingMessagingService : FirebaseMessagingService() {

    /**
     * Group key for the chat inbox notification, which is posted as the summary of its own group.
     */
    val groupKey: String = "com.android.tellingly.chat"

    /**
     * Runs on the messaging service's worker thread for each incoming message, so the synchronous
     * Room and SharedPreferences calls below do not block the UI. Payloads with an empty data map
     * are ignored entirely.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        val data = remoteMessage.data
        if (data.isNotEmpty()) {
            val notification = Notification()
            // Each key is copied only when present, so an absent key leaves whatever default
            // Notification gives that field.
            if (data.containsKey("i")) {
                notification.i = data["i"]
            }
            if (data.containsKey("u")) {
                notification.u = data["u"]
            }
            if (data.containsKey("uid")) {
                notification.uid = data["uid"]
            }
            if (data.containsKey("a")) {
                notification.a = data["a"]
            }
            if (data.containsKey("n")) {
                notification.n = data["n"]
            }
            if (data.containsKey("g")) {
                notification.g = data["g"]
            }
            if (data.containsKey("t")) {
                notification.t = data["t"]
            }
            if (data.containsKey("b")) {
                notification.b = data["b"]
            }
            if (data.containsKey("f")) {
                notification.f = data["f"]
            }
            if (data.containsKey("ci")) {
                notification.ci = data["ci"]
            }
            // The match is case-sensitive, so "data_sync" falls through to the display path. A
            // DATA_SYNC push without ci does nothing at all.
            if ("DATA_SYNC".equals(notification.f, ignoreCase = false)) {
                val channelId = notification.ci
                if (channelId != null) {
                    val payload = JSONObject()
                    payload.put("ci", channelId)
                    payload.put("refId", notification.i)
                    // Posts code 9 with ci and with i as refId, then removes any deleteCommentDao
                    // row for that ci. That row is what suppresses comment notifications further
                    // down, so a later comment push for the same ci is shown again.
                    EventBus.getDefault().post(BusEvent(9, payload))
                    TellingDatabase.getDatabase(applicationContext).deleteCommentDao().deleteByChannelId(channelId)
                }
            } else {
                var user: User? = null
                // The signed-in user is read as Gson JSON from _PREFERENCE. When the key is
                // missing, user stays null and only the branch at the end can show anything.
                val userData = applicationContext.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getString("_userData", null)
                if (userData != null) {
                    user = Gson().fromJson(userData, User::class.java)
                }
                var notify = true
                if (user != null) {
                    // Pushes whose uid equals the user's own id are dropped silently.
                    if (!user.id.equals(notification.uid, ignoreCase = false)) {
                        if ("#CHAT".equals(notification.f, ignoreCase = false)) {
                            val lastSearchQuery = CommonUtils.lastSearchQuery
                            // When CommonUtils.lastSearchQuery equals the sender uid, the whole
                            // chat branch is skipped: no fetch, no event and no notification.
                            if (!(lastSearchQuery != null && lastSearchQuery.equals(notification.uid, ignoreCase = false))) {
                                // chatUUID keys the local message list. The same orderedPairKey
                                // value is rebuilt below for the fetch service extra and for the
                                // mute lookup, so all three must stay computed the same way.
                                val chatUUID = CommonUtils.Helpers.orderedPairKey(user.id, notification.uid ?: "")
                                val cachedMessages = ArrayList<String?>()
                                run {
                                    // Message texts are collected in the order getMessages returns
                                    // them, and showMessagingNotification compares the incoming
                                    // text with index 0.
                                    val messagesList = TellingDatabase.getDatabase(TellingApplication.getInstance()).userDao().getMessages(chatUUID)
                                    if (messagesList.isNotEmpty()) {
                                        for (message in messagesList) {
                                            cachedMessages.add(message.text)
                                        }
                                    }
                                }
                                // 1: already read, 2: stored but unread, 3: not stored locally yet
                                var refreshRead = 1
                                // ci is looked up as a message key, and a null ci is handled like
                                // a message that is not stored.
                                val channelId = notification.ci
                                if (channelId != null) {
                                    val message = TellingDatabase.getDatabase(TellingApplication.getInstance()).userDao().getMessage(channelId)
                                    if (message != null) {
                                        if (message.isRead) {
                                            refreshRead = 1
                                        } else refreshRead = 2
                                    } else {
                                        refreshRead = 3
                                    }
                                } else {
                                    refreshRead = 3
                                }
                                // Only messages not stored locally start
                                // TellingChatDataFetchService as a foreground service with the
                                // chat key. Any exception from starting it is swallowed and the
                                // notification flow continues.
                                if (refreshRead == 3) {
                                    try {
                                        val serviceIntent = Intent(this, TellingChatDataFetchService::class.java)
                                        serviceIntent.putExtra("chatUUID", CommonUtils.Helpers.orderedPairKey(user.id, notification.uid ?: ""))
                                        ContextCompat.startForegroundService(this, serviceIntent)
                                    } catch (e: Exception) {

                                    }
                                }
                                val chatId = CommonUtils.Helpers.orderedPairKey(user.id, notification.uid ?: "")
                                val mutePrefs = getSharedPreferences("_MUTE_CHAT_PREFERENCE", Context.MODE_PRIVATE)
                                val isMuted = mutePrefs.getBoolean(chatId, false)
                                // Example: a stored message already marked read gives refreshRead
                                // 1 and no notification, even when the chat is not muted. A stored
                                // unread message (2) or an unknown one (3) notifies unless the
                                // chat key is true in _MUTE_CHAT_PREFERENCE.
                                if (isMuted || refreshRead == 1) {
                                    notify = false
                                }
                                if (notify) {
                                    val uid = notification.uid
                                    if (uid != null) {
                                        // When reactionDao finds a local profile, its avatar
                                        // replaces the pushed one only if non-empty. For #CHAT the
                                        // profile name also replaces t and n, so the title follows
                                        // the stored profile.
                                        val profile = TellingDatabase.getDatabase(applicationContext).reactionDao().getUserById(uid)
                                        if (profile != null) {
                                            if (profile.avatar != null && profile.avatar!!.isNotEmpty()) {
                                                notification.a = profile.avatar
                                            }
                                            if ("#CHAT".equals(notification.f, ignoreCase = false)) {
                                                notification.t = profile.name
                                                notification.n = profile.name
                                            }
                                        }
                                    }
                                    // Event 8 is posted before the NOTIFICATION_ENABLE check, so
                                    // listeners hear about the message even when the user has
                                    // turned notifications off. The flag defaults to true when
                                    // never set.
                                    EventBus.getDefault().post(BusEvent(8, true))
                                    val pref = getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                                    val isEnabled = pref.getBoolean("NOTIFICATION_ENABLE", true)
                                    if (isEnabled) {
                                        prepareAndShow(notification, cachedMessages)
                                    }
                                }
                            }
                        } else if ("#FRIEND_REQUEST_ACCEPT".equals(notification.f, ignoreCase = false)) {
                            val uid = notification.uid
                            if (uid != null) {
                                val profile = TellingDatabase.getDatabase(applicationContext).reactionDao().getUserById(uid)
                                if (profile != null) {
                                    if (profile.avatar != null && profile.avatar!!.isNotEmpty()) {
                                        notification.a = profile.avatar
                                    }
                                    if ("#CHAT".equals(notification.f, ignoreCase = false)) {
                                        notification.t = profile.name
                                        notification.n = profile.name
                                    }
                                }
                            }
                            val pref = getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                            val isEnabled = pref.getBoolean("NOTIFICATION_ENABLE", true)
                            if (isEnabled) {
                                // Passing null works here because f is #FRIEND_REQUEST_ACCEPT, so
                                // prepareAndShow takes the single-notification path.
                                prepareAndShow(notification, null)
                            }
                        } else {
                            // Every other flag is stored through sessionDao and raises
                            // NOTIFICATION_COUNT in _MODE_PREFERENCE by one with a synchronous
                            // commit, so 4 becomes 5, before the code decides whether to display
                            // it.
                            run {
                                val dao = TellingDatabase.getDatabase(this).sessionDao()
                                dao.insert(notification)
                            }
                            val notificationCount = getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE).getInt("NOTIFICATION_COUNT", 0) + 1
                            getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE).edit().putInt("NOTIFICATION_COUNT", notificationCount).commit()
                            EventBus.getDefault().post(BusEvent(8, true))
                            // For the four comment flags, an existing deleteCommentDao row for the
                            // same ci suppresses the notification. With no ci the check is skipped
                            // and the notification is shown. The record and the counter are
                            // written either way.
                            if ("#COMMENT_CONFESSION".equals(notification.f, ignoreCase = false) || "#COMMENT_STORY".equals(notification.f, ignoreCase = false) || "#COMMENT_FEELING".equals(notification.f, ignoreCase = false) || "#COMMENT_DISCUSSION".equals(notification.f, ignoreCase = false)) {
                                notify = true
                                val channelId = notification.ci
                                if (channelId != null) {
                                    val comment = TellingDatabase.getDatabase(TellingApplication.getInstance()).deleteCommentDao().findByChannelId(channelId)
                                    if (comment != null) {
                                        notify = false
                                    }
                                }

                                if (notify) {
                                    val pref = getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                                    val isEnabled = pref.getBoolean("NOTIFICATION_ENABLE", true)
                                    if (isEnabled) {
                                        prepareAndShow(notification, null)
                                    }
                                }
                            } else {
                                val pref = getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                                val isEnabled = pref.getBoolean("NOTIFICATION_ENABLE", true)
                                if (isEnabled) {
                                    prepareAndShow(notification, null)
                                }
                            }
                        }
                    }
                }
                // Without a stored user, only #CONFESSION, #STORY, #DISCUSSION and #FEELING pushes
                // are shown, and every other flag produces nothing.
                if (user == null) {
                    if ("#CONFESSION".equals(notification.f, ignoreCase = false) || "#STORY".equals(notification.f, ignoreCase = false) || "#DISCUSSION".equals(notification.f, ignoreCase = false) || "#FEELING".equals(notification.f, ignoreCase = false)) {
                        val isEnabled = getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getBoolean("NOTIFICATION_ENABLE", true)
                        if (isEnabled) {
                            prepareAndShow(notification, null)
                        }
                    }
                }
            }
        }
    }

    /**
     * The flag is cleared first, and both writes use commit(), so the flag is false and the new
     * token is on disk before this returns.
     */
    override fun onNewToken(token: String) {

        getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).edit().putBoolean("MAPPED_TOKEN_CURRENT_LOGGED", false).commit()

        getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).edit().putString("TOKEN", token).commit()


    }

    /**
     * Builds one inbox-style chat notification per sender. The id comes from
     * NOTIFICATION_PREFERENCE keyed by uid, so later messages from the same uid reuse it and
     * replace the earlier notification. With a null uid the id is random and never stored, so each
     * such message gets its own notification.
     */
    fun showMessagingNotification(notification: Notification, cachedMessages: ArrayList<String?>) {
        var id = getSharedPreferences("NOTIFICATION_PREFERENCE", Context.MODE_PRIVATE).getInt(notification.uid
                ?: "", -1)
        if (id == -1) {
            id = Random.nextInt()
            if (notification.uid != null) {
                getSharedPreferences("NOTIFICATION_PREFERENCE", Context.MODE_PRIVATE).edit().putInt(notification.uid!!, id).commit()
            }
        }
        // With no cached texts there is nothing to list, so the plain notification is shown under
        // the same per-sender id.
        if (cachedMessages.isEmpty()) {
            showSingleNotification(notification, id)
            return
        }
        var channelId = getString(R.string.default_notification_channel_id)
        val messageType = notification.f
        if (messageType != null) {
            channelId = messageType
        }
        // The incoming text is prepended unless it equals the first cached entry, so a message
        // already saved locally is not counted twice.
        if (notification.b != null && !notification.b!!.equals(cachedMessages[0], ignoreCase = false)) {
            cachedMessages.add(0, notification.b)
        }
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("NOTIFICATION_TIME", true)
        intent.putExtra("i", notification.i)
        intent.putExtra("f", notification.f)
        val pendingIntent: PendingIntent
        // The per-sender id doubles as the request code, which gives each sender a distinct
        // PendingIntent. FLAG_IMMUTABLE is required when targeting Android 12 and later, and
        // FLAG_ONE_SHOT lets the intent fire once.
        pendingIntent = PendingIntent.getActivity(this, id, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val title = "New messages from " + notification.t
        // The count covers every cached text, not only the five or fewer listed, so 7 messages
        // read "7 new messages".
        val summaryText = cachedMessages.size.toString() + " new messages"
        val inboxStyle = NotificationCompat.InboxStyle()
        inboxStyle.setBigContentTitle(summaryText)
        inboxStyle.setSummaryText(notification.t)
        // The ellipsis line is added first, so it sits above the listed texts whenever five or
        // more exist.
        if (cachedMessages.size >= 5) {
            inboxStyle.addLine("...")
        }
        // Takes the first five entries and reverses them. With cached [m0..m6], the lines are
        // "...", m4, m3, m2, m1, m0, so entry m0 ends at the bottom. Null texts are skipped when
        // lines are added.
        var idx = 0
        val tempList = ArrayList<String?>()
        for(message in cachedMessages) {
            if (idx.equals(5)) break
            tempList.add(0, message)
            idx++
        }
        for(message in tempList) {
            if (message != null) {
                inboxStyle.addLine(message)
            }
        }
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        // The notification is marked as the summary of groupKey while also carrying the content
        // itself.
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(summaryText)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentIntent(pendingIntent)
                .setNumber(0)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setStyle(inboxStyle)
                .setGroup(groupKey)
                .setGroupSummary(true)
        if (notification.aBitmap != null) {
            notificationBuilder.setLargeIcon(notification.aBitmap)
        }

        // Channels only exist from Android 8.0. The channel id is f, and its visible name strips
        // '#' and turns '_' into spaces, so "#CHAT" becomes "CHAT". Creating a channel that
        // already exists keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager
            channelManager.createNotificationChannel(NotificationChannel(channelId, channelId.replace("#", "", ignoreCase = false).replace("_", " ", ignoreCase = false), NotificationManager.IMPORTANCE_DEFAULT))
        }

        val notificationManager = NotificationManagerCompat.from(this)
        notificationManager.notify(id, notificationBuilder.build())
    }

    /**
     * Shows one standalone notification under the given id. Its content text is b parsed as HTML,
     * using FROM_HTML_MODE_LEGACY from Android 7.0 and the older single-argument fromHtml below
     * that.
     */
    fun showSingleNotification(notification: Notification, id: Int) {
        var channelId = getString(R.string.default_notification_channel_id)
        val intent = Intent(this, DashboardActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("NOTIFICATION_TIME", true)
        intent.putExtra("i", notification.i)
        intent.putExtra("f", notification.f)
        val pendingIntent: PendingIntent
        pendingIntent = PendingIntent.getActivity(this, id /* Request code */, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE)
        val messageType = notification.f
        if (messageType != null) {
            channelId = messageType
        }
        val body: Spanned
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            body = Html.fromHtml(notification.b, Html.FROM_HTML_MODE_LEGACY)
        } else body = Html.fromHtml(notification.b)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_notification_icon)
                .setContentTitle(notification.t)
                .setContentText(body)
                .setNumber(0)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
        if (notification.aBitmap != null) {
            notificationBuilder.setLargeIcon(notification.aBitmap)
        }
        // A uBitmap switches the expanded view to BigPictureStyle. The null Bitmap cast picks that
        // overload of bigLargeIcon and hides the large icon while the notification is expanded.
        // Without a uBitmap, BigTextStyle shows the full text.
        if (notification.uBitmap != null) {
            val uStyle = NotificationCompat.BigPictureStyle()
            uStyle.bigPicture(notification.uBitmap)
            uStyle.bigLargeIcon(null as Bitmap?)
            notificationBuilder.setStyle(uStyle)
        } else {
            val bigStyle = NotificationCompat.BigTextStyle()
            bigStyle.setBigContentTitle(notification.t)
            bigStyle.bigText(notification.b)
            notificationBuilder.setStyle(bigStyle)
        }
        val notificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

        // The channel is named the same way as the chat channel, so "#FRIEND_REQUEST_ACCEPT" is
        // shown as "FRIEND REQUEST ACCEPT".
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelId, channelId.replace("#", "", ignoreCase = false).replace("_", " ", ignoreCase = false), NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(notificationChannel)
        }

        notificationManager.notify(id, notificationBuilder.build())
    }

    /**
     * Display waits for Notification.prepareNotificationBitmaps to call onLoad, so aBitmap and
     * uBitmap hold whatever that call set. #CHAT goes to the inbox builder only when a message
     * list was passed. Other flags get a fresh random id each time, so they stack instead of
     * replacing one another. Any exception is logged and not rethrown.
     */
    fun prepareAndShow(notification: Notification, cachedMessages: ArrayList<String?>?) {
        notification.prepareNotificationBitmaps(applicationContext, object : Notification.NotificationBitmapLoadListener {
            override fun onLoad() {
                try {
                    if ("#CHAT".equals(notification.f, ignoreCase = false)) {
                        if (cachedMessages != null) {
                            showMessagingNotification(notification, cachedMessages)
                        }
                    } else {
                        showSingleNotification(notification, Random.nextInt())
                    }
                } catch (e: Exception) {
                    Log.e("TellingMessagingService", "Unable to show notification", e)

                }
            }
        })
    }

    companion object {
        const val DEFAULT_ID = 0
    }
}
