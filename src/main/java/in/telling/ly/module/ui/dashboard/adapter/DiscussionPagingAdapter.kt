/*
 * Feeds a Firestore-paged list of Discussion records into RecyclerView rows, showing topic,
 * creator details, avatar and tags, and overlaying live reaction counts and the user's own
 * reaction from two Realtime Database references. Each bind detaches the holder's previous
 * listeners and attaches new ones for the row's "D_<id>" key; recycling or activity destruction
 * detaches them again. Reaction counts are cached per adapter position in updateCountMap, so later
 * binds and reaction toggles adjust the cached object instead of rebuilding it from the model.
 * Native ads are requested ahead of time during binding, keyed by target position, and shown
 * inside a row's card.
 */
package `in`.telling.ly.module.ui.dashboard.adapter

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.RemoteException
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
import com.bumptech.glide.Glide
import com.firebase.ui.firestore.paging.FirestorePagingAdapter
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import com.google.android.gms.ads.nativead.NativeAdView
import app.databinding.NativeAdBinding
import app.databinding.ReactionBinding2
import app.feed.DiscussionItemCallback
import app.feed.DiscussionStateListener
import app.feed.IconMenuClickListener
import handlers.ItemClickListener
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import app.ui.listener.ClickDispatcher
import app.ui.listener.MenuClickListener2 as MenuClickListener
import reaction.ReactType
import app.tasks.ListenerTask
import app.content.CommonUtils
import app.content.MetaStore.DatabaseAccess as LikeUtils
import java.util.HashMap

/**
 * Adapter for Discussion rows. The activity is used for inflation, Glide, lifecycle observation,
 * ad loading and sign-in navigation; the listener receives loading-state changes and every
 * reaction change a row reports.
 */
