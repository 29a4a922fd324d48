/*
 * Shows a paged list of discussions from the Firestore "Discussions" collection, with a bottom
 * sheet of tags for sorting and filtering. onCreateView wires the views and listeners and builds
 * the adapter from createOptions, which reads the adult-content preference and sortByCreated. The
 * adapter reports load states back through onLoadingState, which switches between the loading
 * animation, the list and the swipe refresh. Each resume after the first calls refreshData, which
 * either rebuilds the query after a search or re-binds rows whose ids are pending. Reactions are
 * saved to local storage and passed to the dashboard's general service only while that service is
 * bound.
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
import app.content.CommonUtils
import app.content.MediaCatalog
import app.content.MetaStore
import app.databinding.SwipeListBinding
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.LoadingState as LoadState
import com.google.firebase.firestore.CollectionReference as CollectionHolder
import com.google.firebase.firestore.Query
import reaction.ReactType
import app.ui.dispatch.RefreshDispatcher
import app.ui.dispatch.TagSelectDispatcher
import app.ui.listener.ActionClickListener
import app.ui.listener.ClickDispatcher
import app.ui.listener.FilterClickListener
import app.ui.listener.MenuClickListener2
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import `in`.telling.ly.model.Discussion
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.Tags
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import java.util.Locale

class DiscussionFragment : BaseFragment(), DiscussionPagingAdapter.DiscussionActionListener {

    companion object {
        const val INITIAL_POSITION = 0
    }

    /**
     * When true, createOptions orders by "ct"; otherwise it orders by "ut". Both orders are newest
     * first.
     */
    @JvmField
    var sortByCreated: Boolean = false
    @JvmField
    var filterChanged: Boolean = false
    /**
     * Lets onResume skip refreshData on the first resume, because onCreateView has just given the
     * adapter fresh options.
     */
    var firstResume: Boolean = true
    /**
     * refreshData sets this to false when it rebuilds the query.
     */
    @JvmField
    var pendingRefresh: Boolean = false
    /**
     * refreshData sets this to true when it rebuilds the query.
     */
    @JvmField
    var shouldReload: Boolean = true

    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    /**
     * Stays null if the fragment had no activity in onCreateView, so every use goes through a safe
     * call.
     */
    @JvmField
    var adapter: DiscussionPagingAdapter? = null
    @JvmField
    var tags: ArrayList<Tags> = arrayListOf()
    lateinit var binding: SwipeListBinding
    /**
     * createOptions reads this, so it must be assigned before any createOptions call.
     */
    lateinit var mItemsCollection: CollectionHolder

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup?, savedState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_discussion, parent, false)

        // Set before the adapter is built below, because building it calls createOptions, which
        // would otherwise hit an uninitialized lateinit.
        mItemsCollection = firestore.collection("Discussions")
        // Kept hidden until the first LOADED state shows it.
        binding.addButton.hide()
        sheetBehavior = BottomSheetBehavior.from(binding.tagSheetLayout.bottomSheetContainer)
        binding.tagSheetLayout.applyLabel.text = "Apply Sort/Filter"
        // Configures the shared tag sheet for this screen: the sort button and filter section are
        // shown, and the other section is hidden.
        binding.tagSheetLayout.hiddenSection.visibility = View.GONE
        binding.tagSheetLayout.sortButton.visibility = View.VISIBLE
        binding.tagSheetLayout.filterSection.visibility = View.VISIBLE

        val recycler = binding.recyclerView
        recycler.layoutManager = LinearLayoutManager(context)
        recycler.setHasFixedSize(false)
        recycler.setItemViewCacheSize(20)
        // Disabled until a load finishes. LOADED re-enables it only when the list was hidden, and
        // ERROR re-enables it only when the animation was showing.
        binding.swipeRefresh.isEnabled = false

        recycler.onFlingListener = SheetFlingLimiter(this)

        adapter = activity?.let {
            DiscussionPagingAdapter(it, createOptions(), this)
        }

        recycler.adapter = adapter

        val scrollListener = DiscussionScrollListener(this)

        recycler.addOnScrollListener(scrollListener)
        // Fills the tag view without clearing any selection.
        setupTags(false)

        binding.swipeRefresh.setOnRefreshListener(
            RefreshDispatcher(
                this,
                7
            )
        )
        binding.addButton.setOnClickListener(
            MenuClickListener2(
                this,
                6
            )
        )

        binding.tagSheetLayout.sortButton.setOnClickListener(ClickDispatcher(this, 6))
        binding.emptyState.allSort.setOnClickListener(ActionClickListener(this, 5))
        binding.tagSheetLayout.applyButton.setOnClickListener(FilterClickListener(this, 3))
        sheetBehavior.addBottomSheetCallback(
            SheetStateCallback(
                this
            )
        )

        return binding.root
    }

    fun createOptions(): FirestorePagingOptions<Discussion> {
        // If the activity or the key is missing, this falls back to false, so the adult filter
        // applies.
        val isAdultEnabled =
            activity?.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                ?.getBoolean("ADULT_CONTENT_ENABLE", false) ?: false
        // With the preference off, only documents whose "adt" field equals false are queried.
        var query = if (isAdultEnabled) {
            mItemsCollection
        } else {
            mItemsCollection.whereEqualTo("adt", false)
        }

        query = if (sortByCreated) {
            query.orderBy("ct", Query.Direction.DESCENDING)
        } else {
            query.orderBy("ut", Query.Direction.DESCENDING)
        }

        // Loads pages of 8 without placeholders, fetching the next page when 5 items remain. The
        // first load asks for 24 items, which is three pages.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8)
            .setPrefetchDistance(5).setInitialLoadSizeHint(24).build()

        return FirestorePagingOptions.Builder<Discussion>().setQuery(query, config, Discussion::class.java).build()
    }

    /**
     * Called on every resume after the first, either to reload after a search or to refresh the
     * rows that changed.
     */
    fun refreshData() {
        // A search rebuilds the whole query and shows the refresh spinner. The spinner is cleared
        // later by onLoadingState on LOADED or ERROR.
        if (CommonUtils.isSearchActive) {
            setupTags(true)
            binding.swipeRefresh.isRefreshing = true
            pendingRefresh = false
            shouldReload = true
            adapter?.updateOptions(createOptions())
            // Cleared so that the next refresh takes the pending-row path instead of reloading
            // again.
            CommonUtils.isSearchActive = false
        } else {
            // Notify the rows whose ids are pending
            adapter?.let { adapterInstance ->
                adapterInstance.currentList?.forEachIndexed { index, item ->
                    val feeling_id = item.id
                    // Only rows whose ids are in the shared pending set are re-bound; the query is
                    // not reloaded.
                    if (CommonUtils.pendingNames.contains(feeling_id)) {
                        adapterInstance.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Builds one unselected tag for each name listed under "Ask Question", labelled with "#" and
     * the name in upper case for the default locale, so "love" becomes "#LOVE". When selectClear
     * is true, the view's selected ids are cleared and the tags are laid out again.
     */
    fun setupTags(selectClear: Boolean) {
        val cache = ArrayList<Tags>()
        val tagsFetched = MediaCatalog.getTagNames("Ask Question")
        for (tag in tagsFetched) {
            cache.add(
                Tags(tag, "#" + tag.uppercase(Locale.getDefault()), false)
            )
        }
        binding.tagSheetLayout.tagView.setTags(cache)

        if (selectClear) {
            binding.tagSheetLayout.tagView.ready = true
            binding.tagSheetLayout.tagView.selectedIds?.clear()
            binding.tagSheetLayout.tagView.layoutTags()
        }

        // Sets the layout's default column count to 10.
        binding.tagSheetLayout.tagView.defaultColumns = 10
        binding.tagSheetLayout.tagView.setOnTagSelectListener(
            TagSelectDispatcher(
                this,
                5
            )
        )
    }

    /**
     * Hands the reference id to the hosting activity's reportUser.
     */
    override fun onError(refId: String) {
        (this.activity as BaseActivity).reportUser(refId)
    }

    /**
     * Only the four states below change the UI; any other state is ignored.
     */
    override fun onLoadingState(state: LoadState) {
        when (state) {
            LoadState.LOADING_INITIAL -> {
                // The full-screen animation is skipped when the swipe refresh is running, leaving
                // the list visible.
                if (!binding.swipeRefresh.isRefreshing) {
                    // Hides the list while the first page loads.
                    binding.loadingAnimation.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.loadingAnimation.playAnimation()
                }
            }

            LoadState.LOADED -> {
                binding.addButton.show()
                // Only the first successful load after the animation swaps the list back in and
                // enables pull-to-refresh. Later pages leave the views as they are.
                if (binding.recyclerView.visibility == View.GONE) {
                    binding.swipeRefresh.isEnabled = true
                    binding.loadingAnimation.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.loadingAnimation.cancelAnimation()
                }

                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }
            }

            // Only stops the animation; the list's visibility is left unchanged.
            LoadState.FINISHED -> {
                if (binding.loadingAnimation.visibility == View.VISIBLE) {
                    binding.loadingAnimation.visibility = View.GONE
                    binding.loadingAnimation.cancelAnimation()
                }
            }

            // Stops the spinner and, if the first load failed, removes the animation so the user
            // can pull to retry.
            LoadState.ERROR -> {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.isRefreshing = false
                }

                if (binding.loadingAnimation.visibility == View.VISIBLE) {
                    binding.swipeRefresh.isEnabled = true
                    binding.loadingAnimation.visibility = View.GONE
                    binding.loadingAnimation.cancelAnimation()
                }
            }

            else -> {}
        }
    }

    /**
     * Nothing is saved unless the DashboardActivity's service is bound. A removal needs an
     * existing stored like, which is flagged as deleted and unsynced, written back, and passed to
     * removeLike. An addition gets the device's Android id and is inserted, then passed to
     * saveLike.
     */
    override fun onReactionChanged(react: ReactType, isRemoved: Boolean, refId: String) {
        this.activity?.let { context ->
            val activity = (context as DashboardActivity)
            if (activity.serviceBound) {
                val like = Like(refId, react.value)
                if (isRemoved) {
                    LikeDao.findLike(refId)?.let { l ->
                        l.apply {
                            del = true
                            s = false
                        }

                        val dbInst = TellingDatabase.getDatabase(
                            TellingApplication.getInstance()
                        )
                        dbInst.groupDao().update(l)
                        activity.generalService?.let { m ->
                            m.removeLike(l)
                        }
                    }
                } else {
                    like.d = CommonUtils.Helpers.getAndroidId(context)
                    var status = false
                    // Both paths insert the like. When a stored like already exists, s is set to
                    // false before the insert.
                    MetaStore.DatabaseAccess.getLike(refId)?.let {
                        status = true
                        like.s = false
                        MetaStore.DatabaseAccess.getLikeDao().insert(like)
                    }

                    if (!status) {
                        MetaStore.DatabaseAccess.getLikeDao().insert(like)
                    }
                    activity.generalService?.let { m ->
                        m.saveLike(like)
                    }
                }
            }
        }
    }

    override fun onDiscussionUpdated(
        id: String,
        discussion: Discussion
    ) {
        this.activity?.let {
            val intent = Intent(it, CommentDetailActivity::class.java)
            // The id is copied into the model before it is parcelled, so the detail screen gets it
            // both in the model and under DETAIL_REF_KEY.
            discussion.id = id
            val bundle = Bundle().apply {
                putString("COMMENT_DETAIL_TYPE", "#COMMENT_DISCUSSION")
                putString("DETAIL_REF_KEY", id)
                putParcelable("DETAIL_MODEL_KEY", discussion)
            }

            intent.putExtras(bundle)
            it.startActivity(intent)
        }
    }

    override fun onPause() {
        super.onPause()
        // Listening stops here and is restarted in onResume.
        adapter?.stopListening()
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Discussion List Screen")
        adapter?.startListening()
        // On the first resume the adapter already has fresh options from onCreateView.
        if (!firstResume) refreshData()
        firstResume = false
        // Cleared even when refreshData was skipped, so a search flag raised before the first
        // display does not trigger a reload later.
        CommonUtils.isSearchActive = false
    }
}

// The names this screen's first-commit code uses for the tag sheet binding fields.
private val SwipeListBinding.tagSheetLayout: app.databinding.TagFilterBinding get() = emptyState
private val app.databinding.TagFilterBinding.applyLabel: android.widget.TextView get() = tagText
private val app.databinding.TagFilterBinding.hiddenSection: android.view.View get() = fakeView
private val app.databinding.TagFilterBinding.sortButton: android.widget.TextView get() = doneButton
private val app.databinding.TagFilterBinding.filterSection: android.widget.RelativeLayout get() = filterSortContainer
private val app.databinding.TagFilterBinding.applyButton: android.widget.TextView get() = recentSort
private val app.databinding.TagFilterBinding.tagView: `in`.telling.ly.helper.tags.TagViewLayout get() = tagsViewLayout
/**
 * Replaces the layout's tag list in a single assignment.
 */
private fun `in`.telling.ly.helper.tags.TagViewLayout.setTags(list: List<Tags>) { tags = list }
private fun `in`.telling.ly.helper.tags.TagViewLayout.setOnTagSelectListener(l: app.tags.ui.OnTagSelectedListener) { onTagSelectListener = l }
// The like DAO under the name this screen's first-commit code calls it by.
private val LikeDao: app.comment.LikeDao get() = MetaStore.DatabaseAccess.getLikeDao()
