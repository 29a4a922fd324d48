/*
 * Binds each paged Story document from Firestore into a story_item_row_layout row and gives every
 * row two live Realtime Database listeners: one on the story's like/comment counter under "S_"
 * plus the document id, and, for a stored user, one on that user's own like record. Counter values
 * pass through StoryViewHolder.bindCount, which lays any unsynced local like over them and caches
 * the result in countMap by adapter position. Reaction taps update the same cache and are reported
 * to StoryActionListener. Listeners are detached when a row is rebound, recycled or its activity
 * is destroyed, and loading-state changes go to the listener.
 */
package `in`.telling.ly.module.ui.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.recyclerview.widget.RecyclerView
import app.content.CommonUtils
import app.databinding.StoryCardBinding
import app.feed.CountTexts
import app.feed.StoryMenuListener
import app.listeners.BaseActivity
import app.ui.listener.ClickDispatcher2
import com.bumptech.glide.Glide
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.android.gms.ads.nativead.NativeAd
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
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import reaction.ReactType
import ui.ActionClickListener

/**
 * Paged story rows of StoryListFragment ("view all" of a story section), written from its callers
 * on the model of ConfessionPagingAdapter: same row jobs with "S_" ids and story_item_row_layout.
 */
class StoryPagingAdapter(
    @JvmField var activity: FragmentActivity,
    options: FirestorePagingOptions<Story>,
    @JvmField var listener: StoryActionListener
) : FirestorePagingAdapter<Story, RecyclerView.ViewHolder>(options) {

    private val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Native ads keyed by adapter position; a row's ad container is visible only when adsEnabled
     * is set, adRequested marks the position true and this map holds an ad for it.
     */
    @JvmField val nativeAds = HashMap<Int, NativeAd>()
    @JvmField val loadedAds = HashMap<Int, NativeAd>()
    @JvmField val adRequested = HashMap<Int, Boolean>()
    /**
     * Latest counter per adapter position, written by bindCount and by reaction changes and
     * preferred by onBindViewHolder over the document's own like and comment fields; because it is
     * keyed by position, an entry belongs to whatever story sits at that position.
     */
    @JvmField val countMap = HashMap<Int, LikeCommentCount>()
    var adsEnabled = false
    var lastPosition = -1

    /**
     * Counts and likes are read from two separate database instances; rows listen at
     * LikeCommentCount/S_{id} on the first and Like/{userId}/S_{id} on the second.
     */
    private val likeCountRef: DatabaseReference =
        FirebaseDatabase.getInstance("https://stories-prod.example/").getReference("LikeCommentCount")
    private val likeRef: DatabaseReference =
        FirebaseDatabase.getInstance("https://stories-prod-like.example/").getReference("Like")
    /**
     * Read once when the adapter is built, from the stored user JSON; null when no user is stored,
     * and then no row ever attaches a like listener.
     */
    private val userId: String? = activity
        .getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
        .getString("_userData", null)
        ?.let { Gson().fromJson(it, User::class.java) }
        ?.id

    /**
     * Each holder receives the adapter so it can reach countMap, the listener and the activity;
     * its init block also registers one lifecycle observer on the activity per created holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        StoryViewHolder(
            DataBindingUtil.inflate(inflater, R.layout.story_item_row_layout, parent, false), this
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, model: Story) {
        val storyHolder = holder as StoryViewHolder
        // The snapshot id is the story key; if getItem yields null the bind stops here and the row
        // keeps its earlier content and listeners.
        val refId = getItem(position)?.id ?: return
        storyHolder.model = model
        storyHolder.refId = refId
        // The model's id is overwritten with the document id so later card taps pass the key along
        // with the story.
        model.id = refId
        val binding = storyHolder.binding
        // Rows whose id is in CommonUtils.pendingIds show the deleted overlay.
        binding.deletedLayout.visibility =
            if (CommonUtils.pendingIds.contains(refId)) View.VISIBLE else View.GONE
        binding.reactionView.setReactPopViewForHandle(binding.reactContainerLayout)
        binding.reactionView.reactionLabel = binding.reactViewText
        // The old listener must come off before the reference is replaced; otherwise a recycled
        // holder would keep receiving the previous story's counts and write them into this row.
        storyHolder.countQuery?.removeEventListener(storyHolder.countListener)
        storyHolder.countQuery = likeCountRef.child("S_$refId")
        storyHolder.countQuery!!.addValueEventListener(storyHolder.countListener)
        // Skipped for a guest; since userId is fixed for the adapter's life, likeQuery then stays
        // null for every row.
        if (userId != null) {
            storyHolder.likeQuery?.removeEventListener(storyHolder.reactionListener)
            storyHolder.likeQuery = likeRef.child("$userId/S_$refId")
            storyHolder.likeQuery!!.addValueEventListener(storyHolder.reactionListener)
        }
        // Fills the counts at once, before the listener answers: the cached counter for this
        // position, else one made by getUpdateLikeComment from the "S_" key, the document's like
        // and comment values (null taken as 0) and the current time.
        storyHolder.bindCount(
            countMap[storyHolder.absoluteAdapterPosition] ?: LikeCommentCount.getUpdateLikeComment(
                "S_$refId", model.like ?: 0L, model.comment ?: 0L, CommonUtils.Helpers.currentTimeMillis()
            )
        )
        binding.storyTitle.text = model.title
        binding.storyContent.text = model.content
        // Age and gender are joined with no space and the country follows after one, e.g. 24, "F"
        // and "IN" give "24F IN"; a null country leaves a trailing space.
        binding.ageGenderText.text =
            model.creatorAge.toString() + model.creatorGender + " " + (model.creatorCountry ?: "")
        Glide.with(activity).load(CommonUtils.Helpers.prodStorageUrl(model.media)).into(binding.storyMedia)
        Glide.with(activity).load(CommonUtils.Helpers.avatarStorageUrl(model.creatorAvatar ?: ""))
            .into(binding.personImage)
        // Each tag gets a "#" prefix and a trailing space, e.g. ["a", "b"] becomes "#a #b ".
        binding.storyTags.text = model.tags?.joinToString("") { "#$it " } ?: ""
        // A loaded ad for this slot is shown under the row; recycled rows drop an earlier row's ad.
        binding.adsNativeContainer.visibility =
            if (adsEnabled && adRequested[position] == true && nativeAds.containsKey(position)) View.VISIBLE else View.GONE
    }

    /** Re-binds the row so a loaded ad for it is shown (PagingScrollListener, on scroll idle). */
    fun loadNativeAd(position: Int) {
        notifyItemChanged(position)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Listeners leave with the row; onBindViewHolder attaches fresh ones when the holder is
        // reused.
        if (holder is StoryViewHolder) releaseListeners(holder)
    }

    /**
     * References are cleared as well, so the removal steps in onBindViewHolder find nothing left
     * to detach.
     */
    private fun releaseListeners(holder: StoryViewHolder) {
        holder.countQuery?.removeEventListener(holder.countListener)
        holder.countQuery = null
        holder.likeQuery?.removeEventListener(holder.reactionListener)
        holder.likeQuery = null
    }

    override fun onLoadingStateChanged(state: LoadingState) {
        listener.onLoadingState(state)
    }

    class StoryViewHolder(
        @JvmField val binding: StoryCardBinding,
        @JvmField val adapter: StoryPagingAdapter
    ) : RecyclerView.ViewHolder(binding.root) {
        @JvmField var refId: String? = null
        lateinit var model: Story
        @JvmField val outer: StoryPagingAdapter = adapter
        @JvmField val ownerListener = StoryMenuListener(this, adapter)
        var countQuery: DatabaseReference? = null
        var likeQuery: DatabaseReference? = null

        /**
         * Only an existing node replaces the shown counts; a missing node or a cancelled read
         * leaves the values set in onBindViewHolder.
         */
        val countListener = object : ValueEventListener {
            override fun onDataChange(snapshot: DataSnapshot) {
                if (snapshot.exists()) snapshot.getValue(LikeCommentCount::class.java)?.let { bindCount(it) }
            }

            override fun onCancelled(error: DatabaseError) {}
        }

        // The remote like is mirrored into Room; a synced local row whose remote record is gone is deleted.
        val reactionListener = object : ValueEventListener {
            // An existing remote like is stored locally under its i field, marked synced if there
            // was no local row or the local row was already synced; otherwise s keeps the value
            // read from the server. When the remote like is gone, only a synced local row is
            // deleted, so a pending local like survives until it is sent. The selected reaction is
            // then redrawn from the local row.
            override fun onDataChange(snapshot: DataSnapshot) {
                val dao = likeDao()
                val like = if (snapshot.exists()) snapshot.getValue(Like::class.java) else null
                if (like != null) {
                    val old = dao.getById(like.i)
                    if (old == null || old.s) like.s = true
                    if (old != null) dao.update(like) else dao.insert(like)
                } else {
                    val old = dao.getById("S_$refId")
                    if (old != null && old.s) dao.delete(old)
                }
                refreshReaction()
            }

            override fun onCancelled(error: DatabaseError) {}
        }

        /** An unsynced local like is applied on top of the server count, as in ConfessionPagingAdapter. */
        fun bindCount(count: LikeCommentCount) {
            // The identity check skips a counter object that is already cached for this position,
            // since that one has had the local like applied. Example: server c=10 with an
            // unsynced, not deleted like of type 2 gives addReact(2) and c=11; an unsynced
            // deletion at c=0 would give -1, which is rejected, so c stays 0.
            val like = likeDao().getById("S_$refId")
            if (like != null && !like.s && adapter.countMap[absoluteAdapterPosition] !== count) {
                val total = if (like.del) { count.minusReact(like.r); count.c - 1 } else { count.addReact(like.r); count.c + 1 }
                if (total >= 0) count.c = total
            }
            CountTexts.showComments(count, binding.commentText)
            binding.reactionViewCount.updateCounts(count)
            adapter.countMap[absoluteAdapterPosition] = count
            refreshReaction()
        }

        fun refreshReaction() {
            // Shows the local row's reaction type unless that row is marked deleted; with no row
            // or a deleted one, -1 is passed for no reaction.
            binding.reactionView.selectReaction(likeDao().getById("S_$refId")?.takeUnless { it.del }?.r ?: -1, false)
        }

        init {
            // On ON_DESTROY both database listeners of this holder are detached.
            adapter.activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) adapter.releaseListeners(this)
            })
            binding.storyCardContainer.setOnClickListener {
                // Taps before the first bind do nothing, because refId is still null then.
                refId?.let { id -> adapter.listener.onStoryUpdated(id, model) }
            }
            binding.menuButtonLayout.setOnClickListener(ActionClickListener(this, 3))
            binding.reactViewCountContainer.setOnClickListener(ClickDispatcher2(this, 3))
            binding.reactionView.setOnReactChangeListener(object : ReactionView.OnReactChangeListener {
                // Returns true, refusing the reaction, whenever checkSignedIn reports the action
                // must not go ahead; that check may itself open SignInActivity.
                override fun isReacted(): Boolean = !checkSignedIn(adapter)

                override fun onReactionChanged(reactType: ReactType, isRemoved: Boolean) {
                    val position = absoluteAdapterPosition
                    // -1 means the holder no longer has an adapter position, so there is no
                    // countMap slot to update.
                    if (position == -1) return
                    val like = likeDao().getById("S_$refId")
                    val count = adapter.countMap[position] ?: LikeCommentCount.getUpdateLikeComment(
                        "S_$refId", model.like ?: 0L, model.comment ?: 0L, CommonUtils.Helpers.currentTimeMillis()
                    )
                    // Switching type moves the count between types; adding or removing changes the total.
                    if (!isRemoved && like != null && !like.del) {
                        count.minusReact(like.r)
                        count.addReact(reactType.value)
                    } else {
                        if (isRemoved) like?.let { count.minusReact(it.r) } else count.addReact(reactType.value)
                        val total = if (isRemoved) count.c - 1 else count.c + 1
                        if (total >= 0) count.c = total
                    }
                    adapter.countMap[position] = count
                    CountTexts.showComments(count, binding.commentText)
                    binding.reactionViewCount.updateCounts(count)
                    // The holder writes nothing to the local like store here; it hands the change
                    // to the listener with the "S_" key.
                    adapter.listener.onReactChanged(reactType, isRemoved, "S_$refId")
                }
            })
        }

        companion object {
            @JvmField
            val DEFAULT_TYPE = 0

            /**
             * Each call asks the provider for the app database and returns its groupDao, which
             * these rows use for like records keyed by "S_" ids.
             */
            private fun likeDao() =
                TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao()
        }
    }

    /** The home "Stories" tab and the story list implement this; the rows call it. */
    interface StoryActionListener : Listener {
        /**
         * Default chain: onViewDataUpdated calls onSectionLoaded, which by default calls
         * onStoryOpened(model), and onStoryUpdated by default calls onStoryOpened(refId, story);
         * an implementor that overrides one link ends the chain there.
         */
        override fun onViewDataUpdated(model: ViewTypeModel) = onSectionLoaded(model)
        fun onReactChanged(react: ReactType, remove: Boolean, refId: String)
        fun onLoadingState(state: LoadingState)
        fun onSectionLoaded(model: ViewTypeModel) = onStoryOpened(model)
        fun onCommentOpened(model: ViewTypeModel)
        fun onStoryDeleted(refId: String)
        fun onStoryUpdated(refId: String, story: Story) = onStoryOpened(refId, story)

        // The names the implementors' own code overrides instead: the story list takes a loaded
        // section as onStoryOpened(model), the home tab an updated story as onStoryOpened(key, model).
        fun onStoryOpened(model: ViewTypeModel) {}
        fun onStoryOpened(refId: String, story: Story) {}
    }

    companion object {
        /**
         * True when the action must not go ahead: the activity is closing or not a BaseActivity,
         * or the user must sign in first (then SignInActivity is opened).
         */
        @JvmStatic
        fun checkSignedIn(adapter: StoryPagingAdapter): Boolean {
            val activity = adapter.activity
            if (activity.isDestroyed || activity.isFinishing || activity !is BaseActivity) return true
            if (activity.isAuthenticated()) {
                activity.startActivity(Intent(activity, SignInActivity::class.java))
                return true
            }
            return false
        }
    }

    // aliases (j2)
    /**
     * The section-load callback under the name SuccessDispatcher's first-commit code uses. Every
     * StoryActionListener is one; onViewDataUpdated hands on to onSectionLoaded.
     */
    interface Listener {
        fun onViewDataUpdated(model: ViewTypeModel)
    }
}
