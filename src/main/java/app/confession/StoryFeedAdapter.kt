/*
 * Binds Story items to reaction-card rows in a RecyclerView and keeps each row's like and comment
 * counts in step with two Firebase Realtime Database trees. The shown list lives in an
 * AsyncListDiffer first filled in init. onBindViewHolder reads a story from it, points the
 * holder's Firebase listeners at that story's nodes, and draws counts from a per-position
 * LikeCommentCount cache or from the story's own totals. Count snapshots go to a delayed
 * main-thread task, while like snapshots are merged into the local like table. Reaction changes
 * adjust the cached counts in place and are then passed to the StoryActionListener.
 */
package app.confession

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
import app.content.CommonUtils
import app.content.MetaStore
import app.databinding.SmallReactionItemBinding
import app.feed.CommentMenuHandler
import app.listeners.BaseActivity
import app.listeners.OptionClickListener
import app.ui.listener.MenuClickListener
import com.bumptech.glide.Glide
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import `in`.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import reaction.ReactType
import tasks.CountUpdateTask as SnapshotRunnable

/**
 * The activity supplies the inflater, Glide context, lifecycle and shared preferences; stories
 * seeds the differ, and listener receives every reaction change made in a row.
 */
class StoryFeedAdapter(
    var activity: FragmentActivity,
    var stories: ArrayList<Story>,
    @JvmField var listener: StoryPagingAdapter.StoryActionListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * onCreateViewHolder does not consult viewType, so every row uses the same layout whatever
         * this constant holds.
         */
        const val ITEM_TYPE = 0

        /** isBlocked under the name the menu handler calls it by. */
        fun isBlockedForSignIn(adapter: StoryFeedAdapter): Boolean = isBlocked(adapter)

        // True when the activity is gone or the user is sent to sign in instead of reacting.
        private fun isBlocked(activity: StoryFeedAdapter): Boolean {
            // Checked first so that startActivity below is never called on a destroyed or
            // finishing activity.
            return if (activity.activity.isDestroyed || activity.activity.isFinishing) {
                true
            } else if (activity.activity is BaseActivity) {
                // For a BaseActivity, true is returned and the sign-in screen started when
                // isAuthenticated() reports true; false lets the reaction go ahead. Any other
                // activity type always blocks.
                if ((activity.activity as BaseActivity).isAuthenticated()) {
                    activity.activity.startActivity(Intent(activity.activity, SignInActivity::class.java))
                    true
                } else false
            } else true
        }
    }

    /**
     * Created once from the activity and reused for every row inflation.
     */
    private var inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Keyed by absoluteAdapterPosition, not by story id; written by updateCounts and the reaction
     * listener and read back in onBindViewHolder, so a rebound row keeps counts adjusted since its
     * last bind.
     */
    private val updateCountMap: HashMap<Int, LikeCommentCount> = HashMap()
    /** updateCountMap under the name the reaction popup (dashboard ClickDispatcher kind 3) reads. */
    val countMap: HashMap<Int, LikeCommentCount> get() = updateCountMap
    /**
     * Null when no user JSON is stored, in which case holders attach no like listener.
     */
    private var userId: String?
    private val countRef: DatabaseReference
    /**
     * Each holder listens on userId/S_<id> beneath this root.
     */
    private val likeRef: DatabaseReference
    /**
     * getItemCount and onBindViewHolder read currentList, not the stories property.
     */
    val differ = AsyncListDiffer<Story>(this, StoryDiffCallback())

    init {
        // The user is stored as a JSON string under _userData in private-mode preferences and
        // decoded with Gson.
        val string = activity.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null)
        val user = if (string != null) {
            Gson().fromJson(string, User::class.java)
        } else {
            null
        }
        userId = user?.id
        // Counts and likes come from two separate database instances; holders attach child
        // listeners under these two roots.
        countRef = FirebaseDatabase.getInstance("https://storydb-prod.example/").getReference("LikeCommentCount")
        likeRef = FirebaseDatabase.getInstance("https://storydb-prod-like.example/").getReference("Like")
        // With no previous list, AsyncListDiffer commits the first submission at once without
        // diffing, so currentList is filled when the constructor returns.
        differ.submitList(stories, null)
    }

    class StoryDiffCallback : DiffUtil.ItemCallback<Story>() {
        override fun areItemsTheSame(oldItem: Story, newItem: Story): Boolean {
            return false
        }

        override fun areContentsTheSame(oldItem: Story, newItem: Story): Boolean {
            return false
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    /**
     * Inflated without attaching, because RecyclerView adds the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<SmallReactionItemBinding>(
            inflater,
            R.layout.home_vertical_card_item_row_layout,
            parent,
            false
        )
        return StoryViewHolder(binding)
    }

    /**
     * Stops a recycled holder from receiving snapshots for the story it showed before.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as StoryViewHolder).releaseListeners()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as StoryViewHolder).apply {
            val story = differ.currentList[position]
            model = story
            // The string form of story.id is the base for every S_ and C_ key the holder builds.
            refId = story.id.toString()
            // leftContainer is shown only while this story id is listed in
            // CommonUtils.pendingNames.
            if (CommonUtils.pendingNames.contains(refId)) {
                binding.leftContainer.visibility = View.VISIBLE
            } else {
                binding.leftContainer.visibility = View.GONE
            }
            this.binding.apply {
                // Gives the reaction view its popup host and label view, which the extension
                // properties at the end map to badgeContainer and timeText.
                this.reactionView.setReactPopViewForHandle(this.reactContainerLayout)
                this.reactionView.reactionLabel = this.reactViewText
            }
            // Retargets the Firebase listeners to this story before counts are drawn; Firebase
            // then delivers the node's current value, which can replace the counts drawn below.
            updateReactCount(refId)
            updateReactionState("C_" + refId)
            // A count cached for this position wins over the story's totals; otherwise one is
            // built from model.like and model.comment, null taken as 0.
            var countMap = updateCountMap[absoluteAdapterPosition]
            if (countMap == null) countMap = LikeCommentCount.getUpdateLikeComment(
                "C_" + refId,
                model.like ?: 0L,
                model.comment ?: 0L,
                CommonUtils.Helpers.currentTimeMillis()
            )
            updateCounts(countMap)
            Glide.with(activity).load(CommonUtils.Helpers.prodStorageUrl(story.media))
                .into(binding.avatarImage)
            Glide.with(activity).load(CommonUtils.Helpers.avatarStorageUrl(model.creatorAvatar))
                .into(binding.iconImage)
            // Null content leaves the text null; otherwise surrounding whitespace is trimmed.
            binding.subtitleText.text = story.content?.let { it.trim() }
            binding.dateText.text = story.title
            val tags = story.tags
            if (tags != null) {
                val builder = StringBuilder()
                // Tags [a, b] give "#a #b " with a trailing space; null tags clear the text.
                for (tag in tags) {
                    builder.append("#", tag, " ")
                }
                binding.nameText.text = builder.toString()
            } else {
                binding.nameText.text = ""
            }
        }
    }

    /**
     * model and refId are set on every bind; the two nullable references track which Firebase
     * nodes this holder is listening on.
     */
    inner class StoryViewHolder(v: SmallReactionItemBinding) : RecyclerView.ViewHolder(v.root) {
        /**
         * Exposes the owning adapter to click handlers that receive only this holder.
         */
        @JvmField val adapter = this@StoryFeedAdapter
        var binding: SmallReactionItemBinding = v
        lateinit var model: Story
        lateinit var refId: String
        var clickHandler: CommentMenuHandler
        private var countRef: DatabaseReference? = null

        private var countListener: ValueEventListener = object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
            }

            // Snapshot and holder are wrapped in a CountUpdateTask of kind 2 and run on the main
            // looper after 400 ms.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Count updates are applied with a short delay on the main thread.
                Handler(Looper.getMainLooper()).postDelayed(
                    SnapshotRunnable(2, dataSnapshot, this@StoryViewHolder),
                    400L
                )
            }
        }
        private var likeRef: DatabaseReference? = null
        private var likeListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // A server like is merged locally: an existing local row with s true keeps s true
                // and is overwritten by the server copy; a missing local row is inserted with s
                // forced to true.
                if (dataSnapshot.exists()) {
                    val like: Like? = dataSnapshot.getValue(Like::class.java)
                    if (like != null) {
                        val dbLike = MetaStore.DatabaseAccess.getLike(like.i)
                        if (dbLike != null) {
                            if (dbLike.s) {
                                like.s = true
                            }
                            MetaStore.DatabaseAccess.getLikeDao().update(like)
                        } else {
                            like.s = true
                            MetaStore.DatabaseAccess.getLikeDao().insert(like)
                        }
                    }
                } else {
                    // With no like on the server, the local S_ row is deleted only when its s flag
                    // is true; one with s false is kept.
                    val dbLike = MetaStore.DatabaseAccess.getLike("S_" + refId)
                    if (dbLike != null && dbLike.s) {
                        TellingDatabase.getDB(TellingApplication.getInstance())
                            .groupDao().delete(dbLike)
                    }
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        }

        // Applies a locally stored, not yet synced reaction on top of the server counts.
        fun updateCounts(countMap: LikeCommentCount) {
            // Only a local like with s false changes the counts: del removes its reaction type and
            // lowers c by one, otherwise its type is added and c rises by one. Example: c = 0 with
            // a deleted like gives -1, which is discarded, so c stays 0.
            val dbLike = MetaStore.DatabaseAccess.getLike("S_" + refId)
            if (dbLike != null && !dbLike.s) {
                val react = if (dbLike.del) {
                    countMap.minusReact(dbLike.r)
                    countMap.c - 1L
                } else {
                    countMap.addReact(dbLike.r)
                    countMap.c + 1L
                }
                if (react >= 0L) {
                    countMap.c = react
                }
            }
            // The possibly adjusted counts are drawn, then cached under the current position for
            // the next bind and for reaction changes.
            CountTexts.showComments(countMap, binding.titleText)
            binding.countView.bind(countMap)
            updateCountMap[absoluteAdapterPosition] = countMap
            updateReactionState("S_" + refId)
        }

        /**
         * Selects the locally stored reaction type r for the given key, or -1 when no like row
         * exists.
         */
        fun updateReactionState(refId: String) {
            binding.reactionView.selectReaction(
                TellingDatabase.getDB(TellingApplication.getInstance())
                    .groupDao()
                    .getLike(refId)?.r ?: -1, false
            )
        }

        init {
            clickHandler = CommentMenuHandler(2, this@StoryFeedAdapter, this)
            // Each holder registers its own observer, so listeners are also dropped on ON_DESTROY
            // for rows that are never recycled.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners()
            })
            v.card.setOnClickListener(OptionClickListener(4, this, this@StoryFeedAdapter))
            binding.reactionView.setOnReactChangeListener(object :
                ReactionView.OnReactChangeListener {
                override fun onReactionChanged(react: ReactType, cancelled: Boolean) {
                    // -1 is RecyclerView.NO_POSITION; a row without a position has no cache key,
                    // so the change is ignored and the listener is not told.
                    if (absoluteAdapterPosition != -1) {
                        val dbLike = MetaStore.DatabaseAccess.getLike("S_" + refId)
                        // Switching from an existing local reaction to another swaps the reaction
                        // types in the cached count; the total c is left unchanged.
                        if (!cancelled && dbLike != null) {
                            updateCountMap[absoluteAdapterPosition]?.apply {
                                minusReact(dbLike.r)
                                addReact(react.id)
                                binding.countView.bind(this)
                            }
                        } else {
                            // Otherwise a cancel removes the stored reaction type and lowers c,
                            // while a new reaction adds its type and raises c; a negative result
                            // is not stored.
                            if (updateCountMap.containsKey(absoluteAdapterPosition)) {
                                updateCountMap[absoluteAdapterPosition]?.apply {
                                    val like =
                                        if (cancelled) {
                                            dbLike?.let { minusReact(it.r) }
                                            c - 1L
                                        } else {
                                            addReact(react.id)
                                            c + 1L
                                        }
                                    if (like >= 0L) {
                                        c = like
                                    }
                                    CountTexts.showComments(this, binding.titleText)
                                }
                            } else {
                                // With nothing cached, counts start from the story's totals.
                                // Example: model.like = 3 and a new reaction give c = 4; a null
                                // model.like gives 0 either way.
                                val updateLikeComment = LikeCommentCount.getUpdateLikeComment(
                                    "S_" + refId,
                                    model.like ?: 0L,
                                    model.comment ?: 0L,
                                    CommonUtils.Helpers.currentTimeMillis()
                                )
                                val like =
                                    if (cancelled) {
                                        dbLike?.let { updateLikeComment.minusReact(it.r) }
                                        model.like?.minus(1L) ?: 0L
                                    } else {
                                        updateLikeComment.addReact(react.id)
                                        model.like?.plus(1L) ?: 0L
                                    }
                                if (like >= 0L) {
                                    updateLikeComment.c = like
                                }
                                updateCountMap[absoluteAdapterPosition] = updateLikeComment
                                CountTexts.showComments(updateLikeComment, binding.titleText)
                            }
                            // Reads the cache again so both branches above are shown through the
                            // same bind.
                            binding.countView.bind(updateCountMap[absoluteAdapterPosition])
                        }
                        // The listener is told only after the counts are drawn, with this story's
                        // S_ key.
                        listener.onReactChanged(
                            react,
                            cancelled,
                            "S_" + refId
                        )
                    }
                }

                override fun isReacted(): Boolean {
                    // Reacting is allowed exactly when isBlocked returns false.
                    return !isBlocked(this@StoryFeedAdapter)
                }

            })
            binding.rightContainer.setOnClickListener(MenuClickListener(this, 4))
            binding.footerRow.setOnClickListener(ClickDispatcher(this, 3))
        }

        fun releaseListeners() {
            // Each reference is nulled after removal, so a second call, such as recycle followed
            // by ON_DESTROY, does nothing.
            countRef?.removeEventListener(countListener)
            countRef = null
            likeRef?.removeEventListener(likeListener)
            likeRef = null
        }

        // Moves the count and like listeners to the nodes of the bound story.
        fun updateReactCount(refId: String) {
            // The old listener is removed first; otherwise a rebound holder would keep receiving
            // snapshots for its previous story as well.
            countRef?.removeEventListener(countListener)
            countRef = null
            countRef = this@StoryFeedAdapter.countRef.child("S_" + refId)
            countRef!!.addValueEventListener(countListener)
            // The like listener is moved only when a user id is known; with no id, any earlier
            // like reference stays as it was.
            if (userId != null) {
                likeRef?.removeEventListener(likeListener)
                likeRef = null
                likeRef = this@StoryFeedAdapter.likeRef.child(userId + "/S_" + refId)
                likeRef!!.addValueEventListener(likeListener)
            }
        }
    }
}

// The row binding's and ReactType's members under the names this adapter's first-commit code uses.
private val SmallReactionItemBinding.reactContainerLayout: android.widget.FrameLayout get() = badgeContainer
/**
 * The reaction label set in onBindViewHolder is the row's timeText view.
 */
private val SmallReactionItemBinding.reactViewText: android.widget.TextView get() = timeText
/**
 * Reaction ids passed to addReact come from ReactType.value.
 */
private val ReactType.id: Int get() = value
