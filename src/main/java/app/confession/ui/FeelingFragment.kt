/*
 * Shows a paged list of Feeling documents from the Firestore "Feelings" collection, ordered
 * descending by "ut" or "ct" and, unless a preference allows it, limited to documents whose "adt"
 * is false. onCreateView wires the binding, the tag sheet and a FeelingPagingAdapter built from
 * createOptions. The adapter listens only between onResume and onPause. Each later resume calls
 * refreshFeeds, which reads the shared CommonUtils flags to either rebuild the query or rebind
 * changed rows. Adapter callbacks drive the loading visuals, open the detail screen and store
 * reactions locally and through the dashboard's service.
 */
package app.confession.ui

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
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.Query
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.content.CommonUtils
import app.content.MediaCatalog
import app.content.MetaStore
import app.databinding.RefreshListBinding
import app.ui.listener.ClickDispatcher2
import app.ui.listener.MenuClickListener
import reaction.ReactType
import refresh.RefreshListener
import selection.TagSelectListener
import ui.ActionClickListener
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import `in`.telling.ly.model.Feeling
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.Tags
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import java.util.Locale

class FeelingFragment: BaseFragment(), FeelingPagingAdapter.FeedActionListener {

    lateinit var binding: RefreshListBinding
    lateinit var mItemsCollection: CollectionReference
    @JvmField
    var adapter: FeelingPagingAdapter?=null
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * When false, createOptions orders by "ut"; when true, it orders by "ct". The value is only
     * read when options are rebuilt.
     */
    @JvmField
    var useUpdatedSort=false
    @JvmField
    var hasPendingReset=false
    /**
     * Lets the first onResume skip refreshFeeds, because onCreateView has just built fresh
     * options.
     */
    var isFirstResume=true
    /**
     * Both flags are reset by refreshFeeds whenever it rebuilds the query.
     */
    @JvmField
    var needsReload=false
    @JvmField
    var initialLoad=true
    @JvmField
    var tags= ArrayList<Tags>()

    companion object{
        const val FILTER_NONE: Int = 0
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?)
             = DataBindingUtil.inflate<RefreshListBinding>(inflater, R.layout.fragment_feeling, container, false).apply {
        // binding and mItemsCollection must be set first, because setupTags reads binding and
        // createOptions reads mItemsCollection further down this block.
        binding=this
        mItemsCollection= firestore.collection("Feelings")
        // The button stays hidden until onLoadStateChanged reports state 2.
        floatingButton.hide()
        sheetBehavior=BottomSheetBehavior.from(tagSheetLayout.bottomSheetContainer)
        footerBinding.tagText.text="Apply Sort/Filter"
        tagSheetLayout.extraOptions.visibility=View.GONE
        tagSheetLayout.sortButton.visibility=View.VISIBLE
        tagSheetLayout.sortLayout.visibility=View.VISIBLE
        recyclerView.layoutManager= LinearLayoutManager(requireContext())
        recyclerView.setHasFixedSize(false)
        // Keeps up to 20 off-screen rows bound, so scrolling back does not rebind them.
        recyclerView.setItemViewCacheSize(20)
        // Pull-to-refresh stays off until a load finishes (state 2) or fails (state 4) while the
        // list or animation is switched.
        swipeRefresh.isEnabled=false
        recyclerView.onFlingListener=FlingVelocityClamp(this@FeelingFragment)
        // If the fragment is detached, adapter stays null and the RecyclerView gets no adapter.
        adapter=activity?.let {activity->
            FeelingPagingAdapter(activity, createOptions() ,this@FeelingFragment)
        }
        recyclerView.adapter=adapter
        recyclerView.addOnScrollListener(FeelingScrollListener(this@FeelingFragment))
        setupTags(false)
        swipeRefresh.setOnRefreshListener(RefreshListener(this@FeelingFragment))
        floatingButton.setOnClickListener(ActionClickListener(this@FeelingFragment, 5))
        tagSheetLayout.sortButton.setOnClickListener(ClickDispatcher2(this@FeelingFragment, 6))
        footerBinding.allSort.setOnClickListener(MenuClickListener(this@FeelingFragment, 6))
        tagSheetLayout.applyButton.setOnClickListener(ClickDispatcher(this@FeelingFragment, 6))
        sheetBehavior.addBottomSheetCallback(SheetStateCallback2(this@FeelingFragment))
    }.root

