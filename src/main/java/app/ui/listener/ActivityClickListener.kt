/*
 * Routes one click to one of several screens, chosen by the integer type fixed at construction:
 * activity is cast to the class that type expects, and a method or state change on it is run.
 * Every branch casts unconditionally, so an activity of the wrong class makes onClick throw
 * ClassCastException. Type 2 has no branch of its own, so it falls to the else branch like any
 * other unlisted value, and that branch expects a SignUpActivity.
 */
package app.ui.listener

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import callback.ClickHandler
import app.confession.ui.EditProfileFragment
import app.confession.ui.InterestFragment
import app.confession.ui.ShareFragment
import app.ui.IconMenuAdapter
import app.content.CommonUtils
import app.databinding.EditorLayoutBinding
import app.listeners.BaseActivity
import `in`.telling.ly.module.ui.dashboard.activity.ChatActivity
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.activity.InterestTagActivity
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import `in`.telling.ly.module.ui.post.EditorActivity
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.module.ui.signup.SignUpActivity
import org.json.JSONArray
import `in`.telling.ly.R

/**
 * activity is typed Any so one listener class can serve unrelated screens and fragments; type
 * selects the branch and cannot change after construction.
 */
class ActivityClickListener(val activity : Any, val type : Int) : View.OnClickListener{

    /**
     * The clicked view v is never read, so the outcome depends only on activity and type.
     */
    override fun onClick(v: View?) {
          when(type) {
              0 ->{
                  (activity as ClickHandler).onClick()
              }

              1 ->{
                  (activity as ChatActivity).run {
                      onBackPressed()
                  }
              }
              3->{
                  (activity as EditProfileFragment).run {
                      closeBottomSheet()
                  }
              }

              4 ->{
                  (activity as InterestFragment).run {
                      // Only a non-empty selection is saved. With nothing selected, the host
                      // BaseActivity shows a toast and no preference is written.
                      if(adapter.selectedInterests.size > 0){

                          val arrays = JSONArray(adapter.selectedInterests)
                          // commit writes synchronously, so the tags are stored before the
                          // dashboard or the next screen reads them. If the fragment has no
                          // activity, the safe calls skip the write.
                          getActivity()?.getSharedPreferences("_MODE_PREFERENCE", Context.MODE_PRIVATE)
                              ?.edit()?.putString("INTEREST_TAGS", arrays.toString())?.commit()

                          // Inside the dashboard, the sync flag is set and drawer item 0 is
                          // selected. From InterestTagActivity, the dashboard is started instead.
                          // Any other host gets nothing after the save.
                          if(getActivity() is DashboardActivity) {
                              CommonUtils.isSyncing = true
                              ( getActivity() as DashboardActivity ).drawerAdapter.selectItem(0)
                          }else if(getActivity() is InterestTagActivity){
                              startActivity(Intent(getActivity(), DashboardActivity::class.java))
                          }
                      }else{
                         (getActivity() as BaseActivity).showToast("You haven't select any category")
                      }
                  }

              }
              5 ->{
                  (activity as ShareFragment).run {
                      shareToPackage("com.twitter.android")
                  }
              }
              6->{
                  (activity as CommentDetailActivity).run{
                      finish()
                  }
              }

              7->{
                  (activity as ConfessionDetailActivity).run{
                      onBackPressed()
                  }
              }

              8 ->{
                  (activity as StoryDetailActivity).run{
                      loadStoryDetails()
                  }
              }

              9->{
                  (activity as EditorActivity).run {
                      // The sheet only ever moves to expanded; a second click leaves an already
                      // expanded sheet as it is and never collapses it.
                      if(sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED){
                          sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                      }
                  }
              }

              10->{
                (activity as SignInActivity).run {
                    // Starts true and is cleared by whichever check fails. The username is checked
                    // first, so an empty username leaves the password unchecked and only one error
                    // shows.
                    var isSuccess = true

                    CommonUtils.Helpers.hideKeyboard(this, null)

                    binding.let {
                        if(it.userNameEditText.text.toString().length == 0){
                            binding.userNameEditText.error = "Enter your username"
                            isSuccess = false
                        }else{
                            val password = it.passwordEditText.text.toString()
                            // Passwords shorter than 6 characters fail: "abc12" (5 characters)
                            // gets the error, while "abc123" (6) passes.
                            if(password.length == 0 || password.length < 6){
                                binding.passwordEditText.error = "Enter valid password"
                                isSuccess = false
                            }
                        }
                    }

                    // On valid input, toggleLoading(false) runs, then a single-value read on
                    // disableDeviceDatabase at the path getAndroidId(this) is made, and the result
                    // goes to valueListener.
                    if(isSuccess) {
                        toggleLoading(false)
                        disableDeviceDatabase.getReference(CommonUtils.Helpers.getAndroidId(this))
                            .addListenerForSingleValueEvent(valueListener)
                    }
                }
              }
              else ->{
                  (activity as SignUpActivity).run {
                      // The compare ignores case, so "m" counts as already selected and nothing is
                      // redrawn. Otherwise "M" is stored, and the 2dp stroke moves from the female
                      // card to the male card.
                      if(!selectedGender.equals("M", true)) {
                          selectedGender = "M"
                          binding.femaleCard.strokeWidth = 0
                          binding.maleCard.strokeWidth = resources.getDimension(R.dimen.dimen_2dp).toInt()
                      }
                  }

              }
          }
    }

}

// The sign-up screen's male card under the name the gender branch uses.
private val EditorLayoutBinding.maleCard get() = cardTwo
