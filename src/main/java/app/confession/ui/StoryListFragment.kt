/*
 * Shows a paged feed of Firestore "Stories" documents in a RecyclerView, with a bottom sheet of
 * tags and sort buttons, and handles the adapter's story actions. onCreateView builds the query
 * from the ViewTypeModel passed as "DATA" and wraps it in paging options for StoryPagingAdapter.
 * It also fills the tag sheet and wires its buttons to listener objects that receive this
 * fragment. The adapter listens between onResume and onStop and reports load states through
 * onLoadingState, which swaps a Lottie animation with the list and ends a pull-to-refresh.
 * Reactions go to local storage and to the service of a bound MoreStoryActivity.
 */
package app.confession.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.CommonUtils
import app.content.MediaCatalog
import app.content.MetaStore
import app.databinding.FragmentStoryBinding
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import app.refresh.TagSelectListener
import app.tasks.PagingTask
import app.ui.listener.ClickDispatcher2
import app.ui.listener.FilterClickListener
import app.ui.listener.MenuClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import androidx.paging.PagedList
import com.firebase.ui.firestore.paging.FirestorePagingOptions
import com.firebase.ui.firestore.paging.FirestorePagingOptions as PagingOptions
import com.firebase.ui.firestore.paging.LoadingState as LoadState
import com.google.firebase.firestore.Query
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.Tags
import `in`.telling.ly.model.homemodel.ViewType
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.MoreStoryActivity
import `in`.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import reaction.ReactType
import ui.ActionClickListener
import java.util.Locale

class StoryListFragment : BaseFragment(), StoryPagingAdapter.StoryActionListener {

    lateinit var binding: FragmentStoryBinding

    /**
     * Assigned the "Stories" collection in onCreateView before createPagingOptions runs; every
     * query built here starts from it, so that order must hold.
     */
    lateinit var itemsCollection: Query

    @JvmField
    var adapter: StoryPagingAdapter? = null
    lateinit var sheetBehavior: BottomSheetBehavior<LinearLayout>
    @JvmField
    var isDefaultQuery = false
    @JvmField
    var isFallbackQuery = false

    @JvmField
    var viewTypeModel: ViewTypeModel? = null

    var isFilterApplied = false

    @JvmField
    val selectedTags = ArrayList<Tags>()

    var isFirstResume = true

    @JvmField
    var isInitialLoad = true

    /** Set by a tag toggle or a sort change; the sheet's apply rebuilds the query (ui.ActionClickListener 7). */
    @JvmField var pendingRefresh = false

    companion object {
        const val ZERO_INDEX = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_story, container,
            false
        )

        // Null when there are no arguments or no "DATA" entry; createPagingOptions then uses the
        // unfiltered query.
        viewTypeModel = arguments?.getParcelable("DATA")

        itemsCollection = firestore.collection("Stories")

