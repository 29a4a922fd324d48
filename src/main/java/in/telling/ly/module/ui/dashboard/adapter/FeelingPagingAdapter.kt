/*
 * Binds a Firestore-paged list of Feeling posts into a RecyclerView, adding live reaction and
 * comment counts from two Realtime Database trees and, optionally, native ads. On each bind a
 * FeelingViewHolder detaches its previous database listeners and attaches new ones for its post.
 * Count snapshots are applied after a short delay through CountUpdateTask, while like snapshots
 * are mirrored into the local database. Counts are cached in countMap by adapter position, so
 * bind, updateCount and the reaction listener all read and write the same entries. Reaction
 * changes adjust those cached counts locally before being reported through FeedActionListener,
 * which also receives paging load states.
 */
package `in`.telling.ly.module.ui.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.feed.CountTexts
import androidx.recyclerview.widget.RecyclerView
import ads.NativeAdLoadedListener
import com.bumptech.glide.Glide
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import app.databinding.FeedPostBinding
import app.databinding.NativeAdBinding
import app.listeners.OptionClickListener
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import app.feed.CommentMenuHandler
import app.feed.FeelingStateListener
import app.ui.listener.MenuClickListener
import reaction.ReactType
import tasks.CountUpdateTask
import app.content.CommonUtils
import app.content.MetaStore.DatabaseAccess

/**
 * Paging adapter whose rows are all FeelingViewHolder. The activity is used for inflation, Glide,
 * ad loading and sign-in checks, and listener receives load states and reaction changes.
 */
