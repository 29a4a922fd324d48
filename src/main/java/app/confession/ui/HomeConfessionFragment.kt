/*
 * Builds the home feed as a list of section descriptors shown by a section adapter. The list
 * starts with one recent section. The first section action appends country, trending, commented,
 * tag and optional adult sections. The same list object is shared with the adapter, so each change
 * is followed by a matching notify call. On every resume after the first, flags in CommonUtils
 * choose which rows to refresh, and all of them are then cleared. Clicks open other screens, and
 * reactions update locally stored likes and the bound service.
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
import app.databinding.HomeShimmerBindingBase
import app.feed.ConfessionSectionAdapter
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import com.firebase.ui.firestore.paging.LoadingState as LoadState
import com.google.gson.Gson
import reaction.ReactType
import app.session.AppDataUtils
import app.tasks.PostLoadTask
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.Confession
import `in`.telling.ly.model.Like
import `in`.telling.ly.model.User
import `in`.telling.ly.model.homemodel.ViewType
import `in`.telling.ly.model.homemodel.ViewTypeModel
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.activity.MoreConfessionActivity
import `in`.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import java.util.Collections
import java.util.Locale
import org.json.JSONArray

class HomeConfessionFragment : BaseFragment(), ConfessionPagingAdapter.ConfessionListener {
    /**
     * Assigned in onCreateView, so touching it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: HomeShimmerBindingBase
    lateinit var adapter: ConfessionSectionAdapter


    /**
     * Stops onViewTypeAction from appending sections twice; only the syncing branch of
     * applyPendingUpdates sets it back to false.
     */
    var isPopulating = false
    /**
     * Makes the first onResume skip applyPendingUpdates, since the sections were only just
     * created.
     */
    var isFirstResume = true

    /**
     * Row positions follow this list: 0 is always the recent section, and 1 is the country section
     * only when a user was loaded during population.
     */
    val homeSectionData = ArrayList<ViewTypeModel>()


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.fragment_home_confession,
                container,
                false
            )
        binding.recyclerView.onFlingListener = HelpFlingListener(this)
        binding.recyclerView.setLayoutManager(LinearLayoutManager(requireContext()))
        // Keeps up to 10 off-screen rows bound, so scrolling back to them does not rebind them.
        binding.recyclerView.setItemViewCacheSize(10)
        // apply adds the recent section before the list goes to the adapter, so the adapter starts
        // with exactly one row at index 0.
        adapter = ConfessionSectionAdapter(requireActivity(), homeSectionData.apply {
            add(
                ViewTypeModel(ViewType.RECENT_DATA, 8, "Recent Confession", 0)
            )
        }, this)
        binding.recyclerView.setAdapter(adapter)
        return binding.root
    }

    /**
     * Sections are appended in a fixed order: country and commented only when a stored user
     * exists, trending always, up to five tags, and adult content only when enabled. For example,
     * with a user, the default tags and the adult section off, the list grows from 1 to 9 entries.
     */
    override fun onViewTypeAction(viewTypeModel: ViewTypeModel) {
        if (!isPopulating) {
            isPopulating = true
            if (activity != null) {
                // The triggering section's lastTime is copied into the country, commented and tag
                // sections so that they share one time reference.
                val today =
                    viewTypeModel.lastTime
                // User data block
                run {
                    val userModel = AppDataUtils.loadUser(requireActivity())
                    if (userModel != null) {
                        val typeModel = ViewTypeModel(
                                ViewType.COUNTRY_DATA,
                                8,
                                "More From '" + userModel.country + "'",
                                1
                        )
                        typeModel.adsEnable = true
                        typeModel.country = userModel.country
                        typeModel.lastTime = today
                        homeSectionData.add(typeModel)
                    }
                }
                run {
                    homeSectionData.add(
                        ViewTypeModel(ViewType.TRENDING_DATA, 8, "Trending Post", 0)
                    )
                }
                // Active user tile
                run {
                    val userModel = AppDataUtils.loadUser(requireActivity())
                    if (userModel != null) {
                        val typeModel = ViewTypeModel(
                                ViewType.COMMENTED_DATA,
                                5,
                                "Recent Commented by you",
                                2
                        )
                        typeModel.userId = userModel.id
                        typeModel.lastTime = today
                        homeSectionData.add(typeModel)
                    }
                }
                // Tag tile
                run {
                    // The stored value is a JSON array string. When it is absent, a default array
                    // of 14 tags is used.
                    var tags = activity?.getSharedPreferences(
                                    "_MODE_PREFERENCE",
                                    Context.MODE_PRIVATE
                                )?.getString(
                                    "INTEREST_TAGS",
                                    null
                                )
                    if (tags == null) {
                        tags = "[\"Alone\",\"Anger\",\"Confused\",\"Despair\",\"Family\",\"Fear\",\"Guilt\",\"Hate\",\"Jealousy\",\"Love\",\"Relationships\",\"Revenge\",\"Spouse\",\"Work\"]"
                    }
                    // org.json throws JSONException if the stored string is not a valid array.
                    val tagList = JSONArray(tags)
                    var list: ArrayList<String?> = ArrayList<String?>()
                    for (i in 0..<tagList.length()) {
                        val value = tagList.getString(i)
                        // Upper-casing with the default locale means both the section title and
                        // the tag filter use the upper-cased form.
                        list.add(value.uppercase(Locale.getDefault()))
                    }
                    // With more than five tags, a random five are kept on each population. Five or
                    // fewer are kept in their stored order.
                    if (list.size > 5) {
                        Collections.shuffle(list)
                        val shuffledList: ArrayList<String?> = ArrayList<String?>()
                        for (i in 0..<5) {
                            shuffledList.add(list[i])
                        }
                        list = shuffledList
                    }
                    var count = 0
                    for (value in list) {
                        // The layout cycles 0, 1, 2, giving data counts of 5, 6 and 4. Five tags
                        // get layouts 0, 1, 2, 0, 1 with counts 5, 6, 4, 5, 6, and only the second
                        // tag has ads.
                        val layout = count % 3
                        val viewModel = ViewTypeModel(
                                ViewType.TAG_DATA,
                                5,
                                value + " Confessions",
                                layout
                        )
                        if (layout == 2) {
                            viewModel.dataCount = 4
                        } else if (layout == 1) {
                            viewModel.dataCount = 6
                        }
                        if (count == 1) {
                            viewModel.adsEnable = true
                        }
                        viewModel.tag = value
                        viewModel.lastTime = today
                        homeSectionData.add(viewModel)
                        count++
                    }
                }
                // NSFW tile
                                run {
                                    val preferences = activity?.getSharedPreferences(
                                            "_PREFERENCE", Context.MODE_PRIVATE
                                    )
                                    // If the activity is gone, preferences is null and the
                                    // comparison with true skips this section.
                                    if (preferences?.getBoolean("ADULT_CONTENT_ENABLE", false) == true) {
                                        val viewModel = ViewTypeModel(
                                                ViewType.NSFW_DATA, 4, "NSFW (Strong language)", 2
                                        )
                                        viewModel.adsEnable = true
                                        homeSectionData.add(viewModel)
                                    }
                                }
                // Index 0 is already shown, so the rows inserted from position 1 number size minus
                // one; in the example above, that is 8.
                val count = homeSectionData.size - 1
                adapter
                        .notifyItemRangeInserted(1, count)
                // Runs PostLoadTask on the main thread 3000 ms after the sections are inserted.
                Handler(Looper.getMainLooper())
                .postDelayed(
                        PostLoadTask(this, 2),
                                3000
                        )
            }
        }
    }

    /**
     * Only the first raised flag is handled, in this priority order: syncing, first launch,
     * refreshing, paused.
     */
    fun applyPendingUpdates() {
        if (CommonUtils.isSyncing) {
            isPopulating = false
            // Syncing rebuilds the list from scratch: it clears all rows, shows the shimmer
            // placeholder and re-adds only the recent section. The next section action can then
            // repopulate, because isPopulating is false.
            homeSectionData.clear()
            adapter.notifyDataSetChanged()
            binding.containerLayout.setVisibility(View.VISIBLE)
            binding.shimmerInclude.shimmerLayout
                    .startShimmer()
            homeSectionData.add(
                ViewTypeModel(ViewType.RECENT_DATA, 8, "Recent Confession", 0))
            adapter.differ.submitList(homeSectionData, null)
            adapter.notifyDataSetChanged()
            CommonUtils.isSyncing = false
        } else if (CommonUtils.isFirstLaunch) {
            // The stored user is raw JSON parsed with Gson; a missing value leaves the country
            // title unchanged.
            val app = requireActivity().
                getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).
                getString("_userData", null)
            var userModel: User? = null
            if (app != null) {
                userModel = Gson().fromJson(app, User::class.java)
            }
            if (userModel != null) {
                // Assumes index 1 is the country section and needs at least two sections to exist;
                // with only one, this throws IndexOutOfBoundsException.
                homeSectionData[1].title =
                    "More From '" + userModel.country + "'"
                homeSectionData[1].country = userModel.country
            }
            adapter.notifyItemChanged(1)
            CommonUtils.isFirstLaunch = false
        } else if (CommonUtils.isRefreshing) {
            // Refreshing redraws only the recent section at row 0.
            adapter.notifyItemChanged(0)
        } else if (CommonUtils.isPaused) {
            // Paused redraws only the last row, and only when it is the adult section. The size
            // check keeps the lone recent section from being treated as last.
            if (homeSectionData.size > 1) {
                val position = homeSectionData.size - 1
                val viewTypeModel = homeSectionData[position]
                if (viewTypeModel.type == ViewType.NSFW_DATA) {
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    override fun onViewTypeClicked(viewTypeModel: ViewTypeModel) {
        val context: Context? = activity
        if (context != null) {
            val intent = Intent(context, MoreConfessionActivity::class.java)
            intent.putExtra("DATA", viewTypeModel)
            context.startActivity(intent)
        }
    }

    /**
     * Because every flag is cleared after each resume, a flag raised while the screen was away is
     * acted on at most once.
     */
    override fun onResume() {
        super.onResume()
        logScreen("Home Confession Section Screen")
        if (!isFirstResume) {
            applyPendingUpdates()
            onReturnToScreen()
        }
        isFirstResume = false
        CommonUtils.isSyncing = false
        CommonUtils.isFirstLaunch = false
        CommonUtils.isRefreshing = false
        CommonUtils.isPaused = false
    }

    /**
     * The key is written into the model before it is parcelled, so the detail screen receives it
     * both as an extra and inside the model.
     */
    override fun onConfessionOpened(confessionKey: String, confession: Confession) {
        val context = activity
        if (context != null) {
            onBeforeNavigate()
            val i = Intent(context, ConfessionDetailActivity::class.java)
            confession.id = confessionKey
            val extras: Bundle = Bundle()
            extras.putString("_KEY", confessionKey)
            extras.putParcelable("_MODEL", confession)
            i.putExtras(extras)
            context.startActivity(i)
        }
    }

    /**
     * Needs the fragment to be attached to a BaseActivity; a null or different host makes the cast
     * throw.
     */
    override fun onUserClicked(refId: String) {
        (activity as BaseActivity).reportUser(refId)
    }

    /**
     * Runs only when the host is a DashboardActivity whose service is bound. When isAdd is true,
     * the stored like is flagged and sent to removeLike. Otherwise a new like carrying the device
     * id is stored and sent to saveLike.
     */
    override fun onReactionChanged(react: ReactType, isAdd: Boolean, refId: String) {
        val context = activity
        if (context != null) {
            val act: DashboardActivity = context as DashboardActivity
            if (act.serviceBound) {
                // Built for both branches, but only the else branch stores or sends it.
                val like: Like = Like(refId, react.data)
                var isCheckSave = false
                if (isAdd) { // Mark the stored like as deleted
                    val data: Like? = LikeDao.findLike(refId)
                    if (data != null) {
                        data.del = true
                        data.s = false
                        // The flagged row is written back through the database's groupDao, not
                        // through the like DAO used to find it.
                        TellingDatabase.Provider.getDatabase(TellingApplication.instance())
                                .groupDao()
                                .update(data)
                        act.generalService?.removeLike(data)
                    }
                } else {
                    like.d = CommonUtils.Helpers.getAndroidId(
                                context
                    )
                    // An existing like for this reference gets s set to false before insert.
                    // isCheckSave then stops the insert below, so the like is inserted exactly
                    // once either way.
                    if (MetaStore.DatabaseAccess.getLike(refId) != null) {
                        isCheckSave = true
                        like.s = false
                        MetaStore.DatabaseAccess.getLikeDao()
                                .insert(like)
                    }
                    if (!isCheckSave) {
                        MetaStore.DatabaseAccess.getLikeDao()
                                .insert(like)
                    }
                    act.generalService?.saveLike(like)
                }
            }
        }
    }

    /**
     * Load-state changes are ignored on this screen.
     */
    override fun onLoadStateChanged(state: LoadState) {
    }

    companion object {
        const val INITIAL_INDEX = 0
    }
}

// The like DAO under the name this screen's first-commit code calls it by.
private val LikeDao: app.comment.LikeDao get() = MetaStore.DatabaseAccess.getLikeDao()