        // Stays hidden until onLoadingState reaches ordinal 2 and shows it.
        binding.floatingButton.hide()
        sheetBehavior = BottomSheetBehavior.from(binding.tagSheetLayout.bottomSheetContainer)
        binding.tagSheetLayout.titleView.text = "Apply Sort/Filter"
        binding.tagSheetLayout.clearButton.visibility = View.GONE
        binding.tagSheetLayout.applyButton.visibility = View.VISIBLE
        binding.tagSheetLayout.divider.visibility = View.VISIBLE

        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            setHasFixedSize(false)
            setItemViewCacheSize(20)
        }

        // Pull-to-refresh stays off until onLoadingState enables it after a load settles.
        binding.swipeRefresh.isEnabled = false
        binding.recyclerView.onFlingListener = FriendListFlingListener(this)
        // Created only when the fragment has an activity; otherwise it stays null and every
        // adapter?. call below does nothing.
        adapter = activity?.let {
            val options = createPagingOptions()
            StoryPagingAdapter(it, options, this)
        }
        binding.recyclerView.adapter = adapter

        binding.recyclerView.addOnScrollListener(PagingScrollListener(this))

        val list = ArrayList<Tags>()
        selectedTags.clear()
        var position = 0
        val tags = MediaCatalog.getTagNames("Story")
        for (tag in tags) {
            val displayTag = "#" + tag.uppercase(Locale.getDefault())
            // A tag is shown as selected on a case-insensitive match. It goes into selectedTags
            // on the same match. For example, with tag "work" and model tag "WORK",
            // "#WORK" is shown selected and added.
            val isSelect = tag.equals(viewTypeModel?.tag, true)
            list.add(Tags(tag, displayTag, isSelect))
            if (tag.equals(viewTypeModel?.tag, true)) {
                // position follows the list's size, so list[position] is the Tags just added, and
                // selectedTags shares that instance with the sheet.
                selectedTags.add(list[position])
            }
            position += 1
        }

        binding.tagSheetLayout.tagsLayout.setTags(list)
        binding.tagSheetLayout.tagsLayout.defaultColumns = 10

        binding.tagSheetLayout.tagsLayout.setOnTagSelectListener(
            PagingTask(this, 9)
        )

        binding.swipeRefresh.setOnRefreshListener(
            TagSelectListener(this, 6)
        )

        binding.floatingButton.setOnClickListener(
            FilterClickListener(this, 5)
        )

        binding.tagSheetLayout.applyButton.setOnClickListener(
            ActionClickListener(this, 7)
        )

        binding.tagSheetLayout.resetButton.setOnClickListener(
            ClickDispatcher2(this, 9)
        )

        binding.tagSheetLayout.menuButton.setOnClickListener(
            MenuClickListener(this, 8)
        )

        sheetBehavior.addBottomSheetCallback(
            FriendSheetCallback(this)
        )

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        trackScreen("Story List Screen")
        // Paired with stopListening in onStop, so the adapter receives updates only between
        // onResume and onStop.
        adapter?.startListening()
        // The first resume follows view creation, so no reload is needed then
        if (!isFirstResume) {
            reload()
        }
        isFirstResume = false
    }

    override fun onStop() {
        super.onStop()
        adapter?.stopListening()
    }

    /**
     * Called on every resume but the first: rows whose story was deleted meanwhile
     * (CommonUtils.pendingIds, the deleted overlay) are bound again; loaded pages are kept.
     */
    fun reload() {
        // Unloaded items are null and skipped; with pendingIds {"a"} and loaded ids ["a","b"],
        // only index 0 is rebound.
        adapter?.let { adapter ->
            adapter.currentList?.forEachIndexed { index, item ->
                if (item != null && CommonUtils.pendingIds.contains(item.id)) adapter.notifyItemChanged(index)
            }
        }
    }

    fun createPagingOptions(): PagingOptions<Story> {
        // With no model the query is "adt" == false ordered by "ct" descending, the same as
        // defaultQuery but without setting its flags. Typed models order by "ut" descending,
        // narrowed by tag or "cc" when given; a missing tag or country falls back to defaultQuery.
        val query: Query = when (viewTypeModel) {
            null -> itemsCollection.whereEqualTo("adt", false).orderBy("ct", Query.Direction.DESCENDING)
            else -> {
                when (viewTypeModel!!.type) {
                    ViewType.RECENT_DATA -> defaultQuery()
                    ViewType.TRENDING_DATA -> itemsCollection
                        .whereEqualTo("adt", false).orderBy("ut", Query.Direction.DESCENDING)
                    ViewType.TAG_DATA -> {
                        if (viewTypeModel!!.tag == null) {
                            defaultQuery()
                        } else {
                            itemsCollection.whereEqualTo("adt", false)
                                .whereArrayContains("tag", viewTypeModel!!.tag!!)
                                .orderBy("ut", Query.Direction.DESCENDING)
                        }
                    }
                    ViewType.COUNTRY_DATA -> {
                        if (viewTypeModel!!.country == null) {
                            defaultQuery()
                        } else {
                            itemsCollection.whereEqualTo("adt", false)
                                .whereEqualTo("cc", viewTypeModel!!.country!!)
                                .orderBy("ut", Query.Direction.DESCENDING)
                        }
                    }
                    ViewType.NSFW_DATA -> itemsCollection.whereEqualTo("adt", true).orderBy("ut", Query.Direction.DESCENDING)
                    else -> defaultQuery()
                }
            }
        }
        // No placeholders; the first load asks for 24 items (three pages of 8), and the next page
        // is fetched once scrolling comes within 5 items of the end.
        val config = PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8)
            .setPrefetchDistance(5).setInitialLoadSizeHint(24).build()
        return FirestorePagingOptions.Builder<Story>()
            .setQuery(query, config, Story::class.java)
            .build()
    }

    override fun onStoryOpened(model: ViewTypeModel) {
    }

    override fun onCommentOpened(model: ViewTypeModel) {
        TODO("Not yet implemented")
    }

    override fun onStoryUpdated(storyId: String, story: Story) {
        val context = activity ?: return
        prepareNavigation()

        val intent = Intent(context, StoryDetailActivity::class.java).apply {
            // The id is written into the Story before it is parcelled, so StoryDetailActivity gets
            // it both as "_KEY" and inside "_MODEL".
            story.id = storyId
            val bundle = Bundle().apply {
                putString("_KEY", storyId)
                putParcelable("_MODEL", story)
            }
            putExtras(bundle)
        }
        context.startActivity(intent)

    }

    override fun onStoryDeleted(refId: String) {
        (activity as BaseActivity).reportUser(refId)
    }

    /**
     * Writes only when the host is a MoreStoryActivity with a bound service. Removing looks up the
     * stored like by refId, calls setDel(true) and setS(false) on it, saves it through groupDao
     * and passes it to removeLike. Adding sets the Android id on a new Like via setD. If a like
     * for refId exists, setS(false) is applied first. In both cases the Like is upserted once,
     * since updated skips the second upsert, and then sent to saveLike.
     */
    override fun onReactChanged(react: ReactType, remove: Boolean, refId: String) {
        val activity = this.activity as MoreStoryActivity?
        if (activity != null && activity.bound) {
            val model = Like(refId, react.data)
            var updated = false
            if (remove) {
                val stroke = LikeDao.getById(refId)
                if (stroke != null) {
                    stroke.setDel(true)
                    stroke.setS(false)
                    val database = TellingDatabase.getInstance(TellingApplication.instance)
                    database.groupDao().update(stroke)
                    activity.service?.removeLike(stroke)
                }
            } else {
                model.setD(CommonUtils.getAndroidId(activity))
                var like = MetaStore.DatabaseAccess.getLike(refId)
                if (like != null) {
                    updated = true
                    model.setS(false)
                    MetaStore.DatabaseAccess.getLikeDao().upsert(model)
                }
                if (!updated) {
                    MetaStore.DatabaseAccess.getLikeDao().upsert(model)
                }
                activity.service?.saveLike(model)
            }
        }
    }

    /**
     * Returns the same query as the null-model case but also sets both flags, so a fallback can be
     * told apart afterwards.
     */
    fun defaultQuery(): Query {
        isFallbackQuery = true
        isDefaultQuery = true
        return itemsCollection.whereEqualTo("adt", false).orderBy("ct", Query.Direction.DESCENDING)
    }

    override fun onLoadingState(state: LoadState) {
        // Branches match LoadState ordinals, so they depend on the enum's declaration order;
        // ordinal 1 and any other value change nothing.
        when (state.ordinal) {
            0 -> {
                // The animation replaces the list only when swipeRefresh is not refreshing.
                if (!binding.swipeRefresh.isRefreshing) {
                    binding.lottieView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.lottieView.playAnimation()
                }
            }

            2 -> {
                binding.floatingButton.show()

                // Only a load that finds the list hidden swaps it in and enables pull-to-refresh;
                // later loads just end any running refresh.
                if (binding.recyclerView.getVisibility() == View.GONE) {
                    binding.lottieView.visibility = View.GONE
                    binding.recyclerView.visibility = View.VISIBLE
                    binding.lottieView.cancelAnimation()
                    binding.swipeRefresh.isEnabled = true
                }

                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.setRefreshing(false)
                }
            }

            4 -> {
                if (binding.swipeRefresh.isRefreshing) {
                    binding.swipeRefresh.setRefreshing(false)
                }
                // If the animation was still up, this enables pull-to-refresh and hides the
                // animation without making the list visible.
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.swipeRefresh.isEnabled = true
                    binding.lottieView.visibility = View.GONE
                    binding.lottieView.cancelAnimation()
                }
            }
            3 -> {
                // Hides a running animation but neither shows the list nor enables refresh.
                if (binding.lottieView.visibility == View.VISIBLE) {
                    binding.lottieView.visibility = View.GONE
                    binding.lottieView.cancelAnimation()
                }
            }
        }
    }
}

