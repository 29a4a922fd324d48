/*
 * Shows confession cards in a RecyclerView and keeps each card's like and comment counts live from
 * two Firebase Realtime Database references. The constructor reads the signed-in user's id from
 * shared preferences and hands the list to an AsyncListDiffer. Item count and binding both read
 * from that differ. Binding a holder moves its count listener, and its like listener when a user
 * id exists, to the item's C_<id> node, and recycling or activity destruction detaches them. Likes
 * on the server are copied into the local Room like table. The counts shown on screen are cached
 * per adapter position in updateCountMap, so local reactions survive rebinding.
 */
package app.confession

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.feed.CountTexts
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import java.util.ArrayList
import java.util.HashMap
import app.content.CommonUtils
import app.content.MetaStore.DatabaseAccess as LikeUtils
import app.listeners.BaseActivity
import reaction.ReactType
import app.ui.listener.ActionClickListener
import app.ui.listener.ClickDispatcher
import app.feed.RowClickListener
import app.databinding.SmallReactionItemBinding

class ConfessionAdapter2 : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    var inflater: LayoutInflater
    @JvmField
    var activity: FragmentActivity
    var confessions: ArrayList<Confession>
    @JvmField
    var callback: ConfessionPagingAdapter.ConfessionListener

    /**
     * Stays null when no user JSON is stored, and setPosition then attaches no like listener.
     */
    var userId: String? = null
    private val commentCountRef: DatabaseReference
    private val likeRef: DatabaseReference
    @JvmField
    val updateCountMap = HashMap<Int, LikeCommentCount>()

    constructor(
        activity: FragmentActivity,
        confessions: ArrayList<Confession>,
        callback: ConfessionPagingAdapter.ConfessionListener
    ) : super() {
        this.activity = activity
        this.confessions = confessions
        this.inflater = LayoutInflater.from(activity)
        this.callback = callback
        // The user is stored as JSON under _userData. A missing entry, or JSON that parses to
        // null, leaves userId null.
        val preference = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
        preference.getString("_userData", null)?.apply {
            val u = Gson().fromJson<User>(this, User::class.java)
            userId = u?.id
        }
        // Counts and per-user likes are read from separate database instances, and both are
        // addressed by children keyed C_ plus the confession id.
        commentCountRef = FirebaseDatabase.getInstance("https://prod-counts.example/").getReference("LikeCommentCount")
        likeRef = FirebaseDatabase.getInstance("https://prod-likes.example/").getReference("Like")

        // Property initializers run before this secondary constructor's body, so differ already
        // exists here. The null argument means no action runs once the list is applied.
        differ.submitList(this.confessions, null)

    }

    override fun getItemCount(): Int {
        // The count comes from the differ's current list rather than confessions, so it matches
        // what setPosition indexes.
        return differ.currentList.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ConfessionViewHolder).setPosition(position)
    }

    /**
     * Detaching here stops Firebase callbacks from writing into a holder that is about to show
     * another item.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as ConfessionViewHolder).releaseListeners()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding: SmallReactionItemBinding =
            DataBindingUtil.inflate(inflater, R.layout.home_vertical_card_item_row_layout, parent, false);
        return ConfessionViewHolder(binding)
    }

    private var differ = AsyncListDiffer<Confession>(this, ConfessionDiffCallback())

    private class ConfessionDiffCallback : DiffUtil.ItemCallback<Confession>() {

        override fun areItemsTheSame(oldItem: Confession, newItem: Confession): Boolean {
            // Both checks return false, so the differ treats every item of a newly submitted list
            // as removed and inserted, and no row is kept or moved.
            return false
        }

        override fun areContentsTheSame(oldItem: Confession, newItem: Confession): Boolean {
            return false
        }
    }

    inner class ConfessionViewHolder(
        @JvmField
        val binding: SmallReactionItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        @JvmField val adapter = this@ConfessionAdapter2

        /**
         * setPosition sets these two fields. Reading either before the first bind throws.
         */
        lateinit var model: Confession
        lateinit var refId: String
        private var countRef: DatabaseReference? = null
        private var userLikeRef: DatabaseReference? = null

        private val commentCountListener = object : ValueEventListener {
            override fun onCancelled(databaseError: DatabaseError) {

            }

            override fun onDataChange(snapshot: DataSnapshot) {
                // The listener object is reused across binds. The key check after the delay drops
                // snapshots for a confession this holder no longer shows.
                Handler(Looper.getMainLooper()).postDelayed({
                    if (snapshot.key != "C_$refId") return@postDelayed
                    if (snapshot.exists()) {
                        snapshot.getValue(LikeCommentCount::class.java)?.let { updateCommentCount(it) }
                    }
                }, 400)
            }
        }
        private val likeListener = object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
            }

            override fun onDataChange(snapshot: DataSnapshot) {
                when (snapshot.exists()) {
                    true -> {
                        val like: Like? = snapshot.getValue(Like::class.java)
                        like?.apply {
                            // A remote like is stored as synced (s true) when no local copy
                            // exists. An existing local copy is overwritten: s stays true if it
                            // already was, and otherwise takes the remote record's value.
                            var flag = true
                            val l = LikeUtils.findLike(like.i)
                            if (l != null) {
                                flag = false
                                if (l.s) like.s = true
                                LikeUtils.likeDao().update(like)
                            }
                            if (flag) {
                                like.s = true
                                LikeUtils.likeDao().insert(like)
                            }

                        }
                    }
                    else -> {
                        // There is no like on the server. Only a synced local copy is deleted. An
                        // unsynced one (s false) is a pending local change, so it is kept for
                        // updateCommentCount to apply.
                        val i = refId
                        val like = TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).likeDao().getLike("C_$i")
                        if (like != null && like.s) {
                            TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).likeDao().delete(like)
                        }
                    }
                }
            }

        }

        @JvmField
        val menuListener = ConfessionMenuListener(this, this@ConfessionAdapter2)

        /**
         * Looks up the local like for the given key. With no like, -1 is passed, and false goes as
         * the second argument to selectReaction.
         */
        fun showUserReaction(it: String) {
            val like: Like? = TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).likeDao().getLike(it);
            binding.reactView.setReaction(like?.r ?: -1, false)
        }

        init {
            // Each holder registers its own observer, so its Firebase listeners are detached when
            // the activity is destroyed.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners()
            })
            binding.itemLayout.setOnClickListener(RowClickListener(
                2, this@ConfessionViewHolder, this@ConfessionAdapter2
            ))
            binding.reactView.setOnReactChangeListener(object: ReactionView.OnReactChangeListener {
                // The result is inverted, so the reaction goes ahead only while the activity is
                // alive and no sign-in redirect was started.
                override fun isReacted(): Boolean = !redirectIfSignInNeeded(this@ConfessionAdapter2)

                override fun onReactionChanged(it: ReactType, status: Boolean) {
                    // Ignores events for a holder that is not bound to an adapter position.
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION)
                    {
                        val i = refId
                        val like = TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).likeDao().getLike("C_$i")

                        var c = updateCountMap[absoluteAdapterPosition]
                        // status is forwarded as del, so true means the reaction was removed. This
                        // branch handles a removal, or a first reaction with no local like. The
                        // else branch handles a change from one reaction type to another.
                        if (status || like == null) {
                            if (updateCountMap.containsKey(absoluteAdapterPosition)) {
                                c?.let { cc ->
                                    val count = when (status) {
                                        true -> {
                                            if (like != null)
                                                cc.minusReact(like.r)
                                            cc.c - 1
                                        }
                                        else -> { cc.addReact(it.value); cc.c + 1 }
                                    }
                                    // This guard keeps the total from going negative: 0 minus 1
                                    // leaves it at 0.
                                    if (count >= 0) cc.c = count;
                                    CountTexts.showComments(cc, binding.titleText)
                                }
                            } else {
                                // With no cached entry, the base count is built from the item's
                                // own counts. For example, model.like of 10 gives 9 on removal or
                                // 11 on adding, and a null like count gives 0.
                                val cc = LikeCommentCount.getUpdateLikeComment(
                                    "C_$i",
                                    model.like ?: 0L,
                                    model.comment ?: 0L,
                                    CommonUtils.Helpers.currentTimeStamp()
                                )
                                val count = when (status) {
                                    true -> {
                                        if (like != null)
                                            cc.minusReact(like.r)
                                        model.like?.minus(1) ?: 0L
                                    }
                                    else -> {
                                        cc.addReact(it.value);
                                        model.like?.plus(1) ?: 0L
                                    }
                                }
                                if (count >= 0) cc.c = count;
                                // Caches the result so later binds and reactions at this position
                                // start from it.
                                updateCountMap[absoluteAdapterPosition] = cc
                                CountTexts.showComments(cc, binding.titleText)
                            }
                            // Re-reads the map so the reaction count view gets the entry that was
                            // just created or changed.
                            c = updateCountMap[absoluteAdapterPosition]
                            binding.reactionCountView.setCount(c)
                        } else {
                            // Switching from one reaction to another keeps the total, only the per-reaction counts move
                            c?.let { cc ->
                                cc.minusReact(like.r)
                                cc.addReact(it.value)
                                binding.reactionCountView.setCount(cc)
                            }
                        }
                        // Runs for every accepted change, after the on-screen counts are updated.
                        callback.onReaction(it, status, "C_$i")
                    }
                }

            })
            binding.shareButton.setOnClickListener(ClickDispatcher(this@ConfessionViewHolder, 5))
            binding.menuButton.setOnClickListener(ActionClickListener(this@ConfessionViewHolder, 3))
        }

        fun setPosition(position: Int) {
            // Holders are reused, so every view below is rewritten for the new item. This includes
            // clearing the tags text before filling it.
            model = differ.currentList[position]

            refId = model.id.toString()
            // The badge shows only for ids listed in CommonUtils.markedRefIds.
            if (CommonUtils.markedRefIds.contains(refId)) {
                binding.badgeView.visibility = View.VISIBLE
            } else {
                binding.badgeView.visibility = View.GONE
            }

            binding.reactView.setReactPopViewForHandle(binding.reactContainerLayout)
            binding.reactView.reactTextView = binding.reactViewText

            Glide.with(activity).load(CommonUtils.Helpers.mediaStorageUrl(model.media)).into(binding.mediaImage)

            Glide.with(activity)
                .load(CommonUtils.Helpers.avatarStorageUrl(model.creatorAvatar))
                .into(binding.iconImage)

            binding.subtitleText.text = model.content?.let { it.trim() }
            binding.nameText.text = model.title

            binding.tagsText.setText("")
            model.tags?.let { tags ->
                val sb = StringBuilder()
                tags.forEach {
                    // Each tag becomes '#tag ', so the tags a and b give '#a #b ' with a trailing
                    // space.
                    sb.append("#").append(it).append(" ")
                }
                binding.tagsText.setText(sb.toString())
            }

            // Remove previous listener counter
            countRef?.removeEventListener(commentCountListener)
            // The key is C_ plus the item id, which is the form the snapshot key check in
            // commentCountListener expects.
            countRef = commentCountRef.child("C_$refId")
            countRef!!.addValueEventListener(commentCountListener)

            if (userId != null) {
                userLikeRef?.removeEventListener(likeListener)
                // The per-user like path is <userId>/C_<id>. The previous listener is removed
                // first, so one holder never listens to two like nodes.
                userLikeRef = likeRef.child("$userId/C_$refId")
                userLikeRef!!.addValueEventListener(likeListener)
            }
            // Draws the locally stored reaction right away, before any server callback arrives.
            showUserReaction("C_$refId")

            // A cached count at this position takes priority over the item's stored counts, so a
            // reaction made here still shows after scrolling back. Only without a cached count is
            // a base built and passed through updateCommentCount.
            val updatedCount = updateCountMap[absoluteAdapterPosition]
            if (updatedCount == null) {
                val updateLikeComment = LikeCommentCount.getUpdateLikeComment(
                    "C_$refId",
                    model.like ?: 0L,
                    model.comment ?: 0L,
                    CommonUtils.Helpers.currentTimeStamp()
                )
                updateCommentCount(updateLikeComment)
            } else {
                CountTexts.showComments(updatedCount, binding.titleText)
                binding.reactionCountView.setCount(updatedCount)
            }
        }

        /**
         * Called from onViewRecycled and on the activity's ON_DESTROY. Because both refs are
         * nulled, a second call does nothing and setPosition finds nothing to remove.
         */
        fun releaseListeners() {
            countRef?.removeEventListener(commentCountListener)
            countRef = null
            userLikeRef?.removeEventListener(likeListener)
            userLikeRef = null
        }

        // Applies the user's local, not yet synced reaction on top of the given count
        fun updateCommentCount(newCount: LikeCommentCount) {
            // Only an unsynced local like changes the count. For example, a server total of 7
            // becomes 8 for a pending reaction, or 6 when the pending like is marked del. A synced
            // like changes nothing, and the result is cached at this position either way.
            val i = refId
            val like = TellingDatabase.Provider.getDatabase(TellingApplication.getInstance()).likeDao().getLike("C_$i")
            if (like != null && !like.s) {
                var c = if (like.del) {
                    newCount.minusReact(like.r)
                    newCount.c - 1
                } else {
                    newCount.addReact(like.r)
                    newCount.c + 1
                }
                if (c >= 0) newCount.c = c;
            }
            CountTexts.showComments(newCount, binding.titleText)
            binding.reactionCountView.setCount(newCount)
            updateCountMap[absoluteAdapterPosition] = newCount
            showUserReaction("C_$i")
        }
    }

    companion object {
        const val TYPE_CARD = 0
    }

    // True when the action must not go on: the screen is closing or the user was sent to sign in
    fun redirectIfSignInNeeded(adapter: ConfessionAdapter2) : Boolean {
        // Returns false only when the activity is alive, is a BaseActivity, and reports that no
        // sign-in is required. A closing activity, or any other activity type, blocks the action
        // without a redirect.
        val allowed = !adapter.activity.isDestroyed && !adapter.activity.isFinishing
        return if (allowed && adapter.activity is BaseActivity) {
            when ((adapter.activity as BaseActivity?)!!.isSignInRequired()) {
                true -> {
                    // Starting the sign-in screen also blocks the current action.
                    adapter.activity.startActivity(
                        Intent(
                            adapter.activity,
                            SignInActivity::class.java
                        )
                    )
                    true
                }
                else -> false
            }
        } else {
            true
        }
    }
}

