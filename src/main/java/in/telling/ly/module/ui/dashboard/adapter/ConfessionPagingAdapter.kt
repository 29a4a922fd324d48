/*
 * Binds paged confession documents from Firestore into feed rows and keeps each row's like and
 * comment counts and the user's own reaction live through Realtime Database listeners. Each row's
 * listeners are attached on bind and detached on recycle or when the activity is destroyed. The
 * counts listener feeds bindCount, which merges in any reaction kept in the local database before
 * drawing. Every sixth bound row may start loading a native ad for a later slot. Ads are kept in
 * position-keyed maps, and a row shows its ad once the ad has arrived. Reaction taps update the
 * cached counts in place and are forwarded to ConfessionListener.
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
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.LikeCommentCount
import `in`.telling.ly.model.User
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.view.ReactionView
import app.feed.ClickDispatcher
import app.feed.ConfessionItemCallback
import app.feed.ConfessionMenuListener
import app.feed.ConfessionStateListener
import app.databinding.ConfessionItemBinding as ConfessionItemRowLayoutBinding
import app.databinding.NativeAdBinding2 as AppNativeAdsLayoutBinding
import app.content.CommonUtils
import app.content.MetaStore
import app.ui.listener.ActionClickListener
import app.ui.listener.FilterClickListener
import reaction.ReactType

/**
 * Every row is created from the same confession layout, so a native ad is drawn inside a
 * confession row's card container rather than as a separate view type.
 */
