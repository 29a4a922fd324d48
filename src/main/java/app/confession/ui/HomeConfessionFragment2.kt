/*
 * Builds a home feed of stacked story sections in a RecyclerView and handles the story actions
 * those sections report back. The first onResume creates the adapter with only a recent section;
 * when the adapter calls onSectionLoaded, the country, trending, commented, tag and optional NSFW
 * sections are appended behind it. Later resumes read the CommonUtils flags in refreshHomeSections
 * to rebuild or redraw single sections, then clear every flag. Reactions are written as Like rows
 * to the local database and passed to the dashboard's bound service, and opening a story or
 * comment starts an activity with the data in extras.
 */
package app.confession.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.content.CommonUtils
import app.content.MetaStore
import app.content.MetaStore.DatabaseAccess as DatabaseAccessImp
import app.databinding.HomeShimmerBindingBase
import app.feed.StorySectionAdapter
import com.firebase.ui.firestore.paging.LoadingState as LoadState
import com.google.gson.Gson
import reaction.ReactType
import app.session.AppDataUtils
import app.tasks.PostLoadTask
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.Story
import `in`.telling.ly.model.User
import `in`.telling.ly.model.homemodel.ViewType
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.activity.MoreStoryActivity
import `in`.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import org.json.JSONArray
import java.util.Collections
import java.util.Locale

