/*
 * Binds confession cards in a RecyclerView and keeps each card's reaction and comment counts tied
 * to two Firebase Realtime Database trees. Items come from an AsyncListDiffer seeded with the
 * constructor list. onBindViewHolder fills the card and attaches a count listener under
 * LikeCommentCount/C_<id>. When a user is stored, it also attaches a like listener under
 * Like/<userId>/C_<id>. It then shows counts adjusted by the like kept in the local group DAO.
 * Counts computed per card are cached in updateCountMap by adapter position and adjusted again
 * when the user changes a reaction. Listeners are detached when a holder is recycled, before a
 * rebind, and when the host activity is destroyed.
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
import app.listeners.BaseActivity
import cards.CardClickListener
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import app.databinding.ConfessionCardBindingBase
import app.feed.IconMenuClickListener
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
import app.ui.listener.ClickDispatcher as CountClickListener
import app.ui.listener.MenuClickListener2 as LikeClickListener
import reaction.ReactType
import app.tasks.ListenerTask
import com.google.gson.Gson
import app.content.CommonUtils
import app.content.MetaStore

/**
 * getItemCount and every bind read only the differ's current list, not the confessions property.
 */
class ConfessionAdapter(@JvmField var activity: FragmentActivity, var confessions: ArrayList<Confession>?, @JvmField var listener: ConfessionPagingAdapter.ConfessionListener) : RecyclerView.Adapter<ConfessionAdapter.ConfessionViewHolder>() {
    val differ: AsyncListDiffer<Confession>
    @JvmField
    val updateCountMap: HashMap<Int, LikeCommentCount> = HashMap<Int, LikeCommentCount>()
    var inflater: LayoutInflater
    /**
     * Null when no user JSON is stored in preferences; then onBindViewHolder attaches no like
     * listener.
     */
    var userId: String?
    val likeRef: DatabaseReference
    val likeCountRef: DatabaseReference


    init {
        // The differ is built with this adapter, so list updates it computes are dispatched
        // straight to the RecyclerView.
        differ = AsyncListDiffer<Confession>(this, ConfessionDiffCallback())
        differ.submitList(confessions, null)
        inflater = LayoutInflater.from(activity)
        val sharedPreferences = activity.getSharedPreferences(
            "_PREFERENCE",
            Context.MODE_PRIVATE
        )
        // The stored user is a JSON string under _userData parsed with Gson; a missing string
        // leaves both user and userId null.
        val userJson: String? = sharedPreferences.getString("_userData", null)
        val user = if (userJson != null) Gson().fromJson(userJson, User::class.java) else null

        userId = user?.id
        // Counts and likes live in two separate database instances, and every holder takes its
        // child references from these two roots.
        val fbDb = FirebaseDatabase.getInstance("https://counts-db.example/")
        likeCountRef = fbDb.getReference("LikeCommentCount")
        val fbLikeDb = FirebaseDatabase.getInstance("https://likes-db.example/")
        likeRef = fbLikeDb.getReference("Like")

    }

    override fun getItemCount(): Int {
        return differ.getCurrentList().size
    }

    /**
     * Nulling the references after removal means a second call, as from recycle followed by
     * ON_DESTROY, finds nothing and does nothing.
     */
    private fun releaseListeners(holder: ConfessionViewHolder) {
        holder.countRef?.removeEventListener(holder.countListener)
        holder.countRef = null
        holder.likeRef?.removeEventListener(holder.likeListener)
        holder.likeRef = null
    }

    /**
     * Stops Firebase updates for a reused holder so a late callback does not act on a card that
     * now shows another item.
     */
    override fun onViewRecycled(holder: ConfessionViewHolder) {
        releaseListeners(holder)
    }

