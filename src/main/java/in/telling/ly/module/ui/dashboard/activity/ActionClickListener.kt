/*
 * Routes one view click to one of four actions chosen by actionKind, casting primaryRef and
 * secondaryRef to the types that kind needs. Kind 0 deletes a chat through TellingDatabase's user
 * DAO and queries the server for its Friends entries. Kind 1 clears this device's token entry and
 * then logs out. Kind 2 passes a friend row's user to the adapter's listener, and every other kind
 * opens a detail screen for the clicked feed item. If the refs do not match the kind, the cast
 * throws ClassCastException when the click happens.
 */
package `in`.telling.ly.module.ui.dashboard.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.google.firebase.firestore.Source
import androidx.recyclerview.widget.RecyclerView
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import app.feed.FriendAdapter
import app.friends.DeleteTimeCompleteListener
import app.content.CommonUtils

// actionKind selects the click action; primaryRef and secondaryRef depend on it
class ActionClickListener(@JvmField val actionKind: Int, @JvmField val primaryRef: Any, @JvmField val secondaryRef: Any) : View.OnClickListener {

    /**
     * The clicked view is never read; every action takes its context from the two refs.
     */
    override fun onClick(v: View?) {
        when (actionKind) {
            0 -> {
                // Kind 0 expects an AlertDialog and a ChatActivity; the dialog is dismissed even
                // when the service is not bound.
                val dialog = primaryRef as AlertDialog
                with(secondaryRef as ChatActivity) {
                    dialog.dismiss()
                    // With no bound service, mService may be null, so both the deletion and the
                    // server query are skipped and only the dialog closes.
                    if (serviceBound) {
                        TellingDatabase.getDatabase(this).userDao().deleteChat(chatUuid)
                        adapter?.clear()

                        // Source.SERVER makes the query for Friends documents whose chatUID
                        // matches skip the local cache; DeleteTimeCompleteListener gets the result
                        // along with the service and the chat id.
                        mService!!.firestore.collection("Friends").whereEqualTo("chatUID", chatUuid).get(Source.SERVER).addOnCompleteListener(DeleteTimeCompleteListener(mService!!, chatUuid))
                    }
                }
            }
            1 -> {
                // Kind 1 expects an AlertDialog and a DashboardActivity.
                val dialog = primaryRef as AlertDialog
                with(secondaryRef as DashboardActivity) {
                    dialog.dismiss()
                    if (serviceBound) {
                        val service = generalService
                        // The token entry is cleared only when the service exists and the
                        // _PREFERENCE file, opened in mode 0 (private), holds a TOKEN.
                        if (service != null && service.getSharedPreferences("_PREFERENCE", 0).getString("TOKEN", null) != null) {
                            // Writing null to the path under the user id and this device's Android
                            // id removes that entry; success goes to GenericResultHandler with
                            // code 2 and failure to IgnoreErrorListener.
                            service.tokensRef.child(service.userId).child(CommonUtils.Helpers.getAndroidId(service)).setValue(null).addOnSuccessListener(GenericResultHandler(service, 2)).addOnFailureListener(IgnoreErrorListener(1))
                        }
                    }
                    // logout(true) runs as soon as the asynchronous removal starts, without
                    // waiting for it to finish, and it also runs when no service is bound.
                    logout(true)
                }
            }
            2 -> {
                with(primaryRef as FriendAdapter.FriendViewHolder) {
                    val friendAdapter = secondaryRef as FriendAdapter
                    // adapterPosition is NO_POSITION while the row is detached or being rebound,
                    // and in that case no user is looked up.
                    val user: User? = if (adapterPosition != RecyclerView.NO_POSITION) {
                        friendAdapter.users?.get(adapterPosition)
                    } else {
                        null
                    }
                    // A null users list or an unplaced row yields no user, so the listener is not
                    // called.
                    if (user != null) friendAdapter.listener.onUserClick(user)
                }
            }
            else -> {
                // Any other kind expects a FeedViewHolder and its MyFeedAdapter; items that are
                // not a Confession, Story, Feeling or Discussion are ignored.
                with(primaryRef as MyFeedAdapter<*>.FeedViewHolder) {
                    val feedAdapter = secondaryRef as MyFeedAdapter<*>
                    val model = item
                    // The Confession and Story screens read _KEY and _MODEL, while the comment
                    // detail screen uses other key names plus a type marker.
                    if (model is Confession) {
                        val key = refId
                        val intent = Intent(feedAdapter.activity, ConfessionDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("_KEY", key)
                        bundle.putParcelable("_MODEL", model)
                        intent.putExtras(bundle)
                        feedAdapter.activity.startActivity(intent)
                    } else if (model is Story) {
                        val key = refId
                        val intent = Intent(feedAdapter.activity, StoryDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("_KEY", key)
                        bundle.putParcelable("_MODEL", model)
                        intent.putExtras(bundle)
                        feedAdapter.activity.startActivity(intent)
                    } else if (model is Feeling) {
                        val key = refId
                        val intent = Intent(feedAdapter.activity, CommentDetailActivity::class.java)
                        val bundle = Bundle()
                        // Feelings and discussions both open CommentDetailActivity, so this type
                        // string is the only thing that tells them apart.
                        bundle.putString("COMMENT_DETAIL_TYPE", "#COMMENT_FEELING")
                        bundle.putString("DETAIL_REF_KEY", key)
                        bundle.putParcelable("DETAIL_MODEL_KEY", model)
                        intent.putExtras(bundle)
                        feedAdapter.activity.startActivity(intent)
                    } else if (model is Discussion) {
                        val key = refId
                        val intent = Intent(feedAdapter.activity, CommentDetailActivity::class.java)
                        val bundle = Bundle()
                        bundle.putString("COMMENT_DETAIL_TYPE", "#COMMENT_DISCUSSION")
                        bundle.putString("DETAIL_REF_KEY", key)
                        bundle.putParcelable("DETAIL_MODEL_KEY", model)
                        intent.putExtras(bundle)
                        feedAdapter.activity.startActivity(intent)
                    }
                }
            }
        }
    }
}

// The name kind 2 calls the friend row's open-chat action by.
private fun FriendAdapter.FriendListener.onUserClick(user: User) = onUserAction(user)
