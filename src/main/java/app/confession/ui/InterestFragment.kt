/*
 * Shows a three-column grid of interest tags for the "Confession" catalog, together with an adult
 * content switch. The saved selection is read from a JSON array in the "_MODE_PREFERENCE" store,
 * uppercased, handed to the adapter and counted against MAX_INTERESTS. The switch starts from
 * "ADULT_CONTENT_ENABLE" in "_PREFERENCE". Saving and toggling go to ActivityClickListener and
 * SettingsToggleListener, while the adapter reports when the limit is hit or a tag is removed.
 * onResume reloads the selection on every resume after the first.
 */
package app.confession.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.GridLayoutManager
import app.content.MediaCatalog
import app.databinding.AdultModeSettingsBinding
import app.feed.InterestTagAdapter
import app.ui.listener.ActivityClickListener
import `in`.telling.ly.R
import app.listeners.BaseActivity
import app.listeners.BaseFragment
import org.json.JSONArray
import java.util.Locale

class InterestFragment : BaseFragment(), InterestTagAdapter.OnInterestChangeListener {
    lateinit var binding: AdultModeSettingsBinding
    lateinit var adapter: InterestTagAdapter
    /**
     * Skips the reload on the first resume, because onCreateView has just loaded the tags.
     */
    private var firstResume = true

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_interest, container, false)
        // The grid, adapter and switch are set up only while attached to an activity.
        activity?.let { context ->
            binding.cardLayoutRecycler.apply {
                layoutManager = GridLayoutManager(context, 3)
                setHasFixedSize(true)
                setOnFlingListener(PagerFlingLimiter(this@InterestFragment))
            }
            adapter = InterestTagAdapter(context, MediaCatalog.getTags("Confession"), this)
            // Load the user's interest tags
            loadInterestTags()?.let { userTags ->
                binding.selectCountText.text = "${userTags.size}/$MAX_INTERESTS"
                adapter.selectedInterests = userTags
                adapter.notifyDataSetChanged()
            }

            // Initialize adult mode switch
            binding.adultModeSwitch.isChecked =
                context.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                    .getBoolean("ADULT_CONTENT_ENABLE", false)
            binding.cardLayoutRecycler.adapter = adapter
        }
        // Both listeners receive this fragment and a mode constant; the switch listener is
        // attached after its initial value is set.
        binding.saveButton.setOnClickListener(ActivityClickListener(this, 4))
        binding.adultModeSwitch.setOnCheckedChangeListener(SettingsToggleListener(this, INITIAL_STATE))
        return binding.root
    }

    /**
     * Load interest tags from the SharedPref store.
     */
    private fun loadInterestTags(): ArrayList<String>? {
        // Returns null when detached or when no tags were saved, and the adapter's selection is
        // then left as it was.
        val context = activity ?: return null
        val sharedPreferences = context.getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE)
        val interestString = sharedPreferences.getString("INTEREST_TAGS", null)
        return if (interestString != null) {
            val jsonArray = JSONArray(interestString)
            val interests = ArrayList<String>()
            for (i in 0 until jsonArray.length()) {
                // Tags are uppercased with the default locale, the same way the home feed
                // uppercases its tag names.
                val item = jsonArray.getString(i).uppercase(Locale.getDefault())
                interests.add(item)
            }
            interests
        } else {
            null
        }
    }

    /**
     * Show a message when the tag limit is reached.
     */
    override fun onInterestAdded() {
        // Called by the adapter when a further tag would pass the limit; the toast names
        // MAX_INTERESTS.
        if (activity != null) (activity as BaseActivity).showToast("Maximum $MAX_INTERESTS Tag is allowed")
    }

    /**
     * Update the display of the selected interest count.
     */
    override fun onInterestRemoved() {
        // The count is read back from the adapter's current selection.
        val tags = adapter.selectedInterests
        binding.selectCountText.text = "${tags.size}/$MAX_INTERESTS"
    }

    override fun onResume() {
        super.onResume()
        if (!firstResume) {
            // Reloading after returning to the screen resets the grid to the stored selection; the
            // count text is not updated here.
            loadInterestTags()?.let { userTags ->
                adapter.selectedInterests = userTags
                adapter.notifyDataSetChanged()
            }
        }
        firstResume = false
    }

    companion object {
        private const val INITIAL_STATE = 0
        /**
         * This limit appears in the count text and the toast.
         */
        private const val MAX_INTERESTS = 15
    }
}

// The settings binding's list under the name this screen's first-commit code uses.
private val AdultModeSettingsBinding.cardLayoutRecycler get() = cardLayoutRecyclerView