// The row binding's, the reaction view's and the listener's members under the names this
// adapter's first-commit code uses.
private val SmallReactionItemBinding.reactView: ReactionView get() = reactionView
private val SmallReactionItemBinding.itemLayout: com.google.android.material.card.MaterialCardView get() = card
private val SmallReactionItemBinding.reactionCountView: `in`.telling.ly.view.SmallReactionCountView get() = countView
private val SmallReactionItemBinding.shareButton: android.widget.LinearLayout get() = rightContainer
private val SmallReactionItemBinding.menuButton: android.widget.LinearLayout get() = footerRow
private val SmallReactionItemBinding.badgeView: android.widget.LinearLayout get() = leftContainer
private val SmallReactionItemBinding.reactContainerLayout: android.widget.FrameLayout get() = badgeContainer
private val SmallReactionItemBinding.reactViewText: android.widget.TextView get() = timeText
private val SmallReactionItemBinding.mediaImage: android.widget.ImageView get() = avatarImage
private val SmallReactionItemBinding.tagsText: android.widget.TextView get() = dateText
/**
 * The index is the stored reaction value, or -1 when there is no local like.
 */
private fun ReactionView.setReaction(index: Int, toggleable: Boolean) = selectReaction(index, toggleable)
private var ReactionView.reactTextView: android.widget.TextView? get() = reactionLabel; set(value) { reactionLabel = value }
/**
 * The adapter's status flag arrives as del, so true means the reaction was removed.
 */
private fun ConfessionPagingAdapter.ConfessionListener.onReaction(react: ReactType, del: Boolean, confessionId: String) =
    onReactionChanged(react, del, confessionId)
