/*
 * Shows stories as cards in a RecyclerView and keeps each card's like, comment and reaction counts
 * live from the realtime database, merged with like rows stored on the device. Binding a card
 * attaches a count listener and, when a user id is stored, a per-user like listener to paths built
 * from the story id. Recycling the card or destroying the activity removes both listeners. Server
 * counts go through bindCount, which adjusts them with the local like row and caches the result
 * per adapter position in updateCountMap. Reaction changes edit that cached entry and then notify
 * storyListener, and shouldAbort gates actions that need an allowed activity.
 */
package app.confession

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.google.gson.Gson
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
import app.content.CommonUtils
import app.content.MetaStore
import app.databinding.ConfessionCardBindingBase
import app.listeners.BaseActivity
import app.listeners.ClickListener
import app.ui.listener.ClickDispatcher2
import app.ui.listener.MenuClickListener as ReactionCountClickListener
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import reaction.ReactType

/**
 * Items are read from differ.currentList, not from stories directly; stories is only handed to the
 * differ once, in init.
 */
class HomeAdapter(
    @JvmField
    var activity: FragmentActivity,
    var stories: ArrayList<Story>,
    @JvmField
    var storyListener: StoryPagingAdapter.StoryActionListener
) : RecyclerView.Adapter<HomeAdapter.StoryViewHolder>() {
    /**
     * Holds the list the adapter shows; getItemCount and onBindViewHolder both read its
     * currentList.
     */
    val differ = AsyncListDiffer(this, StoryDiffCallback())
    var inflater: LayoutInflater
    /**
     * Null when no user JSON is stored; in that case no per-user like listener is ever attached.
     */
    var userId: String?
    val likeCountRef: DatabaseReference
    val likeRef: DatabaseReference
    /**
     * Last count shown per adapter position. It is filled by bindCount and onReactionChanged, and
     * onBindViewHolder reads it before falling back to the story's own numbers.
     */
    val updateCountMap: HashMap<Int, LikeCommentCount>

    /**
     * Both checks return false, so the differ never treats an old and a new item as the same or
     * unchanged.
     */
    class StoryDiffCallback : DiffUtil.ItemCallback<Story>() {
        override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
            return false
        }
    }

    init {
        differ.submitList(stories, null)
        inflater = LayoutInflater.from(activity)
        // The stored user JSON is parsed with Gson only to read its id; a missing string leaves
        // userId null.
        val preference = activity.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
        val userData = preference.getString("_userData", null)
        val data = if (userData == null) null else Gson().fromJson(userData, User::class.java)
        this.userId = if (data == null) null else data.id
        val instance = FirebaseDatabase.getInstance("https://stories-prod.example/")
        likeCountRef = instance.getReference("LikeCommentCount")
        likeRef = FirebaseDatabase.getInstance("https://stories-prod-like.example/").getReference("Like")
        updateCountMap = HashMap()
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * A recycled holder must stop listening, or it would keep receiving updates for a story it no
     * longer shows.
     */
    override fun onViewRecycled(holder: StoryViewHolder) {
        super.onViewRecycled(holder)
        detachListeners(holder)
    }

    /**
     * Removing before nulling matters: once the reference is null, that listener can no longer be
     * reached to detach it.
     */
    private fun detachListeners(holder: StoryViewHolder) {
        holder.countRef?.removeEventListener(holder.countListener)
        holder.countRef = null
        holder.likeRef?.removeEventListener(holder.likeListener)
        holder.likeRef = null
    }

    /**
     * Holders are reused, so every per-story piece of state (refId, listeners, counts, images,
     * text) is set again here rather than kept from a previous bind.
     */
    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        val story = differ.currentList[position]
        holder.story = story
        holder.refId = story.id.toString()

        var refId = holder.refId
        // A story id found in CommonUtils.pendingNames gets the deleted overlay shown over its
        // card.
        if (CommonUtils.pendingNames.contains(refId))
            holder.binding.deletedLayout.visibility = View.VISIBLE
        else
            holder.binding.deletedLayout.visibility = View.GONE

        holder.binding.reactionView.setReactPopViewForHandle(holder.binding.reactContainerLayout)
        holder.binding.reactionView.reactionLabel = holder.binding.reactViewText

        // Drops the listener left from the holder's previous story before attaching to the new
        // S_<id> path; without this, one listener would stay on two paths and old updates would
        // reach this card.
        holder.countRef?.removeEventListener(holder.countListener)
        holder.countRef = null
        holder.countRef = likeCountRef.child("S_$refId").also {
            it.addValueEventListener(holder.countListener)
        }

        // The like path is <userId>/S_<id>, so it can only be built when a user id was read in
        // init.
        if (userId != null) {
            holder.likeRef?.removeEventListener(holder.likeListener)
            holder.likeRef = null
            holder.likeRef = this.likeRef.child("$userId/S_$refId").also {
                it.addValueEventListener(holder.likeListener)
            }
        }

        holder.bindReaction("C_$refId")

        // A cached count for this position wins. Otherwise one is built from story.like and
        // story.comment, each taken as 0 when null; for example like 5 and comment null give 5 and
        // 0.
        var count: LikeCommentCount? = updateCountMap.get(holder.absoluteAdapterPosition)
        if (count == null) count = LikeCommentCount.getUpdateLikeComment(
            "C_$refId",
            story.like ?: 0L,
            story.comment ?: 0L,
            CommonUtils.Helpers.currentTimeMillis()
        )

        holder.bindCount(count)
        // Both images are loaded through Glide bound to the activity, from URLs built by
        // CommonUtils.Helpers from the story's media and avatar fields.
        Glide.with(activity).load(CommonUtils.Helpers.prodStorageUrl(story.media))
            .into(holder.binding.confessionMedia)
        Glide.with(activity).load(CommonUtils.Helpers.avatarStorageUrl(holder.story.creatorAvatar))
            .into(holder.binding.personImage)
        holder.binding.contentText.text = story.content?.formatContent()
        holder.binding.titleText.text = story.title

        // Each tag gets a leading # and a trailing space, so tags [a, b] become "#a #b " and null
        // tags give an empty text.
        if (story.tags != null) {
            val tagBuilder = StringBuilder()
            story.tags!!.forEach { tag ->
                tagBuilder.append("#").append(tag).append(" ")
            }
            holder.binding.tagsText.text = tagBuilder.toString()
        } else {
            holder.binding.tagsText.text = ""
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val binding = DataBindingUtil.inflate<ConfessionCardBindingBase>(
            inflater,
            R.layout.home_card_item_row_layout,
            parent,
            false
        )
        return StoryViewHolder(binding)
    }

    /**
     * Inner class, so it can read the adapter's activity, updateCountMap and storyListener
     * directly.
     */
    inner class StoryViewHolder(@JvmField var binding: ConfessionCardBindingBase) :
        RecyclerView.ViewHolder(binding.root) {
        @JvmField val adapter = this@HomeAdapter
        lateinit var refId: String
        lateinit var story: Story
        var countRef: DatabaseReference? = null
        var likeRef: DatabaseReference? = null

        /**
         * One listener object per holder is reused across binds, which is why onBindViewHolder and
         * detachListeners can remove it by reference.
         */
        var countListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Applied with a short delay on the main thread
                Handler(Looper.getMainLooper()).postDelayed({
                    // By the time the 400 ms delay ends, the holder may have been rebound. For
                    // example, a late snapshot for S_7 is dropped once refId is 9, because its key
                    // no longer matches S_9.
                    if (dataSnapshot.key != "S_$refId") return@postDelayed
                    val commentCount = dataSnapshot.getValue(LikeCommentCount::class.java)
                    if (commentCount != null) {
                        bindCount(commentCount)
                    }
                }, 400)
            }

            override fun onCancelled(databaseError: DatabaseError) {}
        }

        /**
         * Mirrors this user's server-side like for the story into the local Like table.
         */
        var likeListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    dataSnapshot.getValue(Like::class.java)?.let {
                        var action = false
                        val currentLike = MetaStore.DatabaseAccess.getLike(it.i)
                        // With no local row for it.i, the server row is inserted with s set to
                        // true. With a local row whose s is true, s is forced true before the
                        // update. With a local row whose s is false, the server value of s is
                        // kept.
                        if (currentLike == null) {
                            action = true
                        } else {
                            if (currentLike.s)
                                it.s = true
                        }

                        if (action) {
                            it.s = true
                            MetaStore.DatabaseAccess.getLikeDao().insert(it)
                        } else
                            MetaStore.DatabaseAccess.getLikeDao().update(it)
                    }
                } else {
                    // When the server has no like, the local S_<id> row is deleted only when its s
                    // is true; rows with s false are left in place.
                    val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                        .groupDao().findLike("S_$refId")
                    if (dao != null && dao.s)
                        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao()
                            .delete(dao)
                }
            }

            override fun onCancelled(databaseError: DatabaseError) {
            }
        }


        /**
         * A local row with s false is applied on top of the server count. With del set, its
         * reaction is subtracted and c goes down by one; otherwise its reaction is added and c
         * goes up by one. For example, c 0 with del gives -1, so c stays 0 because negative
         * results are not stored.
         */
        fun bindCount(commentCount: LikeCommentCount) {
            val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                .groupDao().findLike("S_$refId")
            if (dao != null && !dao.s) {
                val newCount: Long
                if (dao.del) {
                    commentCount.minusReact(dao.r)
                    newCount = commentCount.c - 1
                } else {
                    commentCount.addReact(dao.r)
                    newCount = commentCount.c + 1
                }
                if (newCount >= 0L) commentCount.c = newCount
            }
            CountTexts.showComments(commentCount, binding.commentText)
            binding.reactionCountView.updateCount(commentCount)
            // Caches the adjusted count so later reaction changes at this position edit the same
            // object.
            updateCountMap[absoluteAdapterPosition] = commentCount
            bindReaction("S_$refId")
        }

        /**
         * Selects the reaction stored for the given key, or -1 when there is no row; the selection
         * is applied with false as its second argument.
         */
        fun bindReaction(refId: String) {
            val reactType = binding.reactionView
            val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                .groupDao().findLike(refId)
            reactType.selectReaction(dao?.r ?: -1, false)
        }

        @JvmField
        var reactionListener = MenuClickListener(this, this@HomeAdapter)

        /**
         * Each holder registers its own observer, so destroying the activity detaches the
         * listeners of every holder ever created.
         */
        init {
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) detachListeners(this)
            })
            binding.cardContainer.setOnClickListener(
                ClickListener(
                    2,
                    this,
                    this@HomeAdapter
                )
            )
            binding.reactionView.setOnReactChangeListener(object : ReactionView.OnReactChangeListener {
                // The reaction view is allowed to react only when shouldAbort returns false.
                override fun isReacted() = !shouldAbort(this@HomeAdapter)

                // Changes are ignored while the holder has no adapter position, since every count
                // lookup is keyed by that position.
                override fun onReactionChanged(react: ReactType, removed: Boolean) {
                    if (absoluteAdapterPosition != RecyclerView.NO_POSITION) {
                        val dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                            .groupDao().findLike("S_$refId")
                        // Switching from one reaction to another keeps c. It moves one reaction
                        // from dao.r to react.value in the cached count, if there is one.
                        if (!removed && dao != null) {
                            val commentCount = updateCountMap[absoluteAdapterPosition]
                            if (commentCount != null) {
                                commentCount.minusReact(dao.r)
                                commentCount.addReact(react.value)
                                binding.reactionCountView.updateCount(
                                    commentCount
                                )
                            }
                        } else {
                            // Adding the first reaction or removing one changes c by one: in place
                            // when a cached count exists, otherwise on a new count built from the
                            // story.
                            val hasCountKey = updateCountMap.containsKey(absoluteAdapterPosition)
                            if (hasCountKey) {
                                val commentCount = updateCountMap[absoluteAdapterPosition]
                                if (commentCount != null) {
                                    val newCount: Long
                                    if (removed) {
                                        if (dao != null)
                                            commentCount.minusReact(dao.r)
                                        newCount = commentCount.c - 1L
                                    } else {
                                        commentCount.addReact(react.value)
                                        newCount = commentCount.c + 1L
                                    }
                                    if (newCount >= 0L) commentCount.c = newCount
                                    CountTexts.showComments(commentCount, binding.commentText)
                                }
                            } else {
                                LikeCommentCount.getUpdateLikeComment(
                                    "S_$refId", story.like ?: 0L, story.comment ?: 0L,
                                    CommonUtils.Helpers.currentTimeMillis()
                                ).also { commentCount ->
                                    val newCount: Long
                                    if (removed) {
                                        if (dao != null)
                                            commentCount.minusReact(dao.r)
                                        newCount =
                                            if (story.like != null) (story.like!! - 1L) else 0L
                                    } else {
                                        commentCount.addReact(react.value)
                                        newCount =
                                            if (story.like != null) (story.like!! + 1L) else 0L
                                    }
                                    if (newCount >= 0L) commentCount.c = newCount

                                    updateCountMap[absoluteAdapterPosition] = commentCount
                                    CountTexts.showComments(commentCount, binding.commentText)
                                }
                            }
                            binding.reactionCountView.updateCount(updateCountMap[absoluteAdapterPosition])
                        }
                        // The listener hears of every change at a valid position, with the story
                        // key in S_<id> form.
                        storyListener.onReactChanged(react, removed, "S_$refId")
                    }
                }
            })
            binding.likeContainer.setOnClickListener(
                ClickDispatcher2(
                    this,
                    4
                )
            )
            // Each click target gets this holder and its own numeric code; the card, like and
            // reaction-count containers use 2, 4 and 3.
            binding.reactionCountContainer.setOnClickListener(
                ReactionCountClickListener(
                    this,
                    3
                )
            )
        }
    }

    companion object {
        const val typeId = 0

        // True when the action must not go on; opens sign-in when the activity asks for it
        fun shouldAbort(adapter: HomeAdapter): Boolean {
            // A destroyed or finishing activity, or one that is not a BaseActivity, falls through
            // to true. Only a BaseActivity whose isAuthenticated is false returns false.
            if (!adapter.activity.isDestroyed && !adapter.activity.isFinishing) {
                if (adapter.activity is BaseActivity) {
                    val baseActivity = adapter.activity as BaseActivity
                    if (baseActivity.isAuthenticated) {
                        adapter.activity.startActivity(
                            Intent(
                                adapter.activity,
                                SignInActivity::class.java
                            )
                        )
                    } else {
                        return false
                    }
                }

            }
            return true
        }
    }
}

// The row binding's reaction container and the content's trim under the names this adapter's
// first-commit code uses.
private val ConfessionCardBindingBase.reactContainerLayout get() = reactionContainer
private fun String.formatContent() = trim()
