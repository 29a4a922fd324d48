/*
 * Shows the user's conversations as a sorted list, built from the local database and kept current
 * by EventBus events while the screen is visible. loadDialogs rebuilds the whole list, while
 * onMessageEvent patches a single row for an incoming message. Tapping a row opens ChatActivity
 * and stores the dialog id in pendingDialogId, and the next onResume uses it to clear that row's
 * unread count. The list is always re-sorted newest-first by last message time, and dialog ids
 * come from CommonUtils.orderedPairKey so all three paths match rows by id.
 */
package app.confession.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.SimpleItemAnimator
import com.stfalcon.chatkit.dialogs.DialogsListAdapter
import com.stfalcon.chatkit.dialogs.DialogsListAdapter as DialogAdapter
import com.stfalcon.chatkit.commons.ImageLoader
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import app.content.CommonUtils
import utils.QuoteProvider
import app.content.MetaStore
import app.databinding.MessageListBaseBinding
import event.MessageEvent
import app.listeners.BaseFragment
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Dialog
import `in`.telling.ly.model.Message
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ChatActivity
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MessagesFragment : BaseFragment(), DialogsListAdapter.OnDialogClickListener<Dialog> {
    private lateinit var binding: MessageListBaseBinding
    private lateinit var adapter: DialogAdapter<Dialog>
    private val dialogs: MutableList<Dialog> = ArrayList()
    /**
     * Read once when the fragment is created, so a later change of the signed-in user is not seen
     * here.
     */
    private var currentUuid: String? = FirebaseAuth.getInstance().currentUser?.uid
    private val imageLoader = ImageLoader { iv, url, _ -> Glide.with(iv).load(url).into(iv) }
    /**
     * Set by onDialogClick and consumed and cleared by the next onResume.
     */
    private var pendingDialogId: String? = null
    /**
     * Compared with CommonUtils.lastTimestamp in onResume to decide whether the list is stale.
     */
    private var lastRefreshTime = System.currentTimeMillis()
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_messages, container, false)
        (binding.friendMessageList.getItemAnimator() as SimpleItemAnimator).setSupportsChangeAnimations(false)
        // With no item animator, the frequent notifyDataSetChanged calls after re-sorting redraw
        // rows without animation.
        binding.friendMessageList.setItemAnimator(null)
        adapter = DialogAdapter(imageLoader)
        adapter.setListener(this)
        binding.friendMessageList.setAdapter(adapter)
        loadDialogs()
        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Message Screen")
        val hadPendingDialog = pendingDialogId != null
        pendingDialogId?.let { dialogId ->
            if (adapter.getItems() == null) adapter.setItems(ArrayList())
            adapter.getItems().find { it.id == dialogId }?.let { dialog ->
                dialog.readCount = 0
                dialog.lastMessage =
                    TellingDatabase.getDatabase(TellingApplication.AppHolder.getInstance()).userDao().getLastMessage(
                        dialogId
                    )
                adapter.update(dialog)
                // compareByDescending ranks a null createdAt lowest, so rows with no last message
                // sink to the bottom.
                adapter.getItems().sortWith(compareByDescending { it.lastMessage?.createdAt })
                adapter.notifyDataSetChanged()
            }
            pendingDialogId = null
        }
        // Returning from a chat skips the full reload unless something was recorded after the last
        // refresh; the first resume, with no pending id, always reloads.
        if (!hadPendingDialog || CommonUtils.lastTimestamp > lastRefreshTime) loadDialogs()
        // Registration happens here and removal in onPause, so events arrive only while visible;
        // the check avoids registering twice.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this)
    }

    override fun onPause() {
        super.onPause()
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this)
    }

    /**
     * Discards the current rows and rebuilds one Dialog per stored message, then sorts them and
     * switches between the list and the empty view.
     */
    private fun loadDialogs() {
        dialogs.clear()
        val messageCursor =
            TellingDatabase.getDatabase(TellingApplication.AppHolder.getInstance()).userDao().getAllMessages()

        for (message in messageCursor) {
            // If the current user sent the message, the other party is the recipient; otherwise it
            // is the sender.
            val otherUuid = if (message.fromUuid.equals(currentUuid, false)) {
                message.toUuid
            } else {
                message.fromUuid
            }

            if (otherUuid != null && currentUuid != null) {
                try {
                    // Built the same way as in onMessageEvent, so later events find this row by
                    // id.
                    val dialogId = CommonUtils.orderedPairKey(otherUuid, currentUuid as String)
                    val userData =
                        TellingDatabase.getDatabase(TellingApplication.AppHolder.getInstance()).reactionDao()
                            .getUser(otherUuid)
                    val metaData = MetaStore.getMetaDataDao().getUnreadCount(dialogId)
                    val dialog = Dialog(userData, dialogId, metaData)
                    dialog.lastMessage = MetaStore.getMetaDataDao().getLastMessage(dialogId)
                    dialogs.add(dialog)
                } catch (e: Exception) {
                    // a conversation that fails to load is left out of the list
                }
            }
        }
        // The adapter's list is sorted in place after setItems, so the displayed order is newest
        // first.
        adapter.setItems(dialogs)
        adapter.notifyDataSetChanged()
        adapter.getItems().sortWith(compareByDescending { it.lastMessage?.createdAt })
        adapter.notifyDataSetChanged()
        // With no dialogs, the list is hidden and the empty view shows a quote from QuoteProvider.
        if (dialogs.size > 0) {
            binding.friendMessageList.visibility = View.VISIBLE
            binding.emptyMessageView.visibility = View.GONE
        } else {
            binding.friendMessageList.visibility = View.GONE
            binding.emptyMessageView.visibility = View.VISIBLE
            binding.friendQuotes.text = QuoteProvider.Picker.pick()
        }
        lastRefreshTime = System.currentTimeMillis()
    }

    /**
     * A null item or a detached fragment ends the click without navigating.
     */
    override fun onDialogClick(item: Dialog?) {
        val itemdata = item as Dialog? ?: return
        val context = context ?: return
        pendingDialogId = itemdata.id
        val friendIntent = Intent(context, ChatActivity::class.java)
        // The chat partner is passed to ChatActivity under the CHAT_WITH extra.
        friendIntent.putExtra("CHAT_WITH", itemdata.user)
        context.startActivity(friendIntent)
    }

    /**
     * Delivered on the main thread, so the adapter and views are changed directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageEvent) {
        // cases are the positions of the event's type within its enum
        when (event.type - 1) {
            1 -> {
                val newMessage = event.data as Message
                // A message sent by the current user triggers a full reload instead; otherwise
                // dialog holds the sender's uuid and dialogId the current user's.
                val dialog = if (newMessage.fromUuid.equals(
                        currentUuid,
                        true
                    )
                ) {
                    loadDialogs()
                    return
                } else newMessage.fromUuid

                val dialogId = currentUuid
                if (dialog == null || dialogId == null) return
                val friend =
                    TellingDatabase.getDatabase(TellingApplication.AppHolder.getInstance()).reactionDao()
                        .getUser(dialog)
                val metaDataId = CommonUtils.orderedPairKey(dialog, dialogId)
                val metaData =
                    TellingDatabase.getDatabase(TellingApplication.AppHolder.getInstance()).userDao()
                        .getUnreadCount(metaDataId)
                val mainDialog = Dialog(friend, metaDataId, metaData)
                mainDialog.lastMessage = newMessage
                // An existing row for this conversation is replaced; otherwise the new dialog is
                // appended before the re-sort.
                val existingIndex = adapter.getItems().indexOfFirst { it.id == mainDialog.id }

                if (existingIndex >= 0) {
                    adapter.getItems()[existingIndex] = mainDialog
                    adapter.notifyItemChanged(existingIndex)
                } else {
                    adapter.getItems().add(mainDialog)
                    adapter.notifyItemInserted(adapter.getItems().size - 1)
                }
                adapter.getItems().sortWith(compareByDescending { it.lastMessage?.createdAt })
                adapter.notifyDataSetChanged()
                // Leaves the empty state once the first conversation arrives.
                if (binding.emptyMessageView.visibility == View.VISIBLE) {
                    binding.friendMessageList.visibility = View.VISIBLE
                    binding.emptyMessageView.visibility = View.GONE
                }
            }

            // Replaces the row whose id matches the event's dialog.
            6 -> {
                val dialog = event.data as Dialog
                adapter.update(dialog)
            }
        }
    }
}

// Dialog's unread count and the adapter's members under the names this screen's first-commit code uses.
private var Dialog.readCount: Int get() = unreadCount; set(value) { setReadCount(value) }
private fun DialogAdapter<Dialog>.update(dialog: Dialog) = updateItemById(dialog)
private fun DialogAdapter<Dialog>.setListener(listener: DialogsListAdapter.OnDialogClickListener<Dialog>) = setOnDialogClickListener(listener)
