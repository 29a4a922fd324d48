/*
 * When the country sheet collapses, this callback clears focus from the sheet's search field and
 * hides the soft keyboard; slide events are ignored.
 */
package app.confession.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior

class CountrySheetCallback(
    private val f: EditProfileFragment
) : BottomSheetBehavior.BottomSheetCallback() {

    override fun onSlide(view: View, y: Float) {}
    override fun onStateChanged(view: View, x: Int) {
        if (x == BottomSheetBehavior.STATE_COLLAPSED) {
            f.binding.countrySheetLayout.searchEdit.clearFocus()
            f.binding.countrySheetLayout.searchEdit.run {
                f.activity?.let { context ->
                    val inputService =
                        context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    // The window token comes from the search field through run. If the fragment
                    // has no activity, the keyboard is left as it is.
                    inputService.hideSoftInputFromWindow(windowToken, 0)
                }
            }
        }
    }
}

// The profile binding's country sheet under the name this callback's first-commit code uses.
private val app.databinding.SliderRelativeBinding.countrySheetLayout get() = actionBar