    override fun onPause() {
        super.onPause()
        adapter?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        logScreenView("Feeling List Screen")
        adapter?.startListening()
        // refreshFeeds runs before isListEmpty is cleared below, so it still sees a flag that was
        // set while this screen was paused.
        if(!isFirstResume) refreshFeeds()
        isFirstResume=false
        CommonUtils.isListEmpty=false
    }

    fun refreshFeeds(){
        // Rebuilding the options discards the loaded pages and rereads the sort flag and the adult
        // preference. The else branch only refreshes rows already loaded.
        if(CommonUtils.isListEmpty){
            setupTags(true)
            binding.swipeRefresh.isRefreshing=true
            needsReload=false
            initialLoad=true
            adapter?.updateOptions(createOptions())
            CommonUtils.isListEmpty=false
        }else adapter?.let {adapter->
            // Rebind the rows whose document id is in the pending set
            var idx=0
            // A null currentList is treated as empty, so nothing is rebound. Example: the rows
            // have ids a, b, c and pendingNames holds "b", so only position 1 is notified.
            for(item in adapter.currentList?: arrayListOf<DocumentSnapshot>()){
                if(CommonUtils.pendingNames.contains(item.id)){
                    adapter.notifyItemChanged(idx)
                }
                idx++
            }
        }
    }

    fun setupTags(reset:Boolean){
        val tagsList=ArrayList<Tags>()
        // Each catalog tag becomes a Tags entry with a '#' prefix and upper-case text under the
        // device locale, so "calm" shows as "#CALM", unselected.
        for(tag in MediaCatalog.getTags("Feeling")) tagsList.add(
            Tags(tag,"#"+ tag.uppercase(Locale.getDefault()),false))
        binding.tagSheetLayout.tagView.setTags(tagsList)
        // A reset clears any selection, which is null-safe, and lays the tags out again. Without a
        // reset, the new list is only assigned.
        if(reset){
            binding.tagSheetLayout.tagView.ready=true
            binding.tagSheetLayout.tagView.selectedIds?.clear()
            binding.tagSheetLayout.tagView.layoutTags()
        }
        binding.tagSheetLayout.tagView.defaultColumns=10
        binding.tagSheetLayout.tagView.setOnTagSelectListener(TagSelectListener(this, 5))
    }
    fun createOptions(): FirestorePagingOptions<Feeling>{
        val context = activity
        val orderTag=if(!useUpdatedSort) "ut" else "ct"
        // Adult posts are only listed when enabled in the preferences
        val adultEnable= context != null && context.getSharedPreferences("_PREFERENCE", 0)
            .getBoolean("ADULT_CONTENT_ENABLE", false)
        val query=if(adultEnable){
            mItemsCollection.orderBy(orderTag, Query.Direction.DESCENDING)
        } else mItemsCollection
            .whereEqualTo("adt", false)
            .orderBy(orderTag, Query.Direction.DESCENDING)
        // Example: the first request asks for 24 items, three pages of 8. Later pages of 8 are
        // fetched once scrolling comes within 5 items of the loaded end. With placeholders off,
        // unloaded rows take no space.
        val config=PagedList.Config.Builder().setEnablePlaceholders(
            false).setPageSize(
            8).setPrefetchDistance(5).setInitialLoadSizeHint(24).build()
        return FirestorePagingOptions.Builder<Feeling>().setQuery(query, config, Feeling::class.java).build()
    }

    override fun onFeelingClick(ref: String, item: Feeling) {
        activity?.let { feelingActivity->
            val intent= Intent(feelingActivity, CommentDetailActivity::class.java)
            // The id is written onto the model before it is parcelled, so the detail screen
            // receives it together with the reference.
            item.id=ref
            val extras= Bundle()
            extras.putString("COMMENT_DETAIL_TYPE", "#COMMENT_FEELING")
            extras.putString("DETAIL_REF_KEY", ref)
            extras.putParcelable("DETAIL_MODEL_KEY", item)
            intent.putExtras(extras)
            feelingActivity.startActivity(intent)
        }
    }

