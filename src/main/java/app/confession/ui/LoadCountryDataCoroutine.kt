package app.confession.ui

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import app.feed.CountryAdapter
import app.ui.listener.MenuClickListener
import `in`.telling.ly.module.ui.dashboard.activity.ClickDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers

internal class LoadCountryDataCoroutine(private val fragment: EditProfileFragment) {
    /** The Java caller's form: the second argument (a continuation in the compiled form) is not used. */
    constructor(fragment: EditProfileFragment, @Suppress("UNUSED_PARAMETER") continuation: Any?) : this(fragment)

    suspend operator fun invoke() {
        // withContext suspends until RegionLoader returns, so the sheet and adapter below are set
        // up only after it has finished.
        withContext(Dispatchers.IO) {
            RegionLoader(fragment)()
        }

        // Initialize sheetBehavior with the binding instance of the fragment
        fragment.sheetBehavior = BottomSheetBehavior.from(fragment.binding.countrySheetLayout.bottomSheetContainer)
        val context = fragment.activity
        // A detached fragment has no activity, so the list is left without a layout manager or
        // adapter, but the listeners below are still attached.
        if (context != null) {
            // Initialize RecyclerView and countryAdapter using the binding instance
            fragment.binding.countrySheetLayout.recyclerView.layoutManager = LinearLayoutManager(context)
            fragment.countryAdapter = CountryAdapter(context, fragment.countries, fragment)
            fragment.binding.countrySheetLayout.recyclerView.adapter = fragment.countryAdapter
        }

        // Set up the click listeners for the various actions
        fragment.binding.countryField.setOnClickListener(MenuClickListener(fragment, 5))
        fragment.binding.countrySheetLayout.closeButton.setOnClickListener(ClickDispatcher(fragment, 5))

        // Add a text change listener to the search bar
        fragment.binding.countrySheetLayout.searchInput.addTextChangedListener(CountrySearchWatcher(fragment))

        // Add a callback to handle sheet state changes
        fragment.sheetBehavior.addBottomSheetCallback(CountrySheetCallback(fragment))
    }
}

// The profile binding's country sheet fields under the names this job's first-commit code uses.
private val app.databinding.SliderRelativeBinding.countrySheetLayout get() = actionBar
private val app.databinding.SliderRelativeBinding.countryField get() = container
private val app.databinding.CountryBottomSheetBinding.bottomSheetContainer get() = container
private val app.databinding.CountryBottomSheetBinding.closeButton get() = titleView
private val app.databinding.CountryBottomSheetBinding.searchInput get() = inputText