class FeelingPagingAdapter(
    @JvmField
    var activity: FragmentActivity,
    options: FirestorePagingOptions<Feeling>,
    @JvmField
    var listener: FeedActionListener
) :
    FirestorePagingAdapter<Feeling, RecyclerView.ViewHolder>(options) {
    companion object {
        const val ITEM_TYPE = 0

        /** requireSignIn under the static form the menu handler calls it by. */
        fun requireSignIn(adapter: FeelingPagingAdapter): Boolean = adapter.requireSignIn(adapter)
    }

    var inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Gates the display of loaded ads in onBindViewHolder. It starts false, so ads appear only
     * once it is set, even when ADS_ENABLE is on.
     */
    var showAds: Boolean = false
    /**
     * Ads ready for display, keyed by the adapter position they belong to.
     */
    @JvmField
    var nativeAds: HashMap<Int, NativeAd> = HashMap()
    /**
     * Per-position ad load state. The key's presence alone blocks a second request for that
     * position, and only a true value lets onBindViewHolder show the ad.
     */
    @JvmField
    var adLoadingMap: HashMap<Int, Boolean> = HashMap()
    var selectedPosition = -1
    /**
     * Id of the user cached in preferences. It is null when nothing is cached, and it is fixed at
     * construction, so with null no holder ever gets a like listener.
     */
    var userId: String?
    val likeCountRef: DatabaseReference
    /**
     * Node holding per-user likes, read at "<userId>/F_<postId>".
     */
    val likeRef: DatabaseReference
    /**
     * Count models keyed by absolute adapter position, not by post id. Bind prefers a cached entry
     * here over the totals stored on the Feeling.
     */
    val countMap: HashMap<Int, LikeCommentCount>

    init {
        // Signed-in user is cached as JSON in the preferences
        val context: Context = activity
        val userData = context.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
            .getString("_userData", null)
        // A missing preference yields a null user directly rather than a parse attempt.
        val u_ = if (userData != null) Gson().fromJson(userData, User::class.java) else null
        userId = u_?.id
        val likeUrl = "https://feed-counts.example/"
        // Counts and likes come from two separate database instances, each chosen by its own URL.
        likeCountRef = FirebaseDatabase.getInstance(likeUrl).getReference("LikeCommentCount")
        val reactUrl = "https://feed-likes.example/"
        likeRef = FirebaseDatabase.getInstance(reactUrl).getReference("Like")
        countMap = HashMap()
    }

    /**
     * Every row uses the same layout regardless of viewType.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeelingViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.feeling_item_row_layout,
                parent,
                false
            ) as FeedPostBinding
        )
    }

    /**
     * Forwards every paging state change straight to the host listener.
     */
    override fun onLoadingStateChanged(state: LoadingState) {
        listener.onLoadStateChanged(state)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Detaching on recycle stops snapshots for the old post from reaching a view that may be
        // rebound to another post.
        if (holder is FeelingViewHolder) releaseListeners(holder)
    }

    /**
     * Null refs are skipped, so a second call (recycling, then ON_DESTROY) does nothing.
     */
    private fun releaseListeners(holder: FeelingViewHolder) {
        holder.countRef?.removeEventListener(holder.countListener)
        holder.countRef = null
        holder.likeRef?.removeEventListener(holder.likeListener)
        holder.likeRef = null
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        model: Feeling
    ) {
        // The cast holds because onCreateViewHolder only creates FeelingViewHolder.
        val holder1 = holder as FeelingViewHolder
        val feeling = model
        // The Firestore document id becomes the post key and overwrites the model's id, so later
        // handlers see that id.
        val posts = getItem(position)
        if (posts != null) {
            val key = posts.id
            holder1.feeling = feeling
            holder1.refId = key
            feeling.id = key
            // Rows whose key is in CommonUtils.pendingKeys show the deleted overlay. The else
            // branch must reset it, because recycled views keep their previous visibility.
            if (CommonUtils.pendingKeys.contains(key)) {
                holder1.binding.deletedLayout.visibility = View.VISIBLE
            } else {
                holder1.binding.deletedLayout.visibility = View.GONE
            }
            holder1.binding.feelingTopic.text = feeling.topic
            // A null or empty country is replaced with a fixed default, both for display and in
            // the model itself.
            if (feeling.creatorCountry.isNullOrEmpty()) feeling.creatorCountry = "India"
            // Age and gender are joined without a separator, e.g. 24 and "F" give "24F " followed
            // by the country.
            holder1.binding.ageGenderText.text =
                "" + feeling.creatorAge + feeling.creatorGender + " " + feeling.creatorCountry
            var reactionContainer = holder1.binding.reactionView
            var contentContainer = holder1.binding.reactContainerLayout
            reactionContainer.setReactPopViewForHandle(contentContainer)
            reactionContainer.reactionLabel = holder1.binding.reactViewText
            // Unhooks the previous post's count listener before hooking this one. Without this, a
            // reused holder would keep receiving updates for the post it showed before, and each
            // rebind would stack another listener.
            holder1.countRef?.removeEventListener(holder1.countListener)
            holder1.countRef = null
            holder1.countRef = likeCountRef.child("F_$key")
                .also { it.addValueEventListener(holder1.countListener) }

            if (userId != null) {
                holder1.likeRef?.removeEventListener(holder1.likeListener)
                holder1.likeRef = null
                holder1.likeRef = likeRef.child("${userId}/F_$key")
                    .also { it.addValueEventListener(holder1.likeListener) }
            }
            // Sets the reaction picker from the local like at once, before any snapshot arrives.
            holder1.updateReaction("F_$key")

            // A count cached for this position wins. Otherwise a fresh model is built from the
            // Feeling's like and comment totals, with null treated as 0.
            val likeCountModel = countMap[holder1.absoluteAdapterPosition]

            // Display total like count
            holder1.updateCount(
                likeCountModel ?: LikeCommentCount.getUpdateLikeComment(
                    "F_$key",
                    feeling.like ?: 0,
                    feeling.comment ?: 0,
                    CommonUtils.currentTimeMillis()
                )
            )
            // display Person Image
            val creatorAvatar = feeling.creatorAvatar
            // Clearing Glide when there is no avatar cancels any pending load and empties the
            // image, so a recycled row does not show the previous author's picture.
            if (creatorAvatar != null) {
                val imageUrl = CommonUtils.avatarStorageUrl(creatorAvatar)
                Glide.with(activity).load(imageUrl)
                    .into(holder1.binding.personImage)
            } else {
                Glide.with(activity).clear(holder1.binding.personImage)
            }

            // Display tags
            if (feeling.tags != null) {
                // Tags become hashtags separated by spaces, with a trailing space, e.g.
                // ["sad","work"] gives "#sad #work ".
                val sb = StringBuilder()
                for (tag in feeling.tags!!) {
                    sb.append("#").append(tag).append(" ")
                }
                holder1.binding.feelingTags.text = sb.toString()
            } else {
                holder1.binding.feelingTags.text = ""
            }
            val shP_ = TellingApplication.instance.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
            // With ADS_ENABLE on, every tenth position (0, 10, 20, ...) requests the ad for the
            // row nine further down, e.g. binding position 10 requests for 19. For non-negative
            // positions, (position + 10) % 10 equals position % 10.
            if (shP_.getBoolean("ADS_ENABLE", false) && ((position + 10) % 10 == 0)) {
                val p_ = position + 9
                // Preload a native ad for a later position
                if (CommonUtils.isNetworkConnected(activity) && !adLoadingMap.containsKey(
                        p_
                    ) && !nativeAds.containsKey(p_)
                ) {
                    // Recording false before loading marks the request as started, which the check
                    // above relies on.
                    adLoadingMap[p_] = false
                    val builder = AdLoader.Builder(
                        activity, activity.getString(
                            R.string.ads_native_image
                        )
                    )
                    // Both callbacks receive the adapter and the target position, so a result can
                    // be tied back to that row.
                    builder.forNativeAd(
                        NativeAdLoadedListener(this, p_)
                    )
                    builder.withAdListener(
                        FeelingStateListener(
                            this,
                            p_
                        )
                    )
                    val adOptions =
                        NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT)
                            .build()
                    builder.withNativeAdOptions(adOptions)
                    val adLoader = builder.build()
                    adLoader.loadAd(CommonUtils.buildAdRequest())
                }
            }
            // An ad is shown only when showAds is on and this position's flag is true. Every other
            // case, including a load still pending, empties and hides the container so a recycled
            // row does not keep another row's ad.
            if (showAds && adLoadingMap.containsKey(position) && adLoadingMap[position] == true) {
                // The ad layout is inflated fresh on each bind and then swapped into the
                // container.
                val view = DataBindingUtil.inflate(
                    inflater,
                    R.layout.small_app_native_ads_layout,
                    holder1.binding.adsNativeContainer,
                    false
                ) as NativeAdBinding
                val nativeAd = nativeAds[position]
                // If the flag is true but no ad is stored, the container is left as it was.
                if (nativeAd != null) {
                    val adView1: NativeAdView = view.adView

                    // Set ad assets.
                    val adIcon: ImageView = adView1.findViewById(R.id.ad_icon)
                    val adHeadline: TextView = adView1.findViewById(R.id.ad_headline)
                    val adDes: TextView = adView1.findViewById(R.id.ad_body)
                    val adPrice: TextView = adView1.findViewById(R.id.ad_price)
                    val adStore: TextView = adView1.findViewById(R.id.ad_store)
                    val adAdvertiser: TextView = adView1.findViewById(R.id.ad_advertiser)
                    val adButton: AppCompatButton =
                        adView1.findViewById(R.id.ad_call_to_action)
                    val adStars: RatingBar = adView1.findViewById(R.id.ad_stars)
                    val mediaView: MediaView = adView1.findViewById(R.id.ad_media)
                    // The headline is guaranteed to be in every NativeAd.
                    adHeadline.text = nativeAd.headline
                    // Each asset view is registered on the NativeAdView so the ads SDK can
                    // associate clicks and impressions with it.
                    adView1.headlineView = adHeadline

                    adButton.text = nativeAd.callToAction
                    adView1.callToActionView = adButton

                    val icon = nativeAd.icon
                    if (icon != null) {
                        Glide.with(activity).load(icon.uri)
                            .into(adIcon)
                    }

                    adDes.text = nativeAd.body
                    adView1.bodyView = adDes

                    adPrice.text = nativeAd.price
                    adView1.priceView = adPrice

                    adStore.text = nativeAd.store
                    adView1.storeView = adStore

                    val rate = nativeAd.starRating
                    // A missing star rating is shown as 5.0.
                    adStars.rating = rate?.toFloat() ?: 5.0f
                    adView1.starRatingView = adStars

                    adAdvertiser.text = nativeAd.advertiser
                    adView1.advertiserView = adAdvertiser

                    // The media view is registered whether or not media content exists. Content
                    // and scale type are set only when it is present.
                    if (nativeAd.mediaContent != null) {
                        adView1.advertiserView = adAdvertiser
                        mediaView.setMediaContent(nativeAd.mediaContent)
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                        adView1.mediaView = mediaView
                    }
                    adView1.mediaView = mediaView
                    // The ad is attached last, after all asset views are registered.
                    adView1.setNativeAd(nativeAd)
                    // Place the view in the container.
                    holder1.binding.adsNativeContainer.removeAllViews()
                    holder1.binding.adsNativeContainer.addView(view.root)
                    holder1.binding.adsNativeContainer.visibility = View.VISIBLE
                }
            } else {
                holder1.binding.adsNativeContainer.removeAllViews()
                holder1.binding.adsNativeContainer.visibility = View.GONE
            }
        }
    }

    /**
     * Holds one post row: its Feeling, its document id and the two database listeners it owns. The
     * listeners are created once per holder and re-pointed at new refs on each bind.
     */
    inner class FeelingViewHolder(val binding: FeedPostBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Exposes the outer adapter to helper classes that are constructed with this holder.
         */
        @JvmField val adapter = this@FeelingPagingAdapter
        /**
         * Set in onBindViewHolder. Reading feeling or refId before the first bind throws
         * UninitializedPropertyAccessException.
         */
        lateinit var feeling: Feeling
        lateinit var refId: String
        /**
         * The refs currently listened to, or null when none are attached.
         */
        var countRef: DatabaseReference? = null
        var likeRef: DatabaseReference? = null
        val countListener = object : ValueEventListener {
            override
            fun onDataChange(dataSnapshot: DataSnapshot) {
                // Each count snapshot is handed to CountUpdateTask on the main thread 400 ms
                // later. The task gets this holder rather than a post key.
                val handler = Handler(Looper.getMainLooper())
                handler.postDelayed(
                    CountUpdateTask(1, dataSnapshot, this@FeelingViewHolder),
                    400
                )
            }

            // Cancellation is ignored, so counts stay as last shown.
            override fun onCancelled(databaseError: DatabaseError) {}
        }

        val likeListener = object : ValueEventListener {
            override
            fun onDataChange(dataSnapshot: DataSnapshot) {
                if (dataSnapshot.exists()) {
                    // An existing entry, looked up by the like's i field, is updated and keeps s
                    // true if it was already true. Otherwise the like is inserted with s set to
                    // true.
                    dataSnapshot.getValue(Like::class.java)?.let {
                        val obj = DatabaseAccess.getLike(it.i)
                        var isInsert = true
                        if (obj != null) {
                            isInsert = false
                            // Marked selected if its previously selected
                            if (obj.s) it.s = true
                            DatabaseAccess.getLikeDao().update(it)
                        }
                        if (isInsert) {
                            // Mark it as selected before inserting
                            it.s = true
                            // Insert into DB
                            DatabaseAccess.getLikeDao().insert(it)
                        }
                    }
                } else {
                    // The remote like is gone, so drop the local copy if it was already synced
                    val like = TellingDatabase.Provider.getDatabase(TellingApplication.instance)
                        .groupDao().getLike("F_$refId")
                    // Entries with s false are kept, so a local reaction not yet synced survives
                    // the server having none.
                    if (like != null && like.s) {
                        TellingDatabase.Provider.getDatabase(TellingApplication.instance)
                            .groupDao().deleteLike(like)
                    }
                }
            }

            override fun onCancelled(error: DatabaseError) {}
        }

        val reactionClickListener = CommentMenuHandler(
            1,
            this@FeelingViewHolder,
            this@FeelingPagingAdapter
        )

        /**
         * Turns a reaction change into local count changes before notifying the host. cng true
         * takes a reaction away; cng false adds a new one or, when a local like already exists,
         * switches it.
         */
        private inner class ReactionEventListener : ReactionView.OnReactChangeListener {
            override fun onReactionChanged(react: ReactType, cng: Boolean) {
                // -1 is RecyclerView.NO_POSITION, so events from a row no longer in the adapter
                // are dropped, host notification included.
                if (absoluteAdapterPosition != -1) {
                    val key = "F_$refId"
                    val like = TellingDatabase.Provider.getDatabase(TellingApplication.instance)
                        .groupDao().getLike(key)
                    // The stored like's r is the old reaction, so switching moves one unit from r
                    // to react.value while the total c stays the same.
                    if (!cng && like != null) {
                        // Switching to another reaction keeps the total count
                        val likeCountModel = countMap[absoluteAdapterPosition]
                        if (likeCountModel != null) {
                            likeCountModel.minusReact(like.r)
                            likeCountModel.addReact(react.value)
                            binding.reactionCountView.bind(likeCountModel)
                        }
                    } else {
                        // With a cached model, removal subtracts the old reaction and decrements
                        // c, and adding increments it. The >= 0 check keeps c from going negative,
                        // e.g. c of 0 stays 0 on removal.
                        if (countMap.containsKey(absoluteAdapterPosition)) {
                            val likeCountModel = countMap[absoluteAdapterPosition]
                            if (likeCountModel != null) {
                                val c_: Long
                                if (cng) {
                                    if (like != null) likeCountModel.minusReact(like.r)
                                    c_ = likeCountModel.c - 1L
                                } else {
                                    likeCountModel.addReact(react.value)
                                    c_ = likeCountModel.c + 1L
                                }
                                if (c_ >= 0) likeCountModel.c = c_
                                CountTexts.showComments(likeCountModel, binding.comment)
                            }
                        } else {
                            // Without a cached model, a new one is built from the Feeling's totals
                            // and c is derived from feeling.like, e.g. like 3 gives 4 on add and 2
                            // on removal, while a null like gives 0. The model is then cached for
                            // this position.
                            val likeCountModel = LikeCommentCount.getUpdateLikeComment(
                                "F_$refId",
                                feeling.like ?: 0,
                                feeling.comment ?: 0,
                                CommonUtils.currentTimeMillis()
                            )
                            val c_: Long
                            if (cng) {
                                if (like != null) likeCountModel.minusReact(like.r)
                                val likes = feeling.like
                                c_ = if (likes != null) likes - 1L else 0L
                            } else {
                                likeCountModel.addReact(react.value)
                                val likes = feeling.like
                                c_ = if (likes != null) likes + 1L else 0L
                            }
                            if (c_ >= 0) likeCountModel.c = c_
                            countMap[absoluteAdapterPosition] = likeCountModel
                            CountTexts.showComments(likeCountModel, binding.comment)
                        }
                        // Both cached-count paths refresh the reaction count view from countMap.
                        // The switch path above updates that view but not the comment text.
                        binding.reactionCountView.bind(countMap[absoluteAdapterPosition])
                    }
                    // The host is told the change with the prefixed key after local counts are
                    // adjusted.
                    listener.onReactionChanged(react, cng, "F_$refId")
                }
            }

            override
            // True means reacting may proceed. It negates requireSignIn, which may also start the
            // sign-in screen.
            fun isReacted(): Boolean {
                return !requireSignIn(this@FeelingPagingAdapter)
            }
        }

        init {
            // Each holder registers with the activity lifecycle, so its database listeners are
            // removed on ON_DESTROY even if the row is never recycled.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners(this)
            })
            // Handlers receive the holder rather than a post, so the same instance serves every
            // post the holder is bound to.
            binding.cardContainer.setOnClickListener(
                OptionClickListener(
                    3,
                    this@FeelingViewHolder,
                    this@FeelingPagingAdapter
                )
            )
            binding.reactionView.setOnReactChangeListener(ReactionEventListener())

            binding.menuButton.setOnClickListener(
                MenuClickListener(
                    this@FeelingViewHolder,
                    2
                )
            )
            binding.reactionCountContainer.setOnClickListener(
                ClickDispatcher(
                    this@FeelingViewHolder,
                    2
                )
            )
        }

        /**
         * Merges any local like with s false into the count, shows it, caches it for this position
         * and then resets the picker. The parameter object itself is changed.
         */
        fun updateCount(likeCommentCountParam: LikeCommentCount) {
            var likeComment = TellingDatabase.Provider.getDatabase(TellingApplication.instance)
                .groupDao().getLike("F_$refId")
            var c = likeCommentCountParam.c
            // Apply a local reaction that is not synced yet
            if (likeComment != null && !likeComment.s) {
                if (likeComment.del) {
                    likeCommentCountParam.minusReact(likeComment.r)
                    --c
                } else {
                    likeCommentCountParam.addReact(likeComment.r)
                    ++c
                }
                if (c >= 0) likeCommentCountParam.c = c
            }
            // Display total like count
            CountTexts.showComments(likeCommentCountParam, binding.comment)
            binding.reactionCountView.bind(likeCommentCountParam)
            // Caching on every call means the next bind at this position starts from this already
            // adjusted model instead of the Feeling's totals.
            countMap[absoluteAdapterPosition] = likeCommentCountParam
            updateReaction("F_$refId")
        }

        fun updateReaction(refId: String) {
            val like = TellingDatabase.Provider.getDatabase(TellingApplication.instance)
                .groupDao().getLike(refId)
            // -1 is passed when no local like exists for the key.
            binding.reactionView.selectReaction(if (like != null) like.r else -1, false)
        }

    }

    // Returns true when reacting has to be blocked; opens sign-in where needed
    private fun requireSignIn(view: FeelingPagingAdapter): Boolean {
        // Starts as true, so a destroyed or finishing activity, or one that is not a BaseActivity,
        // yields true without opening anything.
        var result = true
        if (!view.activity.isDestroyed && !view.activity.isFinishing) {
            val activity = view.activity
            if (activity is BaseActivity) {
                // When isAuthenticated() returns true, the sign-in screen is started and true is
                // kept. Only a false return makes the result false.
                if (activity.isAuthenticated()) {
                    val intent = Intent(view.activity, SignInActivity::class.java)
                    view.activity.startActivity(intent)
                } else {
                    result = false
                }
            }
        }
        return result
    }

    /**
     * Host callbacks for feed clicks, reaction changes (reported with the key "F_<id>") and paging
     * states.
     */
    interface FeedActionListener {
        fun onCommentClick(parentRef: String)
        fun onFeelingClick(refId: String, feeling: Feeling)
        fun onReactionChanged(react: ReactType, cng: Boolean, refId: String)
        fun onLoadStateChanged(state: LoadingState)

        // aliases (j1)
        /** The name OptionClickListener gives onFeelingClick. */
        fun onFeelingClicked(refId: String, feeling: Feeling) = onFeelingClick(refId, feeling)
    }

}