    override fun onBindViewHolder(holder: ConfessionViewHolder, position: Int) {
        val confession: Confession = differ.getCurrentList().get(position)
        holder.model = confession
        // Every database key for this card is "C_" followed by this string form of the confession
        // id.
        holder.refId = confession.id.toString()

        // The else branch is needed because holders are reused and may still show the overlay from
        // an earlier item.
        if (CommonUtils.pendingNames.contains(holder.refId)) {
            holder.binding.deletedLayout.setVisibility(View.VISIBLE)
        } else {
            holder.binding.deletedLayout.setVisibility(View.GONE)
        }

        //reaction init library
        holder.binding.reactionView.setReactPopViewForHandle(holder.binding.reactContainerLayout)
        holder.binding.reactionView.reactionLabel = holder.binding.reactViewText
        val refId: String = holder.refId

        // A rebound holder may still listen to the previous item's count node, so that listener is
        // removed before the new child is attached.
        if (holder.countRef != null) {
            holder.countRef?.removeEventListener(holder.countListener)
            holder.countRef = null
        }
        holder.countRef = likeCountRef.child("C_" + refId)

        holder.countRef?.addValueEventListener(
            holder.countListener
        )

        if (userId != null) {
            if (holder.likeRef != null) {
                holder.likeRef?.removeEventListener(holder.likeListener)
                holder.likeRef = null
            }
            // Example: userId u1 and confession id 42 give the child path u1/C_42 under the Like
            // root.
            holder.likeRef = likeRef.child(
                userId.toString() + "/C_" + refId
            )


            holder.likeRef?.addValueEventListener(holder.likeListener)
        }

        holder.updateReactionView("C_" + holder.refId)
        // On the first bind of a position the count is built from the model's like and comment
        // values (null counted as 0) and adjusted by updateCount. Later binds of that position
        // reuse the cached object without reading the local like again.
        var count: LikeCommentCount? = updateCountMap[holder.absoluteAdapterPosition]
        if (count == null) {
            count = LikeCommentCount.getUpdateLikeComment(
                "C_" + holder.refId,
                holder.model.like ?: 0,
                holder.model.comment ?: 0,
                CommonUtils.Helpers.getCurrentTimeStamp()
            )
            holder.updateCount(count)
        } else {
            CountTexts.showComments(count, holder.binding.commentText)
            holder.binding.reactionCountView.bind(count)
        }

        // Media and avatar names are turned into full URLs by CommonUtils helpers, and Glide loads
        // them with requests tied to the activity.
        val url: String = CommonUtils.Helpers.prodStorageUrl(confession.media)

        Glide.with(activity).load(url).into(holder.binding.confessionMedia)


        val personUrl: String = CommonUtils.Helpers.avatarStorageUrl(holder.model.creatorAvatar)

        Glide.with(activity).load(personUrl)
            .into(holder.binding.personImage)
        holder.binding.contentText.setText(confession.content?.let { it.trim() })
        holder.binding.titleText.setText(confession.title)


        val tagList = confession.tags
        // When tags is null the text view is cleared.
        if (tagList != null) {
            // Each tag gets a # prefix and a trailing space, so tags [a, b] become "#a #b ".
            val tags: StringBuilder = StringBuilder()
            for (s in tagList) {
                tags.append("#").append(s).append(" ")
            }
            holder.binding.tagsText.setText(tags.toString())
        } else {
            holder.binding.tagsText.setText("")
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ConfessionViewHolder {

        // attachToParent is false because the RecyclerView adds the row view itself.
        val binding: ConfessionCardBindingBase = DataBindingUtil.inflate(
            inflater,
            R.layout.home_card_item_row_layout,
            parent,
            false
        )
        return ConfessionViewHolder(binding)
    }

    /**
     * Inner so it can reach the adapter's activity, count cache and releaseListeners. It owns the
     * Firebase references and listeners for one card.
     */
    inner class ConfessionViewHolder(@JvmField var binding: ConfessionCardBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        @JvmField val adapter = this@ConfessionAdapter
        lateinit var refId: String
        lateinit var model: Confession
        var countRef: DatabaseReference? = null
        var likeRef: DatabaseReference? = null
        var reactionHandler: IconMenuClickListener

        /**
         * A local like whose s flag is false is applied on top of the count. A like marked del
         * removes its r value and lowers c by one; otherwise r is added and c raised by one. A
         * result below zero leaves c as it was, so c = 0 with a del like stays 0. The result is
         * shown, cached under this holder's position, and the reaction icon refreshed.
         */
        fun updateCount(count: LikeCommentCount) {
            val like = TellingDatabase.getDatabase(TellingApplication.getInstance()).groupDao()
                .getByRefId("C_" + refId)
            if (like != null && !like.s) {
                val updatedCount: Long
                if (like.del) {
                    count.minusReact(like.r)
                    updatedCount = count.c - 1
                } else {
                    count.addReact(like.r)
                    updatedCount = count.c + 1
                }
                if (updatedCount >= 0) {
                    count.c = updatedCount
                }
            }

            CountTexts.showComments(
                count,
                binding.commentText
            )
            binding.reactionCountView.bind(count)
            updateCountMap.put(absoluteAdapterPosition, count)
            updateReactionView("C_" + refId)
        }

        /**
         * Selects the reaction stored in the local like for this key, or -1 when there is none.
         */
        fun updateReactionView(refId: String) {
            val like = TellingDatabase.getDatabase(TellingApplication.getInstance()).groupDao().getByRefId(refId)
            binding.reactionView.selectReaction(if (like != null) like.r else -1, false)
        }

        var countListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // A remote change is not applied at once. A ListenerTask with code 7, the snapshot
                // and this holder is posted to the main looper to run 400 ms later.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(ListenerTask(7, snapshot, this@ConfessionViewHolder), 400)

            }

            // Cancellation is ignored, so the card keeps the counts it last showed.
            override fun onCancelled(error: DatabaseError) {}
        }

        //keeps the locally stored like in step with the remote like entry
        var likeListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                // When a local like with the same i exists, its s flag is carried over if true and
                // the remote copy overwrites it. Otherwise the remote copy is inserted with s set
                // to true.
                if (snapshot.exists()) {
                    val like: Like? = snapshot.getValue(Like::class.java)
                    var updatednew = false
                    if (like != null) {
                        val csLike: Like? = MetaStore.DatabaseAccess.getLike(like.i)
                        if (csLike != null) {
                            if (csLike.s) {
                                like.s = csLike.s
                            }

                            MetaStore.DatabaseAccess.getLikeDao().update(like)
                        } else {
                            updatednew = true
                        }
                        if (updatednew) {
                            like.s = true
                            MetaStore.DatabaseAccess.getLikeDao().insert(like)
                        }
                    }
                } else {
                    // When the remote entry is gone, the local like for this card is deleted only
                    // if its s flag is true; one with s false is kept.
                    val like = TellingDatabase.getDatabase(TellingApplication.getInstance()).groupDao()
                        .getByRefId("C_" + refId)
                    if (like != null && like.s) {
                        TellingDatabase.getDatabase(TellingApplication.getInstance()).groupDao().delete(like)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }

        init {
            // Each holder registers its own observer on the activity lifecycle and detaches its
            // Firebase listeners on ON_DESTROY.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners(this)
            })
            // Clicks on the card, the like area and the count area are handed to listener classes
            // built with this holder and an int code.
            reactionHandler = IconMenuClickListener(1, this@ConfessionAdapter, this)
            binding.cardContainer.setOnClickListener(CardClickListener(3, this, this@ConfessionAdapter))
            //reaction callback
            binding.reactionView.setOnReactChangeListener(object :
                ReactionView.OnReactChangeListener {
                override fun onReactionChanged(react: ReactType, select: Boolean) {
                    // Changes from a holder not bound to a position are ignored. The local like is
                    // read before the cached count is altered, so it still holds the previous
                    // reaction.
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        val like = TellingDatabase.getDatabase(TellingApplication.getInstance()).groupDao()
                            .getByRefId("C_" + refId)
                        // When select is false and a local like exists, only the reaction mix
                        // changes: the like's r is removed and react.value added, with c
                        // untouched. If no cache entry exists, nothing on screen changes.
                        if (!select && like != null) {
                            var upCount: LikeCommentCount? = updateCountMap[absoluteAdapterPosition]
                            if (upCount != null) {
                                upCount.minusReact(like.r)
                                upCount.addReact(react.value)
                                binding.reactionCountView.bind(upCount)
                            }
                        } else {
                            // With a cached count, select true removes the like's r when a like
                            // exists and lowers c by one. Select false adds react.value and raises
                            // c by one. A result below zero leaves c as it was.
                            if (updateCountMap.containsKey(absoluteAdapterPosition)) {
                                var upCount: LikeCommentCount? = updateCountMap[absoluteAdapterPosition]
                                if (upCount != null) {
                                    var upCommentCount: Long
                                    if (select) {
                                        if (like != null) {
                                            upCount.minusReact(like.r)
                                        }
                                        upCommentCount = upCount.c - 1
                                    } else {
                                        upCount.addReact(react.value)
                                        upCommentCount = upCount.c + 1
                                    }
                                    if (upCommentCount >= 0) {
                                        upCount.c = upCommentCount
                                    }

                                    CountTexts.showComments(
                                        upCount,
                                        binding.commentText
                                    )
                                }


                            } else {
                                // Without a cached count, one is built from the model and c is set
                                // from model.like minus or plus one, or 0 when model.like is null.
                                // Example: model.like = 5 gives c = 4 when select is true and 6
                                // when false. The new object is then cached under this position.
                                val likeCommentCount =
                                    LikeCommentCount.getUpdateLikeComment("C_" + refId, model.like ?: 0,
                                        model.comment ?: 0, CommonUtils.Helpers.getCurrentTimeStamp())
                                val currentCount: Long
                                if (select) {
                                    if (like != null) {
                                        likeCommentCount.minusReact(like.r)
                                    }
                                    currentCount = if (model.like != null) (model.like!!)
                                        .minus(1) else 0
                                } else {
                                    likeCommentCount.addReact(react.value)
                                    currentCount =
                                        if (model.like != null) (model.like!! + 1) else 0
                                }
                                if (currentCount >= 0) {
                                    likeCommentCount.c = currentCount
                                }
                                updateCountMap[absoluteAdapterPosition] = likeCommentCount
                                CountTexts.showComments(
                                    likeCommentCount,
                                    binding.commentText
                                )
                            }
                            // Both branches leave an entry at this position, so the count view is
                            // bound from the cache.
                            binding.reactionCountView.bind(
                                updateCountMap[absoluteAdapterPosition]
                            )
                        }
                        // The outer listener hears of every change made at a valid position, with
                        // the "C_" key of this card.
                        listener.onReactionChanged(react, select,
                            "C_" + refId)
                    }
                }

                // isReacted is true only when ensureSignedIn returns false, which is a live
                // BaseActivity whose isAuthenticated is false.
                override fun isReacted(): Boolean {
                    return !ConfessionAdapter
                        .ensureSignedIn(this@ConfessionAdapter)
                }
            })
            binding.likeContainer.setOnClickListener(LikeClickListener(this, 5))
            binding.reactionCountContainer.setOnClickListener(CountClickListener(this, 4))
        }
    }

    class ConfessionDiffCallback : DiffUtil.ItemCallback<Confession>() {
        override fun areContentsTheSame(
            oldItem: Confession,
            newItem: Confession
        ): Boolean {
            return false
        }

        override fun areItemsTheSame(
            oldItem: Confession,
            newItem: Confession
        ): Boolean {
            return false
        }
    }

    companion object {

        // Returns false only for a live BaseActivity whose isAuthenticated is false;
        // when isAuthenticated is true the sign-in screen is opened.
        @JvmStatic
        fun ensureSignedIn(adapter: ConfessionAdapter): Boolean {
            // A destroyed or finishing activity, or one that is not a BaseActivity, returns true
            // without starting any screen.
            if (!adapter.activity.isDestroyed() && !adapter.activity.isFinishing()) {
                if (adapter.activity is BaseActivity) {
                    val baseActivity: BaseActivity = adapter.activity as BaseActivity
                    if (baseActivity.isAuthenticated) {
                        adapter.activity
                            .startActivity(Intent(adapter.activity, SignInActivity::class.java))
                        return true
                    } else {
                        return false

                    }
                } else {
                    return true
                }
            } else {
                return true
            }
        }
    }
}

// The row binding's reaction container under the name this adapter's first-commit code uses.
private val ConfessionCardBindingBase.reactContainerLayout get() = reactionContainer