    override fun onLoadStateChanged(state: LoadingState) {
        // The ordinals follow FirebaseUI's LoadingState order: 0 initial loading, 2 loaded, 3
        // finished, 4 error. Ordinal 1, loading more, has no branch. The animation is only shown
        // at 0 if no pull-to-refresh spinner is already running.
        when (state.ordinal) {
            0 -> {
                if (!binding.swipeRefresh.isRefreshing) {
                    binding.lottieView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.lottieView.playAnimation()
                }
            }
            2 -> {
                binding.floatingButton.show()
                // The list, swipe refresh and animation are only switched once, on the first load
                // after the animation was shown.
                if (binding.recyclerView.visibility == View.GONE) {
                    binding.swipeRefresh.isEnabled = true
                    binding.lottieView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.lottieView.cancelAnimation()
                }
                if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing =
                    false
            }
            3 -> {
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.lottieView.visibility = View.GONE
                    binding.lottieView.cancelAnimation()
                }
            }
            4 -> {
                if (binding.swipeRefresh.isRefreshing) binding.swipeRefresh.isRefreshing = false
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.swipeRefresh.isEnabled = true
                    binding.lottieView.visibility = View.GONE
                    binding.lottieView.cancelAnimation()
                }
            }
        }
    }

    override fun onReactionChanged(react: ReactType, remove: Boolean, refId: String) {
        activity?.let {activity ->
            if((activity as DashboardActivity).serviceBound) {
                val like = Like(refId, react.code)
                if (remove) {
                    // Removing marks the stored like as deleted and as not synced, then saves it
                    // through the group DAO before the service is asked to remove it. If no like
                    // is stored for refId, nothing happens.
                    val loaded = LikeDao.findLike(refId)
                    loaded?.apply {
                        del = true
                        s = false
                        TellingDatabase.Provider
                            .getDatabase(TellingApplication.getInstance())
                            .groupDao().update(this)
                        activity.generalService?.removeLike(this)
                    }
                } else {
                    // A new like carries the device id. If a like already exists for refId, the
                    // new one is inserted with s set to false.
                    like.d = CommonUtils.getAndroidId(activity)
                    if(MetaStore.getLike(refId)!=null){
                        like.s=false
                        MetaStore.getLikeDao().insert(like)
                    } else {
                        MetaStore.getLikeDao().insert(like)
                    }
                    activity.generalService?.saveLike(like)
                }
            }
        }
    }

    override fun onCommentClick(refId: String) {
        (activity as BaseActivity).reportUser(refId)
    }
}

// The names this screen's first-commit code uses for the tag sheet binding fields.
private val RefreshListBinding.tagSheetLayout: app.databinding.TagFilterBinding get() = footerBinding
/**
 * Each of these getters reads a binding field under another name: sortButton is doneButton,
 * sortLayout is filterSortContainer, applyButton is recentSort, tagView is tagsViewLayout and
 * extraOptions is fakeView.
 */
private val app.databinding.TagFilterBinding.sortButton: android.widget.TextView get() = doneButton
private val app.databinding.TagFilterBinding.sortLayout: android.widget.RelativeLayout get() = filterSortContainer
private val app.databinding.TagFilterBinding.applyButton: android.widget.TextView get() = recentSort
private val app.databinding.TagFilterBinding.tagView: `in`.telling.ly.helper.tags.TagViewLayout get() = tagsViewLayout
private val app.databinding.TagFilterBinding.extraOptions: android.view.View get() = fakeView
/**
 * Only assigns the list. setupTags calls layoutTags itself when it resets.
 */
private fun `in`.telling.ly.helper.tags.TagViewLayout.setTags(list: List<Tags>) { tags = list }
private fun `in`.telling.ly.helper.tags.TagViewLayout.setOnTagSelectListener(l: app.tags.ui.OnTagSelectedListener) { onTagSelectListener = l }
// The like DAO under the name this screen's first-commit code calls it by.
private val LikeDao: app.comment.LikeDao get() = MetaStore.getLikeDao()