class DiscussionPagingAdapter(
    @JvmField
    var activity: FragmentActivity,
    options: FirestorePagingOptions<Discussion>,
    var listener: DiscussionActionListener
) : FirestorePagingAdapter<Discussion, RecyclerView.ViewHolder>(
    options
) {
    var inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Native ads keyed by the adapter position they are meant for, which is the target position
     * computed in onBindViewHolder, not the position that requested them.
     */
    @JvmField var nativeAds: HashMap<Int, NativeAd> = HashMap()
    /**
     * A key is present once an ad load has started for that position and blocks a second request;
     * a row shows an ad only when its value is true.
     */
    @JvmField
    var adRequested: HashMap<Int, Boolean> = HashMap()
    var selectedPosition = -1
    /**
     * Read once in init and never refreshed, so a user who signs in later has no per-user listener
     * until a new adapter is built.
     */
    var userId: String?

    init {
        val context: Context = activity
        // The stored user is JSON under "_userData"; if the key is missing, user and userId stay
        // null.
        val sharedPreferences = context.getSharedPreferences("_PREFERENCE", 0)
        val string = sharedPreferences.getString("_userData", null)
        val user: User? = if (string != null) {
            Gson().fromJson(string, User::class.java)
        } else {
            null
        }
        userId = user?.id
    }

    /**
     * Root of the per-discussion counts at child "D_<id>"; note the crossed naming, since the
     * holder's likeRef field is attached under this reference.
     */
    val likeCountRef: DatabaseReference = FirebaseDatabase.getInstance("https://demo-prod.example/").getReference("LikeCommentCount")
    /**
     * Root of per-user reactions at "<userId>/D_<id>", attached through the holder's likeCountRef
     * field.
     */
    val likeRef: DatabaseReference = FirebaseDatabase.getInstance("https://demo-prod-like.example/").getReference("Like")
    /**
     * Counts cached by absoluteAdapterPosition rather than by discussion id, so an entry belongs
     * to whichever row currently sits at that position.
     */
    @JvmField
    val updateCountMap: HashMap<Int, LikeCommentCount> = HashMap()
    /**
     * Gates only the display of ads; requesting them is gated separately by the ADS_ENABLE
     * preference.
     */
    var adsEnabled = false

    /**
     * Returns false only when the activity is live, is a BaseActivity and needs no sign-in. It
     * returns true if the activity is finishing or destroyed, is not a BaseActivity, or needs
     * sign-in, and in that last case it also starts SignInActivity.
     */
    fun handleSignInRequired(): Boolean {
        var isSignInPerformed = true
        if (!activity.isDestroyed && !activity.isFinishing) {
            if (activity is BaseActivity) {
                if ((activity as BaseActivity).isSignInRequired())
                    activity.startActivity(
                        Intent(
                            activity,
                            SignInActivity::class.java
                        )
                    )
                else
                    isSignInPerformed = false
            }
        }
        return isSignInPerformed
    }

    /**
     * The view type is ignored; every row inflates the same layout, and an ad is placed inside a
     * row's reactionCard rather than in a separate row.
     */
    override fun onCreateViewHolder(
        viewGroup: ViewGroup, i: Int
    ): RecyclerView.ViewHolder {
        val binding: ReactionBinding2 = DataBindingUtil.inflate(
            inflater,
            R.layout.discussion_item_row_layout,
            viewGroup,
            false
        )
        return DiscussionViewHolder(binding)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        if (holder is DiscussionViewHolder) releaseListeners(holder)
    }

    /**
     * Nulling each reference after removal makes a second call harmless, as when a holder is
     * recycled and the activity is later destroyed.
     */
    private fun releaseListeners(holder: DiscussionViewHolder) {
        holder.likeRef?.removeEventListener(holder.discussionListener)
        holder.likeRef = null
        holder.likeCountRef?.removeEventListener(holder.likeListener)
        holder.likeCountRef = null
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        model: Discussion
    ) {
        // The cast holds because onCreateViewHolder only ever creates DiscussionViewHolder.
        val itemViewHolder = holder as DiscussionViewHolder
        // An item not yet loaded is null; binding stops and the row keeps whatever it last showed.
        val feelingItem = getItem(position) ?: return
        val refId = feelingItem.id
        itemViewHolder.model = model
        itemViewHolder.refId = refId
        // The model gets the document id so click handlers and listeners reading holder.model see
        // the same key used for the database paths.
        model.id = refId
        val binding = itemViewHolder.binding
        binding.replyText.text = model.topic
        // The reaction row is visible only for ids present in CommonUtils.pendingTags.
        if (CommonUtils.pendingTags.contains(refId)) {
            binding.reactionRow.visibility = View.VISIBLE
        } else {
            binding.reactionRow.visibility = View.GONE
        }
        // The default country is written into the model itself, so it persists for later binds of
        // the same object.
        if (model.creatorCountry == null || model.creatorCountry!!.isEmpty()) {
            model.creatorCountry = "India"
        }
        // Age, gender and country are concatenated with no separator between the first two; age
        // 24, gender "F" and country "India" give "24F India".
        binding.reactionCount.text = model.creatorAge.toString() + model.creatorGender + " " + model.creatorCountry
        binding.reactionView.setReactPopViewForHandle(binding.reactContainerLayout)
        binding.reactionView.reactionLabel = binding.reactViewText
        // Detaching before attaching matters on a reused holder: without it the holder would keep
        // receiving the previous row's updates.
        itemViewHolder.likeRef?.removeEventListener(itemViewHolder.discussionListener)
        itemViewHolder.likeRef = null
        itemViewHolder.likeRef = likeCountRef.child("D_$refId")
        itemViewHolder.likeRef?.addValueEventListener(itemViewHolder.discussionListener)
        // Because userId is fixed at construction, when it is null this listener is never attached
        // for any row.
        if (userId != null) {
            itemViewHolder.likeCountRef?.removeEventListener(
                itemViewHolder.likeListener
            )
            itemViewHolder.likeCountRef = null
            itemViewHolder.likeCountRef = likeRef.child("$userId/D_$refId")
            itemViewHolder.likeCountRef?.addValueEventListener(
                itemViewHolder.likeListener
            )
        }
        itemViewHolder.bindReaction("D_$refId")
        // A cache miss builds a fresh count from the model's like and comment totals, treating
        // missing totals as 0.
        var likeCommentCount = updateCountMap[itemViewHolder.absoluteAdapterPosition]
        if (likeCommentCount == null) {
            likeCommentCount = LikeCommentCount.getUpdateLikeComment(
                "D_$refId", model.like ?: 0L,
                model.comment ?: 0L,
                CommonUtils.getCurrentUTCTimeStamp()
            )
        }
        itemViewHolder.bindCount(likeCommentCount)
        // Clearing on a missing avatar stops a recycled row from showing the previous row's image.
        if (model.creatorAvatar != null) {
            val url = CommonUtils.getAvatarStorageUrl(model.creatorAvatar!!)
            Glide.with(activity).load(url).into(binding.iconView)
        } else {
            Glide.with(activity).clear(binding.iconView)
        }
        // Each tag gets a leading hash and a trailing space; tags ["a", "b"] give "#a #b ".
        if (model.tags != null) {
            val sb = StringBuilder()
            for (tag in model.tags!!) {
                sb.append("#")
                    .append(tag)
                    .append(" ")
            }
            binding.shareText.text = sb.toString()
        } else {
            binding.shareText.text = ""
        }
        val prefs = TellingApplication.instance.getSharedPreferences("_PREFERENCE", 0)
        // Every tenth row requests a native ad for the row nine positions further down
        if (prefs.getBoolean("ADS_ENABLE", false) && (position + 10) % 10 == 0) {
            val adPos = position + 9
            // Requests are skipped offline and when the target position already has a pending
            // request or a loaded ad.
            if (CommonUtils.isNetworkConnected(
                    activity
                ) && !adRequested.containsKey(adPos) && !nativeAds.containsKey(adPos)
            ) {
                // Marked as requested before the load starts, so another bind of the same row
                // before the load finishes does not fire a duplicate request.
                adRequested[adPos] = false
                val builder: AdLoader.Builder =
                    AdLoader.Builder(activity, activity.getString(R.string.ads_native_image))
                // Both callbacks receive this adapter and the target position, so a result can be
                // filed under the right key.
                builder.forNativeAd(
                    DiscussionItemCallback(
                        this,
                        adPos
                    )
                )
                builder.withAdListener(
                    DiscussionStateListener(
                        this,
                        adPos
                    )
                )
                builder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                val adLoader = builder.build()
                adLoader.loadAd(CommonUtils.Helpers.buildAdRequest())
            }
        }
        // A row shows an ad only when display is enabled and its own position is flagged true.
        if (adsEnabled && adRequested.containsKey(position) && adRequested[position] == true) {
            // Emptying the card first stops ad views from stacking up across rebinds of a reused
            // holder.
            binding.reactionCard.removeAllViews()
            val nativeAdBinding: NativeAdBinding = DataBindingUtil.inflate(
                inflater,
                R.layout.small_app_native_ads_layout,
                binding.reactionCard,
                false
            )
            val nativeAd = nativeAds[position]
            nativeAd?.let { prepareAds(nativeAdBinding, it, binding) }
        } else {
            binding.reactionCard.removeAllViews()
            binding.reactionCard.visibility = View.GONE
        }
    }

    /**
     * Paging states are only forwarded; the adapter keeps none of them itself.
     */
    override fun onLoadingStateChanged(
        state: LoadingState
    ) {
        listener.onLoadingState(state)
    }

    /**
     * Copies each ad asset into its view and registers that view with the NativeAdView;
     * setNativeAd is called last, after all asset views are assigned. A missing star rating shows
     * as 5, and the media view is registered only when the ad has media content.
     */
    private fun prepareAds(adsBinding: NativeAdBinding, nativeAd: NativeAd, binding: ReactionBinding2) {
        val adView: NativeAdView = adsBinding.adView
        val iconView = adView.findViewById<ImageView>(R.id.ad_icon)
        val headlineView = adView.findViewById<TextView>(R.id.ad_headline)
        val bodyView = adView.findViewById<TextView>(R.id.ad_body)
        val priceView = adView.findViewById<TextView>(R.id.ad_price)
        val storeView = adView.findViewById<TextView>(R.id.ad_store)
        val advertiserView = adView.findViewById<TextView>(R.id.ad_advertiser)
        val callToActionView: TextView = adView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
        val ratingBar = adView.findViewById<RatingBar>(R.id.ad_stars)
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        headlineView.text = nativeAd.headline
        adView.headlineView = headlineView
        callToActionView.text = nativeAd.callToAction
        adView.callToActionView = callToActionView
        val icon: NativeAd.Image? = nativeAd.icon

        if (icon != null) {
            Glide.with(activity).load(icon.uri).into(iconView)
        }

        bodyView.text = nativeAd.body
        adView.bodyView = bodyView

        priceView.text = nativeAd.price
        adView.priceView = priceView

        storeView.text = nativeAd.store
        adView.storeView = storeView

        val rating = nativeAd.starRating
        ratingBar.rating = rating?.toFloat() ?: 5.0f
        adView.starRatingView = ratingBar

        advertiserView.text = nativeAd.advertiser
        adView.advertiserView = advertiserView

        if (nativeAd.mediaContent != null) {
            adView.advertiserView = advertiserView
            mediaView.setMediaContent(nativeAd.mediaContent)
            mediaView.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
            adView.mediaView = mediaView
        }

        adView.setNativeAd(nativeAd)

        // The card is made visible only here, after the ad view is attached.
        binding.reactionCard.addView(adsBinding.root)
        binding.reactionCard.visibility = View.VISIBLE
    }

    /**
     * Holds the row's binding, the current discussion id and model, and its own listener objects;
     * keeping the listeners as fields lets the exact instance that was added be removed later.
     */
    inner class DiscussionViewHolder(@JvmField var binding: ReactionBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        @JvmField val adapter = this@DiscussionPagingAdapter
        var likeRef: DatabaseReference? = null
        var likeCountRef: DatabaseReference? = null
        /**
         * refId and model must be set by onBindViewHolder before any listener or click handler
         * reads them.
         */
        lateinit var refId: String
        lateinit var model: Discussion

        val discussionListener: ValueEventListener = object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
            }

            // Each count update is handed to a ListenerTask run on the main thread 400 ms later,
            // not handled inline.
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                Handler(Looper.getMainLooper()).postDelayed(
                    ListenerTask(
                        6,
                        dataSnapshot,
                        this@DiscussionViewHolder
                    ), 400L
                )
            }
        }

        val likeListener: ValueEventListener = object : ValueEventListener {
            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // When the snapshot exists, the incoming Like is written locally. New rows get s set.
                // Existing rows get s only if their local copy already has it; otherwise the
                // incoming value stands.
                if (dataSnapshot.exists()) {
                    val like = dataSnapshot.getValue(Like::class.java)
                    if (like != null) {
                        // The local row is found by the incoming Like's i field, which decides
                        // between insert and update.
                        val likeDev = LikeUtils.getLike(like.i)
                        var isNew = true

                        if (likeDev != null) {
                            isNew = false
                            if (likeDev.s)
                                like.s = true
                        }

                        if (isNew)
                            like.s = true
                        if (isNew)
                            LikeUtils.getLikeDao().insert(like)
                        else
                            LikeUtils.getLikeDao().update(like)
                    }
                } else {
                    // When the remote reaction is gone, the local row for "D_<refId>" is deleted
                    // only if its s flag is set.
                    val like = TellingDatabase.getDatabase(TellingApplication.instance).groupDao()
                        .getByRefId("D_$refId")
                    if (like != null && like.s)
                        TellingDatabase.getDatabase(TellingApplication.instance).groupDao()
                            .delete(like)
                }
            }

            override fun onCancelled(p0: DatabaseError) {
            }
        }

        val countListener = IconMenuClickListener(0, this, this@DiscussionPagingAdapter)

        init {
            // One observer per holder, so every holder created for this activity detaches its own
            // listeners on ON_DESTROY.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners(this)
            })
            binding.itemLayout.setOnClickListener(
                ItemClickListener(1, this, this@DiscussionPagingAdapter)
            )
            binding.reactionView.setOnReactChangeListener(object :
                ReactionView.OnReactChangeListener {
                override fun onReactionChanged(
                    reactType: ReactType,
                    reacted: Boolean
                ) {
                    // -1 means the holder has no adapter position, so there is no cache slot to
                    // update and the event is dropped.
                    if (absoluteAdapterPosition == -1)
                        return
                    // The stored local reaction, if any, supplies the old type r that is removed
                    // from the counts.
                    val like = TellingDatabase.getDatabase(TellingApplication.instance).groupDao()
                        .getByRefId("D_$refId")
                    // With reacted false and a local row, a cached count swaps the stored type for
                    // the new one and leaves c unchanged; with no cached count nothing is updated.
                    if (!reacted && like != null) {
                        val likeCommentCount = updateCountMap[absoluteAdapterPosition]
                        if (likeCommentCount != null) {
                            likeCommentCount.minusReact(like.r)
                            likeCommentCount.addReact(reactType.code)
                            binding.reactionCountView.bind(likeCommentCount)
                        }
                    } else {
                        // With a cached count, reacted true removes the stored type and decrements
                        // c, while reacted false adds the new type and increments c; c is never
                        // set below 0, so c = 0 with reacted true stays 0.
                        if (updateCountMap.containsKey(absoluteAdapterPosition)) {
                            val likeCommentCount = updateCountMap[absoluteAdapterPosition]
                            if (likeCommentCount != null) {
                                var value: Long
                                if (reacted) {
                                    if (like != null)
                                        likeCommentCount.minusReact(like.r)
                                    value = likeCommentCount.c - 1
                                } else {
                                    likeCommentCount.addReact(reactType.code)
                                    value = likeCommentCount.c + 1
                                }
                                if (value >= 0)
                                    likeCommentCount.c = value
                                CountTexts.showComments(likeCommentCount, binding.commentCount)
                            }
                        } else {
                            // With no cached count, c is based on model.like rather than the fresh
                            // count's own c: model.like 5 gives 6 when reacted is false and 4 when
                            // true, and a missing model.like gives 0. The new count is then
                            // cached.
                            val likeCommentCount: LikeCommentCount = LikeCommentCount.getUpdateLikeComment(
                                "D_$refId", model.like ?: 0L,
                                model.comment ?: 0L,
                                CommonUtils.getCurrentUTCTimeStamp()
                            )
                            var value: Long
                            if (reacted) {
                                if (like != null)
                                    likeCommentCount.minusReact(like.r)
                                value = model.like?.minus(1) ?: 0L
                            } else {
                                likeCommentCount.addReact(reactType.code)
                                value = model.like?.plus(1) ?: 0L
                            }
                            if (value >= 0)
                                likeCommentCount.c = value
                            updateCountMap[absoluteAdapterPosition] = likeCommentCount
                            CountTexts.showComments(likeCommentCount, binding.commentCount)
                        }
                        // The summary view is bound with whatever is now cached, which may be null
                        // if nothing was cached before the un-react branch.
                        binding.reactionCountView.bind(updateCountMap[absoluteAdapterPosition])
                    }
                    // The listener is told about every reaction change that gets past the position
                    // check, in each branch.
                    listener.onReactionChanged(reactType, reacted, "D_$refId")
                }

                // Returns true only when handleSignInRequired returns false, that is for a live
                // BaseActivity needing no sign-in.
                override fun isReacted(): Boolean {
                    return !handleSignInRequired()
                }
            })
            binding.actionRow.setOnClickListener(
                MenuClickListener(this, 4)
            )
            binding.bottomRow.setOnClickListener(
                ClickDispatcher(this, 3)
            )
        }

        /**
         * Only local rows whose s flag is false adjust the count. del removes that reaction and
         * decrements c; otherwise the reaction is added and c incremented. The result is then
         * cached for this position.
         * A count already cached for this position is not adjusted again.
         */
        fun bindCount(item: LikeCommentCount) {
            val like = TellingDatabase.getDatabase(TellingApplication.instance).groupDao()
                .getByRefId("D_$refId")
            if (like != null && !like.s && updateCountMap[absoluteAdapterPosition] !== item) {
                var value: Long
                if (like.del) {
                    item.minusReact(like.r)
                    value = item.c - 1
                } else {
                    item.addReact(like.r)
                    value = item.c + 1
                }
                if (value >= 0)
                    item.c = value
            }
            CountTexts.showComments(item, binding.commentCount)
            binding.reactionCountView.bind(item)
            // The count is cached under the current position even when it was built from the
            // model, so the next bind of this position reuses it.
            updateCountMap[absoluteAdapterPosition] = item
            // Selection is refreshed after the counts, so the reaction view follows the local
            // database row.
            bindReaction("D_$refId")
        }

        /**
         * Selects the stored reaction type for the given key, or -1 when there is no local row.
         */
        fun bindReaction(refId: String) {
            val like = TellingDatabase.getDatabase(TellingApplication.instance).groupDao().getByRefId(refId)
            binding.reactionView.selectReaction(like?.r ?: -1, false)
        }

    }

    companion object {
        /** handleSignInRequired under the static form the menu listener calls it by. */
        fun handleSignInRequired(adapter: DiscussionPagingAdapter): Boolean = adapter.handleSignInRequired()
    }

    /**
     * Within this adapter only onLoadingState and onReactionChanged are invoked; the other two
     * methods are not called here.
     */
    interface DiscussionActionListener {
        fun onDiscussionUpdated(id: String, discussion: Discussion)
        fun onError(error: String)
        fun onReactionChanged(reactType: ReactType, reacted: Boolean, id: String)
        fun onLoadingState(
            state: LoadingState
        )
    }
}

// The name this adapter's first-commit code uses for the row's reaction label.
private val ReactionBinding2.reactViewText: TextView get() = titleText
