/*
 * Shows a paged Firestore query as post cards, with live like and comment counts from the Realtime
 * Database and native ads placed among the rows. On each bind, a row takes its document's id and
 * attaches a value listener to that id's child under LikeCommentCount. It then fills the card in
 * one of four ways, depending on whether the model is a Confession, Story, Feeling or Discussion.
 * Count snapshots reach the holder's listener and are applied 400 ms later on the main thread.
 * There they are adjusted by the locally stored like record and cached by adapter position, so
 * later binds reuse them. Ids added to CommonUtils' pending sets through registerRef switch their
 * rows to the deleted state, and ads show only once selectItem has set showAds.
 */
package `in`.telling.ly.module.ui.dashboard.adapter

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
import com.google.android.gms.ads.nativead.NativeAdView
import com.stfalcon.chatkit.messages.e_2
import data.LikeDao
import app.content.MetaStore.DatabaseAccess
import app.databinding.NativeAdBinding
import app.databinding.PostCardBaseBinding
import app.feed.FeedItemListener
import app.feed.PagingItemCallback
import `in`.telling.ly.R
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ActionClickListener
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.ValueEventListener
import com.google.gson.Gson
import app.content.CommonUtils

/** The row binding's tag line and CommonUtils' helpers under the names this adapter calls them by. */
private val PostCardBaseBinding.deleteText get() = tags
private fun CommonUtils.prodStorageUrl(name: String?) = CommonUtils.Helpers.prodStorageUrl(name)

/**
 * refPrefix is glued in front of every document id, both to name the count node and to look up the
 * local like record, so both stores must use the same prefixed keys. The listener receives every
 * paging load state and is handed to the row's delete button.
 */