class ConfessionPagingAdapter(
    @JvmField
    var activity: FragmentActivity,
    options: FirestorePagingOptions<Confession>,
    @JvmField
    var listener: ConfessionListener
) :
    FirestorePagingAdapter<Confession, RecyclerView.ViewHolder>(options) {

    var inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * Loaded ads and request states are keyed by adapter position. Entries are never removed in
     * the shown code, so each position is requested at most once per adapter.
     */
    @JvmField var nativeAds = HashMap<Int, NativeAd>()
    @JvmField
    var adRequested = HashMap<Int, Boolean>()
    /**
     * Starts false. A row draws its ad only while this is true; requesting ads depends on the
     * ADS_ENABLE preference instead.
     */
    var adsEnabled = false

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ConfessionHolder(
            DataBindingUtil.inflate<ConfessionItemRowLayoutBinding>(
                inflater,
                R.layout.confession_item_row_layout,
                parent,
                false
            )
        )
    }

    /**
     * Called on every bind and rebind, so each step resets the holder's views and listeners rather
     * than assuming a fresh row.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        model: Confession
    ) {
        val confessionHolder = holder as ConfessionHolder
        getItem(position)?.let {
            val refId = it.id
            confessionHolder.model = model
            confessionHolder.refId = refId
            model.id = refId
            // The side container is shown only for ids listed in CommonUtils.pendingNames.
            if (CommonUtils.pendingNames.contains(refId)) {
                confessionHolder.binding.leftContainer.visibility = View.VISIBLE
            } else {
                confessionHolder.binding.leftContainer.visibility = View.GONE
            }
            confessionHolder.binding.reactionView.setReactPopViewForHandle(confessionHolder.binding.reactContainerLayout)
            confessionHolder.binding.reactionView.reactionLabel = confessionHolder.binding.reactViewText
            // A recycled holder still holds the query from its previous row, so that query loses
            // the same listener before being replaced. Otherwise the old row's counts could
            // keep arriving here.
            if (confessionHolder.countQuery != null) {
                confessionHolder.countQuery!!.removeEventListener(confessionHolder.countListener)
            }
            confessionHolder.countQuery = null
            confessionHolder.countQuery =
                likeCountRef.child("C_" + refId)
            confessionHolder.countQuery!!.addValueEventListener(confessionHolder.countListener)
            // Without a stored user id the per-user like listener is skipped entirely, and the
            // reaction shown comes only from the local database.
            if (userId != null) {
                if (confessionHolder.likeQuery != null) {
                    confessionHolder.likeQuery!!.removeEventListener(confessionHolder.reactionListener)
                }
                confessionHolder.likeQuery = null
                confessionHolder.likeQuery = likeRef
                    .child(
                        userId.toString() + "/" + "C_" + refId
                    )
                confessionHolder.likeQuery!!.addValueEventListener(confessionHolder.reactionListener)
            }
            confessionHolder.refreshReaction("C_" + refId)
            // countMap holds counts already drawn or adjusted at this position. On a first bind it
            // falls back to the like and comment totals stored on the confession, with null
            // treated as 0.
            var likeCountView = countMap[confessionHolder.absoluteAdapterPosition]
            if (likeCountView == null) {
                likeCountView = LikeCommentCount.getUpdateLikeComment(
                    "C_" + refId,
                    model.like ?: 0L,
                    model.comment ?: 0L,
                    CommonUtils.Helpers.getTimeStamp()
                )
            }
            confessionHolder.bindCount(likeCountView)
            confessionHolder.binding.countText.text = model.content
            if (model.title.isNullOrEmpty()) {
                confessionHolder.binding.subtitleText.text = model.content
            } else {
                confessionHolder.binding.subtitleText.text = model.title
            }
            // A missing country is written back into the model as India, so later reads of this
            // model see that value too.
            if (model.creatorCountry.isNullOrEmpty()) {
                model.creatorCountry = "India"
            }
            // With age 24, gender F and country India this reads "24F India"; there is no
            // separator between age and gender.
            confessionHolder.binding.nameText.text =
                model.creatorAge.toString() + model.creatorGender + " " + model.creatorCountry
            Glide.with(activity)
                .load(CommonUtils.Helpers.prodStorageUrl(model.media))
                .into(confessionHolder.binding.avatarImage)
            Glide.with(activity)
                .load(CommonUtils.Helpers.avatarStorageUrl(model.creatorAvatar))
                .into(confessionHolder.binding.actionIcon)
            // Cleared first so a recycled row without tags does not keep the previous row's
            // hashtags.
            confessionHolder.binding.titleText.text = ""
            model.tags?.let { tags ->
                val builder = StringBuilder()
                for (tag in tags) {
                    builder.append("#").append(tag).append(" ")
                }
                confessionHolder.binding.titleText.text = builder.toString()
            }
            val preferences =
                TellingApplication.getInstance().getSharedPreferences(
                    "_PREFERENCE",
                    Context.MODE_PRIVATE
                )
            // Every sixth row requests a native ad for the slot five rows further on
            if (preferences.getBoolean("ADS_ENABLE", false) && (position + 6) % 6 == 0) {
                // For example, rows 0, 6 and 12 request ads for slots 5, 11 and 17.
                val adPosition = position + 5
                // The two map checks stop a second request for a slot that is already loading or
                // already filled.
                if (CommonUtils.Helpers.isNetworkAvailable(activity) &&
                    !adRequested.containsKey(adPosition) &&
                    !nativeAds.containsKey(adPosition)
                ) {
                    // Stored as false when the request starts; the row at this slot draws an ad
                    // only once the entry reads true.
                    adRequested[adPosition] = false
                    val adLoaderBuilder =
                        AdLoader.Builder(
                            activity,
                            activity.getString(R.string.ads_native_video)
                        )
                    adLoaderBuilder.forNativeAd(ConfessionItemCallback(this, adPosition))
                    adLoaderBuilder.withAdListener(ConfessionStateListener(this, adPosition))
                    adLoaderBuilder.withNativeAdOptions(NativeAdOptions.Builder().setAdChoicesPlacement(NativeAdOptions.ADCHOICES_TOP_RIGHT).build())
                    adLoaderBuilder.build().loadAd(CommonUtils.Helpers.buildAdRequest())
                }
            }
            // Every other case clears the card, so a recycled row never keeps an ad from its
            // previous position.
            if (adsEnabled && adRequested.containsKey(position) && adRequested[position] == true) {
                // Any earlier ad view is removed first. The card stays hidden unless an ad is
                // actually present for this position.
                confessionHolder.binding.card.removeAllViews()
                confessionHolder.binding.card.visibility = View.GONE
                val nativeAdViewBinding =
                    DataBindingUtil.inflate<AppNativeAdsLayoutBinding>(
                        inflater,
                        R.layout.app_native_ads_layout,
                        confessionHolder.binding.card,
                        false
                    )
                val nativeAd = nativeAds[position]
                // If the request is marked done but no ad is stored, the card simply stays empty
                // and hidden.
                if (nativeAd != null) {
                    val nativeAdView = nativeAdViewBinding.adView
                    val iconView = nativeAdView.findViewById<ImageView>(R.id.ad_icon)
                    val headlineView =
                        nativeAdView.findViewById<TextView>(R.id.ad_headline)
                    val bodyView = nativeAdView.findViewById<TextView>(R.id.ad_body)
                    val priceView =
                        nativeAdView.findViewById<TextView>(R.id.ad_price)
                    val storeView =
                        nativeAdView.findViewById<TextView>(R.id.ad_store)
                    val attributionView =
                        nativeAdView.findViewById<TextView>(R.id.ad_attribution)
                    val advertiserView =
                        nativeAdView.findViewById<TextView>(R.id.ad_advertiser)
                    val callToActionView =
                        nativeAdView.findViewById<AppCompatButton>(R.id.ad_call_to_action)
                    val ratingBar =
                        nativeAdView.findViewById<RatingBar>(R.id.ad_stars)
                    val mediaView =
                        nativeAdView.findViewById<MediaView>(R.id.ad_media)
                    // Each asset view is both filled and registered on the ad view, so the SDK can
                    // attribute clicks and impressions to it.
                    headlineView.text = nativeAd.headline
                    nativeAdView.headlineView = headlineView
                    callToActionView.text = nativeAd.callToAction
                    nativeAdView.callToActionView = callToActionView

                    val icon = nativeAd.icon
                    if (icon != null) {
                        Glide.with(activity)
                            .load(icon.uri)
                            .into(iconView)
                    }
                    bodyView.text = nativeAd.body
                    nativeAdView.bodyView = bodyView
                    priceView.text = nativeAd.price
                    nativeAdView.priceView = priceView
                    storeView.text = nativeAd.store
                    nativeAdView.storeView = storeView
                    // A missing star rating shows as a full 5 stars.
                    ratingBar.rating = nativeAd.starRating?.toFloat() ?: 5f
                    nativeAdView.starRatingView = ratingBar
                    advertiserView.text = nativeAd.advertiser
                    nativeAdView.advertiserView = advertiserView
                    if (nativeAd.mediaContent != null) {
                        nativeAdView.advertiserView = advertiserView
                        mediaView.setMediaContent(nativeAd.mediaContent)
                        mediaView.setImageScaleType(ImageView.ScaleType.CENTER_CROP)
                        nativeAdView.mediaView = mediaView
                    }
                    // setNativeAd is called after every asset view is registered, and the view is
                    // added to the card only then.
                    nativeAdView.setNativeAd(nativeAd)
                    confessionHolder.binding.card.addView(nativeAdViewBinding.root)
                    confessionHolder.binding.card.visibility = View.VISIBLE
                }
            } else {
                confessionHolder.binding.card.removeAllViews()
                confessionHolder.binding.card.visibility = View.GONE
            }
        }
    }

    /**
     * Paging load states pass straight to the listener, whose default forwards them to
     * onLoadStateChanged.
     */
    override fun onLoadingStateChanged(state: LoadingState) {
        listener.onStateChanged(state)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        releaseQueries(holder as ConfessionHolder)
    }

    /**
     * Safe to call twice: both queries are null-checked and cleared, which matters because
     * recycling and activity destruction can both reach the same holder.
     */
    private fun releaseQueries(holder: ConfessionHolder) {
        holder.countQuery?.removeEventListener(holder.countListener)
        holder.countQuery = null
        holder.likeQuery?.removeEventListener(holder.reactionListener)
        holder.likeQuery = null
    }

    /**
     * Counts and per-user likes live in two separate Realtime Database instances. Each row listens
     * on a child node under these references, keyed by C_ plus the document id.
     */
    val likeCountRef: DatabaseReference =
        FirebaseDatabase.getInstance("https://counts-db.example/").getReference("LikeCommentCount")
    val likeRef: DatabaseReference =
        FirebaseDatabase
            .getInstance("https://likes-db.example/")
            .getReference("Like")

    /**
     * Keyed by adapter position, not document id. An entry therefore belongs to whatever
     * confession currently sits at that position.
     */
    @JvmField
    val countMap = HashMap<Int, LikeCommentCount>()
    var selectedPosition = -1
    /**
     * Read once when the adapter is built. A sign-in later in the activity's life does not update
     * it, and a missing or id-less stored user leaves it null.
     */
    var userId = activity
        .getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
        .getString("_userData", null)
        ?.let {
            Gson().fromJson(
                it, User::class.java
            )
        }
        ?.id

    // Returns true when the reaction must not be applied; opens sign-in for users who need it
    private fun requireSignIn(): Boolean {
        // A destroyed or finishing activity blocks the reaction without opening any screen.
        return if (activity.isDestroyed || activity.isFinishing) {
            true
        } else if (activity is BaseActivity) {
            if ((activity as BaseActivity).isSignInRequired()) {
                activity.startActivity(Intent(activity, SignInActivity::class.java))
                true
            } else
                false
        } else {
            // Hosts that are not a BaseActivity always block reactions.
            true
        }
    }

    /**
     * An inner class, so holders reach the adapter's maps, references, activity and listener
     * directly.
     */
    inner class ConfessionHolder(@JvmField var binding: ConfessionItemRowLayoutBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * Both are lateinit and set on each bind. Listener callbacks that read them before the
         * first bind would throw.
         */
        lateinit var refId: String
        lateinit var model: Confession
        var countQuery: DatabaseReference? = null
        var likeQuery: DatabaseReference? = null
        val countListener: ValueEventListener
        val reactionListener: ValueEventListener
        @JvmField val adapter = this@ConfessionPagingAdapter

        @JvmField
        val menuListener =
            ConfessionMenuListener(this, this@ConfessionPagingAdapter)

        /**
         * Runs on first bind and on each counts snapshot. For example, with c = 10 and a local
         * like whose s is false, del true gives 9 and del false gives 11. A result below 0 leaves
         * c unchanged. Local likes with s set are left out because the server total is taken to
         * include them.
         */
        fun bindCount(count: LikeCommentCount) {
            val refFormat = "C_" + refId
            val like = TellingDatabase.getDatabase(TellingApplication.getInstance())
                .likeDao().getLike(refFormat)
            if (like != null && !(like.s)) {
                val times: Long
                if (like.del) {
                    count.minusReact(like.r)
                    times = count.c - 1
                } else {
                    count.addReact(like.r)
                    times = count.c + 1
                }
                if (times >= 0) {
                    count.c = times
                }
            }
            CountTexts.showComments(count, binding.timeText)
            binding.countView.updateCount(count)
            // Caches the adjusted counts at the current position, so reaction taps and later
            // rebinds start from what is shown.
            countMap[absoluteAdapterPosition] = count
            refreshReaction("C_" + this.refId)
        }

        /**
         * Reaction -1 is passed when no local like exists for the id, clearing the selection.
         */
        fun refreshReaction(refId: String) {
            binding.reactionView.selectReaction(
                TellingDatabase.getDatabase(TellingApplication.getInstance())
                    .likeDao().getLike(refId)?.r ?: -1, false
            )
        }

        init {
            // Each holder registers its own observer on the activity, so every created row's
            // listeners are released when the activity is destroyed, even if it was never
            // recycled.
            activity.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                if (event == Lifecycle.Event.ON_DESTROY) releaseQueries(this)
            })

            binding.avatarFrame.setOnClickListener(
                ClickDispatcher(1, this, this@ConfessionPagingAdapter)
            )
            countListener = object : ValueEventListener {
                override fun onCancelled(p0: DatabaseError) {}
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    // Counts are applied shortly after the change arrives
                    val boundRefId = refId
                    Handler(Looper.getMainLooper()).postDelayed({
                        if (boundRefId == refId && dataSnapshot.exists()) {
                            val count =
                                dataSnapshot.getValue(
                                    LikeCommentCount::class.java
                                )
                            if (count != null) {
                                bindCount(count)
                            }
                        }
                    }, 400)
                }
            }
            // Mirrors the user's remote like into the local database. The stored copy keeps s true
            // when the old copy had it, and new rows are inserted with s true.
            reactionListener = object : ValueEventListener {
                override fun onDataChange(dataSnapshot: DataSnapshot) {
                    if (dataSnapshot.exists()) {
                        val like = dataSnapshot.getValue(Like::class.java)
                        if (like != null) {
                            // Here the existing copy is looked up by the remote like's own i
                            // field, while the branch below looks it up by C_ plus refId.
                            val old = MetaStore.DatabaseAccess.getLike(like.i)
                            var del = true
                            if (old != null) {
                                if (old.s) {
                                    like.s = true
                                }
                                MetaStore.DatabaseAccess.getLikeDao()
                                    .update(like)
                                del = false
                            }
                            if (del) {
                                like.s = true
                                MetaStore.DatabaseAccess.getLikeDao().insert(
                                    like
                                )
                            }
                        }
                    } else {
                        val old = TellingDatabase.getDatabase(TellingApplication.getInstance())
                            .likeDao().getLike("C_" + refId)
                        if (old != null && old.s) {
                            TellingDatabase.getDatabase(TellingApplication.getInstance())
                                .likeDao().delete(old)
                        }
                    }
                }

                override fun onCancelled(p0: DatabaseError) {}
            }

            binding.reactionView.setOnReactChangeListener(object :
                ReactionView.OnReactChangeListener {
                // Inverted because requireSignIn returns true when the reaction must be blocked.
                override fun isReacted(): Boolean {
                    return !requireSignIn()
                }

                override fun onReactionChanged(react: ReactType, del: Boolean) {
                    // -1 means the holder is not bound to an adapter position, so there is no
                    // cached count to adjust.
                    if (absoluteAdapterPosition == -1)
                        return
                    // The stored like is read before the change is forwarded, so it still holds
                    // the previous reaction.
                    val like = TellingDatabase.getDatabase(TellingApplication.getInstance())
                        .likeDao().getLike("C_" + refId)
                    // Switching from one reaction to another swaps the reaction types but leaves
                    // the total c unchanged.
                    if (!del && like != null) {
                        (countMap[absoluteAdapterPosition])?.let { count ->
                            count.minusReact(like.r)
                            count.addReact(react.code)
                            binding.countView.updateCount(count)
                        }
                    } else {
                        // With cached counts, a removal drops the old reaction and c by one, and a
                        // new reaction adds one. c never goes below 0.
                        if (countMap.containsKey(absoluteAdapterPosition)) {
                            (countMap[absoluteAdapterPosition])?.let { count ->
                                val score: Long
                                if (del) {
                                    like?.let {
                                        count.minusReact(it.r)
                                    }
                                    score = count.c - 1
                                } else {
                                    count.addReact(react.code)
                                    score = count.c + 1
                                }
                                if (score >= 0) {
                                    count.c = score
                                }
                                CountTexts.showComments(
                                    count,
                                    binding.timeText
                                )
                            }
                        } else {
                            // Without cached counts the total is rebuilt from the model. For
                            // example, model.like = 3 gives 4 for a new reaction and 2 for a
                            // removal; a null model.like gives 0 either way.
                            val count =
                                LikeCommentCount.getUpdateLikeComment(
                                    "C_" + refId,
                                    model.like ?: 0L,
                                    model.comment ?: 0L,
                                    CommonUtils.Helpers.getTimeStamp()
                                )
                            val score: Long
                            if (del) {
                                like?.let {
                                    count.minusReact(it.r)
                                }
                                score = model.like?.minus(1L) ?: 0L
                            } else {
                                count.addReact(react.code)
                                score = model.like?.plus(1L) ?: 0L
                            }
                            if (score >= 0) {
                                count.c = score
                            }
                            // Cached so the next tap and the next rebind at this position start
                            // from this adjusted value.
                            countMap[absoluteAdapterPosition] = count
                            CountTexts.showComments(count, binding.timeText)
                        }
                        binding.countView.updateCount(countMap[absoluteAdapterPosition]
                        )
                    }
                    // The listener is notified on every path that passes the position check, after
                    // the local counts have been updated.
                    listener.onReactionChanged(
                        react,
                        del,
                        "C_" + refId
                    )
                }
            })
            binding.rightContainer.setOnClickListener(ActionClickListener(this, 2))
            binding.footerRow.setOnClickListener(FilterClickListener(this, 1))
        }
    }

    companion object {
        const val VIEW_TYPE = 0

        /** requireSignIn under the static form the menu listener calls it by. */
        fun requireSignIn(adapter: ConfessionPagingAdapter): Boolean = adapter.requireSignIn()
    }

    interface ConfessionListener {
        fun onReactionChanged(react: ReactType, del: Boolean, confessionId: String)
        /**
         * Implementers may override either name. onStateChanged forwards to onLoadStateChanged,
         * whose default does nothing.
         */
        fun onStateChanged(state: LoadingState) = onLoadStateChanged(state)
        fun onViewTypeClicked(item: ViewTypeModel)
        fun onViewTypeAction(item: ViewTypeModel)
        fun onUserClicked(uid: String)
        fun onConfessionOpened(position: String, newConfession: Confession)

        // The name the home confessions tab's own code overrides instead of onStateChanged.
        fun onLoadStateChanged(state: LoadingState) {}
    }
}

// The name this adapter's first-commit code uses for the row's reaction label.
private val ConfessionItemRowLayoutBinding.reactViewText: TextView get() = dateText