// The names this screen's first-commit code uses for the tag sheet binding fields.
private val FragmentStoryBinding.tagSheetLayout: app.databinding.TagFilterBinding get() = footerBinding
private val app.databinding.TagFilterBinding.titleView: android.widget.TextView get() = tagText
/**
 * clearButton resolves to fakeView and divider to filterSortContainer, so the visibility set on
 * them in onCreateView applies to those views.
 */
private val app.databinding.TagFilterBinding.clearButton: android.view.View get() = fakeView
private val app.databinding.TagFilterBinding.applyButton: android.widget.TextView get() = doneButton
private val app.databinding.TagFilterBinding.divider: android.widget.RelativeLayout get() = filterSortContainer
private val app.databinding.TagFilterBinding.tagsLayout: `in`.telling.ly.helper.tags.TagViewLayout get() = tagsViewLayout
/**
 * resetButton and menuButton resolve to allSort and recentSort, which receive the ClickDispatcher2
 * and MenuClickListener handlers.
 */
private val app.databinding.TagFilterBinding.resetButton: android.widget.TextView get() = allSort
private val app.databinding.TagFilterBinding.menuButton: android.widget.TextView get() = recentSort
/**
 * Assigning tags replaces the sheet's whole tag list with the one built in onCreateView.
 */
private fun `in`.telling.ly.helper.tags.TagViewLayout.setTags(list: List<Tags>) { tags = list }
private fun `in`.telling.ly.helper.tags.TagViewLayout.setOnTagSelectListener(l: app.tags.ui.OnTagSelectedListener) { onTagSelectListener = l }
// The like DAO under the name this screen's first-commit code calls it by.
private val LikeDao: app.comment.LikeDao get() = MetaStore.DatabaseAccess.getLikeDao()