class HomeConfessionFragment2 : BaseFragment(), StoryPagingAdapter.StoryActionListener {
    lateinit var binding: HomeShimmerBindingBase
    private lateinit var adapter: StorySectionAdapter
    /**
     * Lets onSectionLoaded append its sections once; only the banner branch of refreshHomeSections
     * sets it back to false, after it clears the list.
     */
    private var isFetching: Boolean = false
    /**
     * True until the first onResume finishes, which chooses between building the adapter and
     * refreshing it.
     */
    private var firstLoad: Boolean = true
    /**
     * Position in this list is the section's adapter position: index 0 is always the recent
     * section, and the notify calls below assume that order.
     */
    private val homePageList = ArrayList<ViewTypeModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home_confession, container, false)
        binding.recyclerView.apply {
            setOnFlingListener(DetailFlingListener(this@HomeConfessionFragment2))
            layoutManager = LinearLayoutManager(requireContext())
            setItemViewCacheSize(15)
        }
        // The adapter outlives the view, so a recreated view gets the existing adapter back; on
        // the very first creation it is not built yet and onResume attaches it.
        if (::adapter.isInitialized) binding.recyclerView.adapter = adapter
        return binding.root
    }

    override fun onLoadingState(state: LoadState) {}

    override fun onResume() {
        super.onResume()
        trackScreen("Home Story Section Screen")
        when {
            // Any resume after the first only refreshes sections according to the flags.
            !firstLoad -> {
                refreshHomeSections()
                refreshAdapter()
            }
            else -> {
                val context = requireActivity()
                // Recent
                homePageList.add(ViewTypeModel(ViewType.RECENT_DATA, 8L, "Recent Confession", 0))
                // On the first resume the list holds just the recent section (dataCount 8); the
                // rest waits for the adapter's onSectionLoaded callback.
                adapter = StorySectionAdapter(context, homePageList, this)
                binding.recyclerView.adapter = adapter
            }
        }
        // Reset all refresh flags
        firstLoad = false
        // All four flags are cleared even though refreshHomeSections acts on at most one, so any
        // further flags set before this resume are dropped.
        CommonUtils.isBannerLoaded = false
        CommonUtils.isDarkTheme = false
        CommonUtils.isAdLoaded = false
        CommonUtils.isOffline = false
    }

    /**
     * The when takes the first true flag in the order banner, dark theme, ad loaded, offline; a
     * later true flag is ignored on this pass.
     */
    fun refreshHomeSections() {
        when {
            CommonUtils.isBannerLoaded -> {
                // Reopens onSectionLoaded so the sections are appended again once the fresh recent
                // section reports loaded.
                isFetching = false
                homePageList.clear()
                // Notifying right after the clear makes the adapter drop every old row before the
                // shimmer shows.
                adapter.notifyDataSetChanged()
                binding.containerLayout.visibility = View.VISIBLE
                binding.shimmerInclude.shimmerLayout.startShimmer()
                homePageList.add(ViewTypeModel(ViewType.RECENT_DATA, 8L, "Recent Confession", 0))
                // The list now holds only the recent section again; it is handed to the differ and
                // the whole adapter is redrawn.
                adapter.differ.submitList(homePageList, null)
                adapter.notifyDataSetChanged()
                CommonUtils.isBannerLoaded = false
            }
            CommonUtils.isDarkTheme -> {
                val preferences = requireActivity().getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                val userJson = preferences.getString("_userData", null)
                // With no stored user JSON the user is null, the titles stay unchanged, but item 1
                // is still redrawn.
                val user = if (userJson != null) {
                    Gson().fromJson(userJson, User::class.java)
                } else {
                    null
                }
                user?.let {
                    // Index 1 exists only after onSectionLoaded ran; it is the country section
                    // when a user was loaded then, otherwise the trending section. For a country
                    // "X" the title becomes "More From 'X'".
                    if (homePageList.size < 2) return@let
                    homePageList[1].title = "More From '" + it.country + "'"
                    homePageList[1].country = it.country
                }
                adapter.notifyItemChanged(1)
                CommonUtils.isDarkTheme = false
            }
            CommonUtils.isAdLoaded -> {
                // Redraws only the recent section at position 0.
                adapter.notifyItemChanged(0)
            }
            CommonUtils.isOffline -> {
                // Only the last entry is checked, because the NSFW section, when the preference
                // enables it, is always appended last.
                if (homePageList.size > 1) {
                    val index = homePageList.size - 1
                    val model = homePageList[index]
                    if (model.type == ViewType.NSFW_DATA) {
                        adapter.notifyItemChanged(index)
                    }
                }
            }
        }
    }

    /**
     * Forwards the key to the host's reportUser; the cast requires the host to be a BaseActivity.
     */
    override fun onStoryDeleted(key: String) {
        (activity as BaseActivity).reportUser(key)
    }

    override fun onSectionLoaded(model: ViewTypeModel) {
        if (!isFetching) {
            isFetching = true
            val context = activity
            if (context != null) {
                // The loaded section's lastTime is copied into the country, commented and tag
                // sections built below.
                val lastTime = model.lastTime

                // Country-specific content
                val user = AppDataUtils.loadUser(requireActivity())
                // The country section goes at position 1, with ads enabled, only when a stored
                // user exists.
                if (user != null) {
                    val countryModel = ViewTypeModel(ViewType.COUNTRY_DATA, 8L, "More From '" + user.country + "'", 1)
                    countryModel.isAdsEnable = true
                    countryModel.country = user.country
                    countryModel.lastTime = lastTime
                    homePageList.add(countryModel)
                }
                // Trending content
                homePageList.add(ViewTypeModel(ViewType.TRENDING_DATA, 8L, "Trending Post", HOME_SECTION_INDEX))
                val userModel = AppDataUtils.loadUser(requireActivity())
                if (userModel != null) {
                    // Shows five items from the user's own comments, keyed by the stored user's
                    // id.
                    val commented = ViewTypeModel(ViewType.COMMENTED_DATA, 5L, "Recent Commented by you", 2)
                    commented.userId = userModel.id
                    commented.lastTime = lastTime
                    homePageList.add(commented)
                }
                // Tag list parsed with org.json
                val tagArray = JSONArray("[ \"Motivation\", \"Life\", \"Heart touching\", \"Inspirational\", \"Moral\", \"Funny\", \"Overcoming Life\",\"Hate Story\", \"Love Story\", \"Revenge\" ]")
                // Every tag is uppercased with the default locale before it is used in titles and
                // as the section tag.
                var interestTag1: MutableList<String> = ArrayList()
                for (i in 0 until tagArray.length()) {
                    val tag = tagArray.getString(i).uppercase(Locale.getDefault())
                    interestTag1.add(tag)
                }

                // Keep five random tags
                if (interestTag1.size > 5) {
                    // With ten tags, shuffling and taking indexes 0 to 4 keeps five tags in random
                    // order; five or fewer are kept as they are.
                    Collections.shuffle(interestTag1)
                    val selectedTags: MutableList<String> = ArrayList()
                    for (i in 0..4) {
                        selectedTags.add(interestTag1[i])
                    }
                    interestTag1 = selectedTags
                }

                // Tag-specific content
                for ((index, tag) in interestTag1.withIndex()) {
                    // index % 3 gives 0, 1, 2, 0, 1 for five tags, so their dataCount is 5, 6, 4,
                    // 5, 6 and the same value is the section's last constructor argument.
                    val randomSection = index % 3
                    val tagModel = ViewTypeModel(ViewType.TAG_DATA, 5L, "$tag Confessions", randomSection)
                    if (randomSection == 2) {
                        tagModel.dataCount = 4L
                    } else if (randomSection == 1) {
                        tagModel.dataCount = 6L
                    }
                    // The nested test is true only for index 1, so only the second tag section has
                    // ads enabled.
                    if (index != 0) {
                        if (index - 1 == 0) {
                            tagModel.isAdsEnable = true
                        }
                    }
                    tagModel.tag = tag
                    tagModel.lastTime = lastTime
                    homePageList.add(tagModel)
                }

                val preferences = context.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                val isNsfwEnabled = preferences.getBoolean("ADULT_CONTENT_ENABLE", false)

                if (isNsfwEnabled) {
                    val nsfwModel = ViewTypeModel(ViewType.NSFW_DATA, 4L, "NSFW (Strong language)", 2)
                    nsfwModel.isAdsEnable = true
                    homePageList.add(nsfwModel)
                }
                // Every entry after the recent one is new. Example: user present, NSFW off gives 1
                // + 1 + 1 + 1 + 5 = 9 entries, so 8 rows are inserted from position 1.
                val itemCount = homePageList.size - 1
                adapter.notifyItemRangeInserted(1, itemCount)

                // Runs a PostLoadTask for this fragment with argument 7 on the main thread three
                // seconds after the sections are added.
                Handler(Looper.getMainLooper())
                    .postDelayed(PostLoadTask(this, 7), 3000L)
            }
        }
    }

    override fun onReactChanged(reactType: ReactType, selected: Boolean, key: String) {
        val activity = activity ?: return
        val dashboardActivity = activity as DashboardActivity
        // Without a bound service the reaction is dropped; no database row changes.
        if (!dashboardActivity.serviceBound) return

        val localLikeObject = Like(key, reactType.data)
        // selected means the reaction is currently on: the stored Like is marked del = true and s
        // = false, updated in the database and removed through the service. If no row exists,
        // nothing happens.
        if (selected) {
            // Remove like
            val like = LikeStore.findLike(key)
            if (like != null) {
                like.del = true
                like.s = false
                TellingDatabase.getDatabase(TellingApplication.getInstance()).likeDao().update(like)
                dashboardActivity.generalService?.removeLike(like)
            }
        } else {
            // Add like
            localLikeObject.d = CommonUtils.getAndroidId(activity)
            // Both branches insert the new Like carrying the device's Android id; an existing row
            // only changes s to false first. The service then saves it.
            val isExist = DatabaseAccessImp.getLike(key) != null
            if (isExist) {
                localLikeObject.s = false
                DatabaseAccessImp.getLikeDao().insert(localLikeObject)
            }
            if (!isExist) {
                DatabaseAccessImp.getLikeDao().insert(localLikeObject)
            }
            dashboardActivity.generalService?.saveLike(localLikeObject)
        }
    }

    override fun onCommentOpened(model: ViewTypeModel) {
        val context = activity
        if (context != null) {
            val commentIntent = Intent(context, MoreStoryActivity::class.java)
            // The whole section model is passed to MoreStoryActivity under "DATA".
            commentIntent.putExtra("DATA", model)
            context.startActivity(commentIntent)
        }
    }

    override fun onStoryOpened(key: String, model: Story) {
        val context = activity
        if (context != null) {
            // prepareNavigation runs before the detail activity is started.
            prepareNavigation()
            val intent = Intent(context, StoryDetailActivity::class.java)
            // The key is written into the model's id and also sent on its own under "_KEY", beside
            // the model under "_MODEL".
            model.id = key
            val bundle = Bundle()
            bundle.putString("_KEY", key)
            bundle.putParcelable("_MODEL", model)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    companion object {
        /**
         * Used as the trending section's last constructor argument.
         */
        private const val HOME_SECTION_INDEX = 0
    }
}

// The like DAO under the name this screen's first-commit code calls it by.
private val LikeStore: app.comment.LikeDao get() = DatabaseAccessImp.getLikeDao()