class MyFeedAdapter<T>(
    @JvmField var activity: FragmentActivity,
    private var refPrefix: String?,
    options: FirestorePagingOptions<T>,
    private var listener: FeedListener
) : FirestorePagingAdapter<T, RecyclerView.ViewHolder>(options) {
    private var inflater: LayoutInflater = LayoutInflater.from(activity)
    // Ads that have arrived, keyed by the row position where they are to be shown, not the row
    // that asked for them.
    private var nativeAds: MutableMap<Int, NativeAd> = HashMap()
    // One entry per ad request, keyed the same way as nativeAds. It is written as false when the
    // request starts, and the display branch in onBindViewHolder needs it to read true.
    private var adRequested: MutableMap<Int, Boolean> = HashMap()
    /** nativeAds and adRequested under the names the ad listeners (Java) use. */
    @JvmField val loadedAds: MutableMap<Int, NativeAd> = nativeAds
    @JvmField val adLoaded: MutableMap<Int, Boolean> = adRequested
    // Gates the ad display branch on every bind; it is changed only through selectItem.
    var showAds = false
    // Starts at -1, so the first real index passed to selectItem always counts as a change.
    private var selectedPosition: Int = -1

    init {
        // Reads the stored user; its id is not used further here
        val sharedPreferences = activity.getSharedPreferences("_PREFERENCE", 0)
        var user: User? = null
        val string = sharedPreferences.getString("_userData", null)
        if (string != null) {
            user = Gson().fromJson(string, User::class.java)
        }
        user?.id
    }

    // Sets showAds even when the index is -1, but only an index different from the last one
    // triggers a refresh, and only of the new row. For example, selectItem(4, true) twice
    // refreshes row 4 once, while selectItem(-1, true) just turns ads on.
    fun selectItem(indexer: Int, load: Boolean) {
        showAds = load
        if (indexer == -1) {
            return
        }
        if (selectedPosition != indexer) {
            selectedPosition = indexer
            notifyItemChanged(indexer)
        }
    }

    /** The screen's listener, for the row's delete button (the chatkit-package lambda e_2, Java). */
    fun feedListener(): FeedListener = listener

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FeedViewHolder(
            DataBindingUtil.inflate(
                inflater,
                R.layout.my_feed_item_row_layout,
                parent, false
            )
        )
    }

    // Detaches the count listener when a row leaves the screen, so a reused holder no longer gets
    // snapshots for its old id.
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? MyFeedAdapter<*>.FeedViewHolder)?.let { releaseListeners(it) }
    }

    // Clearing the reference as well lets a later bind or destroy event run this again without
    // effect.
    private fun releaseListeners(holder: MyFeedAdapter<*>.FeedViewHolder) {
        holder.listenerRegistration?.removeEventListener(holder.likeListener)
        holder.listenerRegistration = null
    }

    // Changes c by at most one, based on the like record stored locally under refPrefix + id. With
    // no record, or one whose s is set, c is left alone. Otherwise del takes one off and anything
    // else adds one. A result below zero is thrown away: with c = 0 and del set, the count would
    // be -1, so c stays 0.
    private fun LikeCommentCount.like(id: String) {
        var count: Long = c
        val likeList = DatabaseAccess.getLike(refPrefix + id)
        if (null != likeList && !likeList.s) {
            if (likeList.del) {
                count -= 1
            } else {
                count += 1
            }
        }
        if (count >= 0) {
            c = count
        }
    }

    // Holds one row's binding, its model and id, and the Realtime Database reference its count
    // listener is attached to. These are reassigned on every bind.
    inner class FeedViewHolder(var binding: PostCardBaseBinding) :
        RecyclerView.ViewHolder(binding.getRoot()) {
        var item: T? = null
        lateinit var refId: String
        /**
         * Null until the first bind, and again after release.
         */
        var listenerRegistration: DatabaseReference? = null

        init {
            // Each holder registers its own observer, so an activity teardown detaches every
            // holder's count listener, not just the visible ones.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseListeners(this)
            })
            // Both handlers get the holder and the adapter, so they can read the holder's current
            // item and refId when clicked rather than at creation.
            binding.cardContainer.setOnClickListener(
                ActionClickListener(
                    3,
                    this,
                    this@MyFeedAdapter
                )
            )
            binding.deleteLayout.setOnClickListener(
                e_2(
                    3,
                    this, this@MyFeedAdapter
                )
            )
        }

        /**
         * Runs 400 ms after the snapshot arrived, by which time the holder may have been rebound.
         */
        private fun processSnapChange(dataSnapshot: DataSnapshot) {
            // A snapshot's key is the last path segment, so this drops counts for any id other
            // than the one now bound. For example, a late snapshot for prefix+"a" is ignored once
            // the row shows prefix+"b".
            if (dataSnapshot.key != refPrefix + refId) return
            val likeCommentCount = dataSnapshot.getValue(LikeCommentCount::class.java)
            if (null != likeCommentCount) {
                updateLikeCount(likeCommentCount)
            }
        }

        /**
         * Shows the adjusted count but keeps the raw one in the object. With c = 5 from the server
         * and an unsynced local like, 6 is displayed while c goes back to 5 before caching. That
         * way the next bind adjusts from 5 again and does not reach 7.
         */
        fun updateLikeCount(count: LikeCommentCount) {
            val raw = count.c
            count.like(refId)
            binding.likeCount.text = CommonUtils.formatCount(count.c)
            CountTexts.showComments(count, binding.comment)
            count.c = raw
            // The cache is keyed by absoluteAdapterPosition, so a bind at the same position reuses
            // this object instead of the model's own like and comment fields.
            countsByPosition[absoluteAdapterPosition] = count
        }

        /**
         * Errors are ignored, so a cancelled listener leaves the last shown counts in place.
         */
        val likeListener: ValueEventListener = object : ValueEventListener {
            override fun onCancelled(p0: DatabaseError) {
            }

            override fun onDataChange(dataSnapshot: DataSnapshot) {
                // Posting to the main looper keeps view updates on the UI thread. The delay means
                // the row shows the older count for 400 ms after each change.
                Handler(Looper.getMainLooper()).postDelayed(
                    { processSnapChange(dataSnapshot) }, 400
                )
            }

        }
    }

    // Rebuilds the whole row on each bind: deleted state, count listener, card content, then the
    // ad slot.
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int, model: T
    ) {
        (holder as MyFeedAdapter<T>.FeedViewHolder).let { it ->
            val item = getItem(position)
            // getItem gives the snapshot for this position, and its id becomes refId, the key for
            // the count node, the local like record and the pending-delete sets.
            if (item != null) {
                val refId = item.id
                it.item = model
                it.refId = refId
                // All four pending sets are checked whatever the model's type, so an id added
                // under any category marks the row as deleted.
                if (CommonUtils.pendingIds.contains(refId) || CommonUtils.pendingNames.contains(refId) || CommonUtils.pendingTags.contains(
                        refId
                    ) || CommonUtils.pendingKeys.contains(
                        refId
                    )
                ) {
                    it.binding.deletedLayout.visibility = View.VISIBLE
                    it.binding.deleteLayout.visibility = View.GONE
                } else {
                    it.binding.deletedLayout.visibility = View.GONE
                    it.binding.deleteLayout.visibility = View.VISIBLE
                }
                // The old listener must come off before the new one goes on, or a reused holder
                // would get snapshots for two ids. The reference check in processSnapChange would
                // then drop one of them.
                it.listenerRegistration?.removeEventListener(it.likeListener)
                it.listenerRegistration = null
                // Attaching a value listener makes the database send the node's current value
                // right away, so the count refreshes soon after every bind.
                it.listenerRegistration = likeCountRef.child(refPrefix + refId)
                it.listenerRegistration?.addValueEventListener(it.likeListener)

                // Models of any other type get a listener and an ad slot but keep the card text of
                // whatever was bound there before.
                when (model) {
                    is Confession -> {
                        val confession: Confession = (model as Confession)
                        (it.item as? Confession)?.let { confession1 ->
                            confession1.id = it.refId
                        }
                        // The cached count wins when this position has one. Otherwise it starts
                        // from the model's like and comment fields, with null read as zero,
                        // stamped with the current time.
                        val count = countsByPosition[it.absoluteAdapterPosition] ?: LikeCommentCount(
                            confession.like ?: 0L,
                            confession.comment ?: 0L,
                            CommonUtils.currentTimeMillis()
                        )

                        it.updateLikeCount(count)
                        it.binding.apply {
                            content.text = confession.content

                            // An empty or missing title falls back to the post content, so the
                            // title line is never left blank for these two types.
                            if (confession.title.isNullOrEmpty()) {
                                title.text = confession.content
                            } else {
                                title.text = confession.title
                            }

                            Glide.with(activity).load(CommonUtils.prodStorageUrl(confession.media)).into(
                                media
                            )
                            // Cleared first so a post without tags does not keep the previous
                            // row's tags. Each tag is appended with a leading # and a trailing
                            // space.
                            deleteText.text = ""
                            confession.tags?.let { tags ->
                                val builder = StringBuilder()
                                for (tag in tags) {
                                    LikeDao.appendTag(builder, "#", tag, " ")
                                }
                                deleteText.text = builder.toString()
                            }
                        }
                    }
                    is Story -> {
                        val story: Story = (model as Story)
                        (it.item as? Story)?.let { story1 ->
                            story1.id = it.refId
                        }
                        val count = countsByPosition[it.absoluteAdapterPosition] ?: LikeCommentCount(
                            story.like ?: 0L,
                            story.comment ?: 0L,
                            CommonUtils.currentTimeMillis()
                        )
                        it.updateLikeCount(count)
                        it.binding.apply {
                            content.text = story.content

                            if (story.title.isNullOrEmpty()) {
                                title.text = story.content
                            } else {
                                title.text = story.title
                            }
                            Glide.with(activity).load(CommonUtils.prodStorageUrl(story.media)).into(
                                media
                            )
                            deleteText.text = ""
                            story.tags?.let { tags ->
                                val builder = StringBuilder()
                                for (tag in tags) {
                                    LikeDao.appendTag(builder, "#", tag, " ")
                                }
                                deleteText.text = builder.toString()
                            }
                        }
                    }
                    is Feeling -> {
                        val feeling: Feeling = (model as Feeling)
                        (it.item as? Feeling)?.let { feeling1 ->
                            feeling1.id = it.refId
                        }
                        val count = countsByPosition[it.absoluteAdapterPosition] ?: LikeCommentCount(
                            feeling.like ?: 0L,
                            feeling.comment ?: 0L,
                            CommonUtils.currentTimeMillis()
                        )
                        it.updateLikeCount(count)
                        it.binding.apply {
                            content.text = feeling.topic
                            // Feeling and Discussion cards have a fixed heading and no image, and
                            // their body text comes from topic rather than content.
                            title.text = "#FEELING"
                            imageCard.visibility = View.GONE
                            deleteText.text = ""
                            feeling.tags?.let { tags ->
                                val builder = StringBuilder()
                                for (tag in tags) {
                                    LikeDao.appendTag(builder, "#", tag, " ")
                                }
                                deleteText.text = builder.toString()
                            }
                        }
                    }
                    is Discussion -> {
                        val discussion: Discussion = (model as Discussion)
                        (it.item as? Discussion)?.let { discussion1 ->
                            discussion1.id = it.refId
                        }
                        val count = countsByPosition[it.absoluteAdapterPosition] ?: LikeCommentCount(
                            discussion.like ?: 0L,
                            discussion.comment ?: 0L,
                            CommonUtils.currentTimeMillis()
                        )
                        it.updateLikeCount(count)
                        it.binding.apply {
                            content.text = discussion.topic
                            title.text = "#DISCUSSION"
                            imageCard.visibility = View.GONE
                            deleteText.text = ""
                            discussion.tags?.let { tags ->
                                val builder = StringBuilder()
                                for (tag in tags) {
                                    LikeDao.appendTag(builder, "#", tag, " ")
                                }
                                deleteText.text = builder.toString()
                            }
                        }
                    }
                }
                // Do native ads ...

                val adPosition = it.absoluteAdapterPosition
                // Ads are requested only from rows at positions 0, 10, 20 and so on, and only
                // while ADS_ENABLE is true. RecyclerView.NO_POSITION (-1) gives (9) % 10 = 9, so
                // an unplaced holder never asks.
                if (TellingApplication.getInstance().getSharedPreferences("_PREFERENCE", 0).getBoolean(
                        "ADS_ENABLE",
                        false
                    ) && (adPosition + 10) % 10 == 0
                ) {
                    // A request from row 20 is stored under key 29, so the ad is meant for the row
                    // nine places further down.
                    val adPositionKey = adPosition + 9
                    // Skipped when offline or when this key already has a request or an ad, so
                    // scrolling back over row 20 does not load a second ad for 29.
                    if (CommonUtils.isNetworkConnected(activity) && !adRequested.containsKey(
                            adPositionKey
                        ) && !nativeAds.containsKey(adPositionKey)
                    ) {
                        // make a request only once ...
                        adRequested[adPositionKey] = false
                        val ads =
                            AdLoader.Builder(
                                activity,
                                activity.getString(
                                    R.string.ads_native_image
                                )
                            )
                        //                  ADS RELATED DECLARATIONS

                        ads.forNativeAd(
                            PagingItemCallback(
                                this@MyFeedAdapter, adPositionKey, 0
                            )
                        )
                        // The unchecked cast lets the Java callbacks take the adapter whatever its
                        // type argument. Both get the key, so they can write to loadedAds and
                        // adLoaded for that slot.
                        ads.withAdListener(FeedItemListener(this@MyFeedAdapter as MyFeedAdapter<Any>, adPositionKey))
                        ads.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                        val adLoader = ads.build()
                        // Loading is asynchronous; this bind never shows the ad it has just
                        // requested.
                        adLoader.loadAd(CommonUtils.Helpers.buildAdRequest())
                    }
                }
                // Here the row's own position is the key, so row 29 shows what row 20 asked for,
                // once its entry reads true and showAds is on.
                if (showAds && adRequested.containsKey(adPosition) && adRequested[adPosition] == true) {
                    it.binding.adsNativeContainer.run {
                        val binding: NativeAdBinding = DataBindingUtil.inflate<NativeAdBinding>(
                            inflater,
                            R.layout.small_app_native_ads_layout, (this), false
                        )
                        // When no ad is stored for the position, nothing in the container changes.
                        val found = nativeAds[adPosition]
                        found?.let { _ ->
                            val adView: NativeAdView = binding.adView
                            val icon: ImageView =
                                adView.findViewById(R.id.ad_icon)
                            val headline: TextView =
                                adView.findViewById(R.id.ad_headline)
                            val body: TextView =
                                adView.findViewById(R.id.ad_body)
                            val price: TextView =
                                adView.findViewById(R.id.ad_price)
                            val store: TextView =
                                adView.findViewById(R.id.ad_store)
                            val advertiser: TextView =
                                adView.findViewById(R.id.ad_advertiser)
                            val cta: AppCompatButton =
                                adView.findViewById(R.id.ad_call_to_action)
                            val rating: RatingBar =
                                adView.findViewById(R.id.ad_stars)
                            val mediaImage: MediaView =
                                adView.findViewById(R.id.ad_media)
                            headline.text = found.headline
                            adView.setHeadlineView(headline)
                            cta.text = found.callToAction
                            adView.setCallToActionView(cta)
                            found.let { nativeAd ->
                                val icon1: NativeAd.Image? =
                                    nativeAd.icon
                                icon1?.let { logo ->
                                    Glide.with(activity).load(logo.uri)
                                        .into(icon)
                                }
                            }
                            body.text = found.body
                            adView.setBodyView(body)
                            price.text = found.price
                            adView.setPriceView(price)
                            store.text = found.store
                            adView.setStoreView(store)
                            val starRating: Double? =
                                found.starRating
                            // A missing star rating shows as full five stars.
                            rating.rating =
                                starRating?.toFloat()
                                    ?: 5f
                            adView.setStarRatingView(rating)
                            advertiser.text = found.advertiser
                            adView.setAdvertiserView(advertiser)
                            // The media view is set again after this block in any case, so only
                            // setMediaContent and the scale type depend on media being present.
                            found.mediaContent?.let {
                                adView.setAdvertiserView(advertiser)
                                mediaImage.setMediaContent(found.mediaContent)
                                mediaImage.setImageScaleType(ImageView.ScaleType.CENTER_INSIDE)
                                adView.setMediaView(mediaImage)
                            }
                            adView.setMediaView(mediaImage)
                            adView.setNativeAd(found)

                            // Old views are removed first, so a reused row holds at most one ad
                            // layout.
                            it.binding.adsNativeContainer.removeAllViews()
                            it.binding.adsNativeContainer.addView(binding.root)
                            it.binding.adsNativeContainer.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // Rows with no ad to show always have an empty, hidden slot, even if they
                    // showed an ad under an earlier binding.
                    it.binding.adsNativeContainer.removeAllViews()
                    it.binding.adsNativeContainer.visibility = View.GONE
                }
            }
        }
    }

    // Every paging state (loading, loaded, finished, error) goes straight to the screen's
    // listener.
    override fun onLoadingStateChanged(state: LoadingState) {
        listener.onLoadStateChanged(state)
    }

    // Implemented by the screen that owns the adapter. onLoadStateChanged is called from
    // onLoadingStateChanged, and onCategoryChanged takes a row position, a category and a post id.
    interface FeedListener {
        fun onLoadStateChanged(state: LoadingState)
        fun onCategoryChanged(
            position: Int, category: String?, refId: String?
        )
    }

    // Keyed by adapter position, not post id. Entries are never removed, so a position keeps its
    // last count even if a different post later fills it.
    private val countsByPosition: MutableMap<Int, LikeCommentCount?> = HashMap()

    // Each post's counts live in a child of this node named refPrefix + document id.
    private val likeCountRef: DatabaseReference = FirebaseDatabase.getInstance("https://sample-project.example/").getReference(
        "LikeCommentCount"
    )

    // Files the id in the pending set for its category and refreshes the row, which then shows the
    // deleted state. An unknown category adds nothing, but the row is still refreshed.
    fun registerRef(position: Int, category: String, refId: String) {
        when (category) {
            "#FEELING" -> {
                CommonUtils.pendingKeys.add(refId)
            }
            "#CONFESSION" -> {
                CommonUtils.pendingNames.add(refId)
            }
            "#STORY" -> {
                CommonUtils.pendingIds.add(refId)
            }
            "#DISCUSSION" -> {
                CommonUtils.pendingTags.add(refId)
            }
        }
        notifyItemChanged(position)
    }

    // True only when the request entry for this position exists and reads true; an in-flight
    // request, stored as false, gives false.
    fun hasAd(position: Int): Boolean {
        if (adRequested.containsKey((position)) && adRequested[position] == true) {
            return true
        } else {
            return false
        }
    }
}
