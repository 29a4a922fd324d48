/*
 * Shows a paged Firestore feed of confessions, choosing its query from the ViewTypeModel passed in
 * the fragment arguments. onCreateView must run first. It sets the lateinit collection and
 * binding, builds the paging adapter from createOptions, fills the tag sheet from the stored
 * interest tags and wires the listeners. The adapter then calls back through the
 * ConfessionListener overrides. Loading states switch between the loader, the list and
 * pull-to-refresh. Opening a confession starts the detail screen. Reactions are written to the
 * local like store and passed to the host activity's service. onResume and onPause start and stop
 * the adapter's listening.
 */
package app.confession.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.paging.PagedList
import androidx.recyclerview.widget.LinearLayoutManager
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.Query
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.databinding.BaseCardLayoutBinding
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import app.content.CommonUtils
import app.content.MetaStore.DatabaseAccess
import app.tasks.PagingTask
import app.ui.listener.ActionClickListener
import app.ui.listener.FilterClickListener
import app.ui.listener.ClickDispatcher2 as SortClickListener
import app.tags.TagSelectListener
import reaction.ReactType
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.Tags
import `in`.telling.ly.model.homemodel.ViewType
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.MoreConfessionActivity
import `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import org.json.JSONArray
import java.util.Locale

class ConfessionListFragment : BaseFragment(),
    ConfessionPagingAdapter.ConfessionListener {

    /**
     * Root of every query built in createOptions and defaultQuery. It is assigned in onCreateView
     * before createOptions runs; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mItemsCollection: CollectionReference

    lateinit var binding: BaseCardLayoutBinding
    /**
     * Stays true until the end of the first onResume.
     */
    var firstResume: Boolean = true
    @JvmField
    var adapter: ConfessionPagingAdapter? = null
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    @JvmField
    var viewTypeModel: ViewTypeModel? = null

    /**
     * Set to true together with defaultQueryUsed whenever defaultQuery builds the query; nothing
     * in this class sets either back to false.
     */
    @JvmField
    var fallbackQueryUsed: Boolean = false

    @JvmField
    var defaultQueryUsed: Boolean = false
    @JvmField
    var autoSelectTags: Boolean = true
    @JvmField
    var scrollBlocked :Boolean=false

    /**
     * Filled in onCreateView with the interest tags that equal viewTypeModel.tag exactly, case
     * included.
     */
    @JvmField
    var matchingTags: ArrayList<Tags> = ArrayList()

    companion object {
        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_confession, container, false)

        // Null when no "DATA" argument was given; createOptions then uses the adt-false feed
        // ordered by ct.
        viewTypeModel = arguments?.getParcelable("DATA")

        mItemsCollection = firestore.collection("Confessions")

        // Kept hidden until onStateChanged sees the first loaded page.
        binding.filterActionButton.hide()

        // Initialize the BottomSheetBehavior.
        sheetBehavior = BottomSheetBehavior.from(binding.tagSheetLayout.bottomSheetContainer)


        binding.tagSheetLayout.run {
            sortFilterTitle.text = "Apply Sort/Filter"
            clearButton.visibility = View.GONE
            filterButton.visibility = View.VISIBLE
            footer.visibility = View.VISIBLE
        }

        context
        binding.cardLayoutRecyclerView.run {
            layoutManager = LinearLayoutManager(context)
            setHasFixedSize(false)
        }

        // Pull-to-refresh stays off until the first load succeeds or fails, and onStateChanged
        // turns it back on.
        binding.swipeRefreshLayout.isEnabled = false

        binding.cardLayoutRecyclerView.onFlingListener = PanelFlingListener(this)

        // If activity is null, adapter stays null, so later calls go through ?. and do nothing.
        adapter = activity?.run {
            // Inside run, this is the activity, and the fragment is passed as the listener, so
            // adapter events reach the overrides below. createOptions reads mItemsCollection and
            // viewTypeModel, which is why both are assigned above.
            ConfessionPagingAdapter(this, createOptions(), this@ConfessionListFragment)
        }
        binding.cardLayoutRecyclerView.adapter = adapter

        binding.cardLayoutRecyclerView.addOnScrollListener(ConfessionScrollListener(this@ConfessionListFragment))

        val tagList = ArrayList<Tags>()

        // The stored value must be a JSON array of strings, or JSONArray below throws
        // JSONException. With no activity or no stored value, the 14 built-in tag names are used.
        val interestTags = activity?.run {
            getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE).getString("INTEREST_TAGS", null)
        } ?:"[\"Alone\",\"Anger\",\"Confused\",\"Despair\",\"Family\",\"Fear\",\"Guilt\",\"Hate\",\"Jealousy\",\"Love\",\"Relationships\",\"Revenge\",\"Spouse\",\"Work\"]"


        val jsonarray = JSONArray(interestTags)
        val tagData = ArrayList<String>()
        for (i in 0 until jsonarray.length()) {
            // Each tag is uppercased here, e.g. "Love" becomes "LOVE".
            tagData.add(jsonarray.getString(i).uppercase(Locale.getDefault()))
        }
        tagData.forEach { tag ->
            val hashTag = tag.let { "#${it.uppercase(Locale.getDefault())}" }
            // Marked selected when it equals viewTypeModel.tag ignoring case, so "love" selects
            // "LOVE"; with no model, nothing is selected.
            val tags = Tags(tag, hashTag, tag.equals(viewTypeModel?.tag, true))
            // This comparison is case-sensitive, so only a viewTypeModel.tag that is already
            // uppercase, such as "LOVE", adds the tag to matchingTags.
            if(tag.equals(viewTypeModel?.tag,false)){
                matchingTags.add(tags)
            }
            tagList.add(tags)
        }

        binding.tagSheetLayout.tagLayout.run {

            setTags(tagList)
            defaultColumns = 10
            setOnTagSelectListener(TagSelectListener(this@ConfessionListFragment, 8))

        }


        binding.swipeRefreshLayout.
        setOnRefreshListener(PagingTask(this@ConfessionListFragment, 7))

        binding.filterActionButton.setOnClickListener(ActionClickListener(this@ConfessionListFragment, 4))

        binding.tagSheetLayout.filterButton.setOnClickListener(
            FilterClickListener(
                this@ConfessionListFragment, 2
            )
        )

        binding.tagBottomSheetLayout.allSort.setOnClickListener(ui.ActionClickListener(this, 4))

        binding.tagSheetLayout.sortButton.setOnClickListener(
            SortClickListener(this@ConfessionListFragment, 5)
        )

        sheetBehavior.addBottomSheetCallback(PanelSheetCallback(this@ConfessionListFragment))


        return binding.root

    }



    /**
     * Builds the adt-false query ordered newest ct first and records that the default was chosen.
     * The null-model branch of createOptions builds the same query without setting these flags.
     */
    fun defaultQuery(): Query {
        fallbackQueryUsed = true
        defaultQueryUsed = true
        return mItemsCollection.whereEqualTo(
            "adt",
            false,
        ).orderBy("ct", Query.Direction.DESCENDING)
    }

    /**
     * Maps viewTypeModel.type to a query, always sorted descending: recent sorts by ct, while
     * trending, tag, country and NSFW sort by ut. Tag and country fall back to defaultQuery when
     * their value is null, and so does any type not listed.
     */
    fun createOptions(): FirestorePagingOptions<Confession> {
        lateinit var query: Query

        if (viewTypeModel == null) {
            query = mItemsCollection.whereEqualTo("adt", false).orderBy("ct", Query.Direction.DESCENDING)
        } else {
            when (viewTypeModel?.type) {
                ViewType.RECENT_DATA -> {
                    query = defaultQuery()
                }
                ViewType.TRENDING_DATA -> {
                    query = mItemsCollection.whereEqualTo("adt", false).orderBy("ut", Query.Direction.DESCENDING)
                }
                ViewType.TAG_DATA -> {
                    query = if (viewTypeModel?.tag != null) {
                        mItemsCollection
                            .whereEqualTo("adt", false)
                            .whereArrayContains(
                                "tag",
                                viewTypeModel?.tag!!
                            )
                            .orderBy("ut", Query.Direction.DESCENDING)
                    } else {
                        defaultQuery()
                    }
                }
                ViewType.COUNTRY_DATA -> {
                    query = if (viewTypeModel?.country != null) {
                        mItemsCollection
                            .whereEqualTo("adt", false)
                            .whereEqualTo(
                                "cc",
                                viewTypeModel?.country!!
                            )
                            .orderBy("ut", Query.Direction.DESCENDING)
                    } else {
                        defaultQuery()
                    }
                }
                ViewType.NSFW_DATA -> {
                    // The only branch that asks for adt equal to true.
                    query = mItemsCollection.whereEqualTo("adt", true).orderBy("ut", Query.Direction.DESCENDING)
                }
                else -> {
                    query = defaultQuery()
                }
            }
        }

        // The first load asks for 24 items (three pages of 8). Later pages load 8 at a time once
        // the user is within 5 items of the end. Without placeholders, the list counts only loaded
        // items.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8)
            .setPrefetchDistance(5).setInitialLoadSizeHint(24).build()

        return FirestorePagingOptions.Builder<Confession>()
                .setQuery(query, config, Confession::class.java)
                .build()
    }

    override fun onViewTypeClicked(model: ViewTypeModel) {

    }

    override fun onViewTypeAction(model: ViewTypeModel) {

    }

    /**
     * Needs the host to be a BaseActivity; with a null or different host, the cast throws.
     */
    override fun onUserClicked(userId: String) {
        (activity as BaseActivity)
            .reportUser(userId)
    }

    override fun onConfessionOpened(entityRef: String, model: Confession) {
        val context = activity

        // With no attached activity, the tap is ignored.
        if(context!=null) {
            beforeOpenDetail()
            // The document id is copied into the model, so the detail screen gets it inside the
            // parcel as well as under "_KEY".
            model.id = entityRef

            val intent = Intent(context, ConfessionDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("_KEY", entityRef)
            bundle.putParcelable("_MODEL", model)
            intent.putExtras(bundle)

            context.startActivity(intent)
        }
    }

    /**
     * Needs the host to be a MoreConfessionActivity, since the cast throws otherwise, and does
     * nothing until that activity reports bound.
     */
    override fun onReactionChanged(reaction: ReactType, removeReaction: Boolean, postRef: String) {
        val activity = activity

        if(activity != null) {

            val activity2 = (activity) as MoreConfessionActivity
            if (activity2.bound) {
                var changeDataSet = false

                val like = Like(postRef, reaction.value)

                if (removeReaction) {
                    // Null when no like is stored for postRef; run is then skipped and nothing is
                    // removed locally or from the service.
                    var likeTemp = LikeDao.findByRefId(postRef)

                    likeTemp?.run {
                        // The stored row is kept but flagged as deleted and not set, then updated
                        // and passed to removeLike.
                        setDel(true)
                        setS(false)

                        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance())
                            .groupDao().update(this)

                        activity2.service?.removeLike(this)
                    }

                } else {
                    // A new reaction carries this device's Android id.
                    like.setD(CommonUtils.getAndroidId(activity))

                    // An existing like is stored again as not set
                    if (DatabaseAccess.getLike(postRef) != null) {
                        changeDataSet = true

                        like.setS(false)
                        DatabaseAccess.getLikeDao().insert(like)
                    }

                    // changeDataSet makes sure exactly one insert happens, whether or not a like
                    // already existed.
                    if (!changeDataSet) DatabaseAccess.getLikeDao().insert(like)

                    // Saved through the service in both cases; if the service is null, only the
                    // local store changes.
                    activity2.service?.saveLike(like)
                }

            }
        }
    }

    override fun onStateChanged(state: LoadingState) {

        // Branches follow the ordinal of the paging load state
        when (state.ordinal) {

            // Ordinal 0 is LOADING_INITIAL in FirebaseUI's LoadingState. Ordinal 1, LOADING_MORE,
            // has no branch and changes nothing.
            0 -> {
                // The full-screen loading animation is skipped while swipeRefreshLayout is refreshing.
                if(!binding.swipeRefreshLayout.isRefreshing) {
                    binding.loadingAnimation.visibility   =         View.VISIBLE
                    binding.cardLayoutRecyclerView.visibility = View.GONE

                    binding.loadingAnimation.playAnimation()
                }
            }
            // LOADED: while the list is still hidden, swaps the loader for the list and enables
            // pull-to-refresh. Every time, it shows the filter button and ends any refresh
            // spinner.
            2 -> {
                binding.filterActionButton.show()

                if (binding.cardLayoutRecyclerView.visibility == View.GONE) {
                    binding.swipeRefreshLayout.isEnabled = true

                    binding.loadingAnimation.visibility   = View.GONE
                    binding.cardLayoutRecyclerView.visibility = View.VISIBLE

                    binding.loadingAnimation.cancelAnimation()
                }

                if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.setRefreshing(false)
            }
            // FINISHED: only stops the loader; list visibility and pull-to-refresh are left as
            // they are.
            3 -> {
                if (binding.loadingAnimation.visibility == View.VISIBLE) {
                    binding.loadingAnimation.visibility   =         View.GONE

                    binding.loadingAnimation.cancelAnimation()
                }
            }
            // ERROR: ends any refresh, and if the loader was still showing it re-enables
            // pull-to-refresh, so the user can retry by pulling.
            4 -> {
                if (binding.swipeRefreshLayout.isRefreshing) binding.swipeRefreshLayout.setRefreshing(false)

                if (binding.loadingAnimation.visibility == View.VISIBLE) {
                    binding.swipeRefreshLayout.isEnabled = true

                    binding.loadingAnimation.visibility   =         View.GONE

                    binding.loadingAnimation.cancelAnimation()
                }
            }
        }
    }


    override fun onPause() {
        super.onPause()
        // Paired with startListening in onResume, so the adapter receives updates only between the two.
        adapter?.stopListening()
    }

    override fun onResume() {
        super.onResume()

        trackScreen("Confession List Screen")

        adapter?.startListening()

        // onReturnToScreen runs on every onResume call except the first.
        if(!firstResume){
            onReturnToScreen()
        }

        firstResume = false
    }

}

// The names this screen's first-commit code uses for the tag sheet's fields and its tag view's setters.
private val app.databinding.TagFilterBinding.sortFilterTitle: android.widget.TextView get() = tagText
private val app.databinding.TagFilterBinding.clearButton: View get() = fakeView
private val app.databinding.TagFilterBinding.filterButton: android.widget.TextView get() = doneButton
private val app.databinding.TagFilterBinding.footer: android.widget.RelativeLayout get() = filterSortContainer
private val app.databinding.TagFilterBinding.sortButton: android.widget.TextView get() = recentSort
/**
 * Setter-style wrappers over the tags and onTagSelectListener properties, used by the tagLayout
 * block in onCreateView.
 */
private fun `in`.telling.ly.helper.tags.TagViewLayout.setTags(list: List<Tags>) { tags = list }
private fun `in`.telling.ly.helper.tags.TagViewLayout.setOnTagSelectListener(l: app.tags.ui.OnTagSelectedListener) { onTagSelectListener = l }
// The like DAO and its lookup under the names this screen's first-commit code calls them by.
private val LikeDao: app.comment.LikeDao get() = DatabaseAccess.getLikeDao()
/**
 * Looks the like up by the post reference; a null result means no like is stored for that post.
 */
private fun app.comment.LikeDao.findByRefId(refId: String): Like? = getById(refId)
