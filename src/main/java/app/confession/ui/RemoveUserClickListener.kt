/*
 * Handles the confirm tap of a remove-friend dialog. It closes the dialog and then acts only when
 * the fragment is attached and the network is up. In that case it removes the user's row from the
 * FriendListFragment adapter and deletes the user's local reactions and chat. It also starts a
 * Friends query whose result goes to UnfriendListener. Offline, nothing is removed, and a toast
 * appears only when the host is a DashboardActivity.
 */
package app.confession.ui

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.content.CommonUtils
import app.friends.UnfriendListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.Source
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.User
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity

class RemoveUserClickListener(
    val dialog: AlertDialog,
    val fragment: FriendListFragment,
    val position: Int,
    val model: User
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val dialog = dialog
        val fragment = fragment
        val position = position
        val model = model

        // Dismissed before any check, so the dialog closes even when the fragment is detached or
        // offline.
        dialog.dismiss()

        val context = fragment.activity
        if (context != null) {
            if (CommonUtils.isNetworkConnected(context)) {
                val adapter = fragment.adapter
                adapter?.let {
                    try {
                        // position is the row index captured when the dialog was built; removing
                        // one item and notifying a range of length 1 keeps the adapter in step
                        // with its users list.
                        it.users?.removeAt(position)
                        it.notifyItemRangeRemoved(position, 1)
                    } catch (e: Exception) {
                    }
                }

                TellingDatabase.getInstance(context).reactionDao().deleteById(model.id!!)

                val userId = FirebaseAuth.getInstance().currentUser?.uid
                // The chat key needs the signed-in uid, so with no current user the local chat is
                // kept.
                if (userId != null) {
                    TellingDatabase.getInstance(context).userDao()
                        .deleteChat(CommonUtils.orderedPairKey(model.id!!, userId))
                }
                if (fragment.activity is DashboardActivity) {
                    val activity = fragment.activity as DashboardActivity
                    if (activity.serviceBound) {
                        val service = activity.generalService
                        service?.let {
                            // Source.SERVER makes this lookup skip the local cache; it runs only
                            // when the DashboardActivity's service is bound and non-null.
                            service.firestore!!.collection("Friends")
                                .whereEqualTo("chatUID", CommonUtils.Helpers.orderedPairKey(it.userId, model.id!!))
                                .get(Source.SERVER)
                                .addOnCompleteListener(UnfriendListener(it, model))
                        }
                    }
                }
                val remaining = fragment.adapter?.itemCount ?: 0
                if (remaining > 0) {
                    fragment.binding.swipeRefresh.visibility = View.VISIBLE
                    fragment.binding.recyclerView.visibility = View.GONE
                } else {
                    fragment.binding.swipeRefresh.visibility = View.GONE
                    fragment.binding.recyclerView.visibility = View.VISIBLE
                }
            } else if (fragment.activity is DashboardActivity) {
                val activity = fragment.activity as DashboardActivity
                activity.showToast("Network not available...")
            }
        }
    }

}
