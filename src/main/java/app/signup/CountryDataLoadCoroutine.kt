/*
 * Runs CountryListLoader on the IO dispatcher and, only after it returns, wires up the sign-up
 * screen's country picker. It stores a BottomSheetBehavior and a CountryAdapter on the activity,
 * then attaches click, text and sheet callbacks. The adapter is built from activity.countryList,
 * so it shows whatever the loader filled in. The back button collapses the sheet through
 * activity.sheetBehavior, which is set first.
 */
package app.signup

import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.CountryBottomSheetBinding
import app.databinding.EditorLayoutBinding
import app.feed.CountryAdapter
import app.ui.listener.FilterClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import `in`.telling.ly.module.ui.signup.SignUpActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The names this function uses for the sign-up layout's country sheet (actionBar) and its views
private val EditorLayoutBinding.countrySheetLayout get() = actionBar
private val CountryBottomSheetBinding.bottomSheetContainer get() = container
private val CountryBottomSheetBinding.countryRecycler get() = recyclerView
private val CountryBottomSheetBinding.actionButton get() = titleView
private val CountryBottomSheetBinding.searchField get() = inputText

/** Loads the country list, then sets up the country picker bottom sheet. */
internal suspend fun countryDataLoadCoroutine(activity: SignUpActivity) {
    // withContext suspends until the loader block finishes, so the lines below run after loading,
    // back on the caller's context.
    @Suppress("UNCHECKED_CAST")
    withContext(Dispatchers.IO, CountryListLoader(activity, null) as suspend CoroutineScope.() -> Unit)
    val binding = activity.binding
    val bottomSheet = BottomSheetBehavior.from(binding.countrySheetLayout.bottomSheetContainer)
    activity.sheetBehavior = bottomSheet
    val binding2 = activity.binding
    // actionBar is the same view as countrySheetLayout, so this sets the layout manager on the
    // recycler that receives the adapter below.
    binding2.actionBar.recyclerView.layoutManager = LinearLayoutManager(activity)
    activity.countryAdapter = CountryAdapter(activity, activity.countryList, activity)
    val binding3 = activity.binding
    binding3.countrySheetLayout.countryRecycler.adapter = activity.countryAdapter
    val binding4 = activity.binding
    binding4.countrySheetLayout.actionButton.setOnClickListener(FilterClickListener(activity, 8))
    binding4.countrySheetLayout.backButton.setOnClickListener { activity.sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }
    val binding5 = activity.binding
    binding5.countrySheetLayout.searchField.addTextChangedListener(CountryFilterWatcher(activity))
    val sheet = activity.sheetBehavior
    sheet.addBottomSheetCallback(CountrySheetCallback(activity))
}
