/*
 * Dispatches a click, by the integer type fixed at construction, to one of many screens, view
 * holders or views, casting activity to the class that type expects. Types 2, 4 and 5 build a
 * CustomPowerMenu and show it as a drop-down offset by -20dp and 30dp; item clicks go to a
 * listener held by the host. Type 7 is the longest path: it saves edited profile fields to shared
 * preferences, refreshes the dashboard, pushes the fields to Firestore through the bound service,
 * may load an interstitial ad and then shows a confirmation dialog. Any unmatched type, including
 * negatives and values above 13, lands in the else branch and must carry a ReactionView.
 */
package app.ui.listener

import android.content.Context
import android.content.Intent
import android.view.View
import com.google.firebase.firestore.Source
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.gson.Gson
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.CircularEffect
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.OnMenuItemClickListener
import callback.ClickHandler
import app.confession.ConfessionAdapter
import app.confession.ui.InterstitialAdListener as DialogListener
import app.confession.ui.DiscussionFragment
import app.confession.ui.EditProfileFragment
import app.confession.ui.ShareFragment
import friends.FriendsListener
import app.ui.IconMenuAdapter
import app.content.CommonUtils
import app.databinding.EditorLayoutBinding
import `in`.telling.ly.database.TellingDatabase
import app.listeners.BaseActivity
import `in`.telling.ly.helper.base.GiphyListener
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.model.User
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.BlockUserListActivity
import `in`.telling.ly.module.ui.dashboard.activity.ChatActivity
import `in`.telling.ly.module.ui.dashboard.activity.DashboardActivity
import `in`.telling.ly.module.ui.dashboard.activity.WebViewActivity
import `in`.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import `in`.telling.ly.module.ui.post.EditorActivity
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.module.ui.signup.SignUpActivity
import `in`.telling.ly.view.ReactionView
import `in`.telling.ly.R

/**
 * activity is typed Any so one class can serve activities, fragments, view holders and a view
 * alike; an activity that does not match its type makes onClick throw ClassCastException.
 */
class MenuClickListener2(val activity : Any, val type : Int) : View.OnClickListener{

    override fun onClick(v: View?) {
          when(type) {
              0 ->{
                  (activity as ClickHandler).onClick()
              }

              1 ->{
                  (activity as BlockUserListActivity).run {
                      onBackPressed()
                  }
              }

              2  ->{
                  (activity as ChatActivity).run {
                      // The builder is configured and filled inside apply, then built and shown
                      // under newMessageLayout, shifted by dpToPx(-20) horizontally and dpToPx(30)
                      // vertically. binding!! throws if the activity's binding is null.
                      CustomPowerMenu.Builder(this, IconMenuAdapter()).apply {

                          setMenuRadius(10f)
                          // values()[11 - 1] is index 10 of MenuAnimation's declared order, and [2
                          // - 1] is index 1 of CircularEffect, so the enum order decides which
                          // effect appears.
                          setAnimation(MenuAnimation.values()[11 - 1])
                          setCircularEffect(CircularEffect.values()[2 - 1])
                          setBackgroundAlpha(0.2f)
                          setAutoDismiss(true)
                          // chatHelper is cast without a check to the IconMenu listener type, so
                          // its callbacks receive the IconMenu entries added below.
                          setOnMenuItemClickListener(chatHelper as OnMenuItemClickListener<IconMenu>)
                          setMenuShadow(10f)

                          addItem(IconMenu(R.drawable.ic_delete, "Delete Chat"))

                          // Mute state is stored per chat under the chatUuid key and defaults to
                          // false. A chat never muted offers "Mute Chat"; a muted one offers
                          // "Unmute Chat".
                          if(getSharedPreferences("_MUTE_CHAT_PREFERENCE", Context.MODE_PRIVATE)
                              .getBoolean(chatUuid, false)){
                              addItem(IconMenu(R.drawable.ic_mute, "Unmute Chat"))
                          }else{
                              addItem(IconMenu(R.drawable.ic_unmute_icon, "Mute Chat"))
                          }
                      }.build().showAsDropDown(binding!!.newMessageLayout,
                          CommonUtils.Helpers.dpToPx(this, -20),
                          CommonUtils.Helpers.dpToPx(this, 30))
                  }

              }

              3 ->{
                  (activity as WebViewActivity).onBackPressed()
              }

              4  ->{
                  (activity as DiscussionPagingAdapter.DiscussionViewHolder).run {
                      // The view holder's adapter supplies the activity that hosts the menu and
                      // converts the dp offsets. This menu has only Share and Report, handled by
                      // countListener, and drops below actionRow.
                      CustomPowerMenu.Builder(outer.activity, IconMenuAdapter()).apply {

                          setMenuRadius(10f)
                          // Index 9, one before the chat menu's index 10.
                          setAnimation(MenuAnimation.values()[10 - 1])
                          setCircularEffect(CircularEffect.values()[2 - 1])
                          setBackgroundAlpha(0.2f)
                          setAutoDismiss(true)
                          setOnMenuItemClickListener(countListener)
                          setMenuShadow(10f)

                          addItem(IconMenu(R.drawable.ic_share, "Share"))
                          addItem(IconMenu(R.drawable.ic_report_post, "Report"))
                      }.build().showAsDropDown(binding.actionRow,
                          CommonUtils.Helpers.dpToPx(outer.activity, -20),
                          CommonUtils.Helpers.dpToPx(outer.activity, 30))
                  }
              }


              5  ->{
                  (activity as ConfessionAdapter.ConfessionViewHolder).run {
                      CustomPowerMenu.Builder(outer.userContext, IconMenuAdapter()).apply {

                          setMenuRadius(10f)
                          setAnimation(MenuAnimation.values()[10 - 1])
                          setCircularEffect(CircularEffect.values()[2 - 1])
                          setBackgroundAlpha(0.2f)
                          setAutoDismiss(true)
                          setOnMenuItemClickListener(reactionHandler)
                          setMenuShadow(10f)

                          // The bookmark lookup runs while the menu is being built, so the label
                          // reflects the state at the moment of the click. A stored row for refId
                          // gives "Unset Bookmark"; no row gives "Bookmark".
                          val likeCountDao = TellingDatabase.getInstance(TellingApplication.getInstance()).likeCountDao()

                          addItem(
                              if (likeCountDao.findByRefId(refId) != null) IconMenu(
                                  R.drawable.ic_bookmark_set,
                                  "Unset Bookmark"
                              ) else IconMenu(
                                  R.drawable.ic_bookmark_unset,
                                  "Bookmark"
                              )
                          )
                          // Share and Report follow the bookmark entry, giving reactionHandler
                          // three items in that order, with the menu anchored below likeContainer.
                          addItem(IconMenu(R.drawable.ic_share, "Share"))
                          addItem(IconMenu(R.drawable.ic_report_post, "Report"))
                      }.build().showAsDropDown(binding.likeContainer,
                          CommonUtils.Helpers.dpToPx(outer.userContext, -20),
                          CommonUtils.Helpers.dpToPx(outer.userContext, 30))
                  }
              }

              6 ->{
                  (activity as DiscussionFragment).run {

                      if(sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED){
                          sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                      }
                  }
              }

              7->{
                  (activity as EditProfileFragment).run {
                      // When the fragment is detached, getActivity() is null and the whole save is
                      // skipped.
                      getActivity()?.let{ context ->
                          val userJson = context.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                              .getString("_userData", null)
                          // The saved user is read back from the _userData JSON. A missing entry
                          // gives null, and the edit stops without saving anything.
                          val user: User?
                          user = if (userJson != null) Gson().fromJson(
                              userJson, User::class.java
                          ) as User else null

                          user?.let {
                              // A picked country replaces both the country and the region (taken
                              // from subRegion) and raises both changed flags in CommonUtils. With
                              // no pick, the stored values stay.
                              selectedCountry?.let{country->
                                  user.setCountry(country.name)
                                  user.setRegion(country.subRegion)
                                  CommonUtils.countryChanged = true
                                  CommonUtils.regionChanged = true
                              }

                              avatarPath?.let{avatar->
                                  user.setAvatar(avatar)
                              }

                              // The product is truncated by toInt before minAge is added; for
                              // example, a product of 20.7 with minAge 18 gives an age of 38.
                              user.setAge(minAge + (binding.slider.position * ageRange).toInt())
                              getActivity()?.let{
                                  // commit is synchronous, so the service reads the updated JSON
                                  // back from the same-named preferences below.
                                  it.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                                      .edit()
                                      .putString("_userData", Gson().toJson(user))
                                      .commit()

                                  (it as DashboardActivity).run{

                                      // The host is cast to DashboardActivity here, which throws
                                      // for any other host. loadUserProfile runs after the local
                                      // commit.
                                      loadUserProfile()
                                      // Remote updates happen only while the service is bound and
                                      // tellingService is non-null; otherwise only the local copy
                                      // changes.
                                      if (serviceBound) {
                                          tellingService?.let{ service ->
                                              val userData = service.getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE)
                                                  .getString("_userData", null)

                                              val currentUser =
                                                  if (userData != null) Gson()
                                                      .fromJson(userData, User::class.java) as User else null

                                              currentUser?.let{
                                                  // Four profile fields are merged into the Users
                                                  // document keyed by the service's userId, and
                                                  // userId!! throws if it is null. The result of the
                                                  // update is not observed.
                                                  service.firestore.collection("Users").document(service.userId!!).update(
                                                      hashMapOf<String, Any?>(
                                                          "age" to currentUser.getAge(),
                                                          "country" to currentUser.getCountry(),
                                                          "region" to currentUser.getRegion(),
                                                          "avatar" to currentUser.getAvatar()
                                                      )
                                                  )

                                                  // The query fetches, from the server only, Friends
                                                  // documents whose uuids contain this user and whose
                                                  // rm is false, ordered by createdAt and starting at
                                                  // cursor value 10. The results go to FriendsListener
                                                  // together with the updated user.
                                                  service.firestore.collection("Friends")
                                                      .orderBy("createdAt")
                                                      .whereArrayContains("uuids", service.userId!!)
                                                      .whereEqualTo("rm", false)
                                                      .startAt(10)
                                                      .get(Source.SERVER)
                                                      .addOnCompleteListener(FriendsListener(currentUser, service))
                                              }
                                          }
                                      }
                                  }

                                  val baseActivity = getActivity() as BaseActivity
                                  // An interstitial is loaded only when the app-wide ADS_ENABLE
                                  // flag (default false) and the activity's adsAllowed are both
                                  // true; GiphyListener receives the load result.
                                  if (TellingApplication.getInstance().getSharedPreferences("_PREFERENCE", Context.MODE_PRIVATE).getBoolean("ADS_ENABLE", false) &&
                                      baseActivity.adsAllowed
                                  ) {
                                      InterstitialAd.load(baseActivity, baseActivity.getString(R.string.ads_interstitial_video), CommonUtils.Helpers.buildAdRequest(), GiphyListener(baseActivity))
                                  }

                                  // The dialog appears whether or not a remote update ran, with a
                                  // DialogListener built on this fragment.
                                  getActivity()?.let{

                                     (it as DashboardActivity).showAlertDialog("Profile Update", "Your profile information updated successfully",  "Okay", null,false, DialogListener(this))
                                  }
                              }

                          }
                      }
                  }
              }

              8->{
                  (activity as ShareFragment).run {
                      shareGeneric()
                  }
              }

              9->{
                  (activity as CommentDetailActivity).run{
                      // maxLines 3 is the collapsed state. A click expands the body to 20 lines
                      // and sets nameText to "Show Less"; any other maxLines value collapses it
                      // back to 3.
                      if(binding.bodyText.maxLines == 3){
                          binding.nameText.text = "Show Less"
                          binding.bodyText.maxLines = 20
                      }else{
                          binding.nameText.text = "Show More"
                          binding.bodyText.maxLines = 3
                      }
                  }
              }

              10->{
                  (activity as ConfessionDetailActivity).run{
                      // When isAuthenticated() returns true, the sign-in screen is opened;
                      // otherwise the bottom sheet is expanded if it is not already.
                      if(isAuthenticated()){
                          startActivity(Intent(this, SignInActivity::class.java))
                      }else{
                          if(sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED){
                              sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                          }
                      }
                  }
              }

              11 ->{
                  (activity as StoryDetailActivity).run{
                      // Same rule as type 10, applied to the story screen.
                      if(isAuthenticated()){
                          startActivity(Intent(this, SignInActivity::class.java))
                      }else{
                          if(sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED){
                              sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                          }
                      }
                  }
              }

              12 ->{
                  (activity as EditorActivity).run {
                      if(sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED){
                          sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                      }
                  }
              }

              13 ->{
                  (activity as SignUpActivity).run {
                      // Mirrors the male selection: a case-insensitive check, then "F" is stored
                      // and the 2dp stroke moves to the female card.
                      if(!selectedGender.equals("F", true)) {
                          selectedGender = "F"
                          binding.maleCard.strokeWidth = 0
                          binding.femaleCard.strokeWidth = resources.getDimension(R.dimen.dimen_2dp).toInt()
                      }
                  }
              }

              else ->{
                  (activity as ReactionView).run{
                      // Hides popView, then clears CommonUtils' rootContainer through
                      // openReactionView, dropping the shared reference.
                      popView.visibility = View.GONE

                      CommonUtils.openReactionView = null
                  }
              }
          }
    }

}

// The names the branches above call project members by, each handed on to the member that does the job.
private val DiscussionPagingAdapter.DiscussionViewHolder.outer get() = adapter
private val ConfessionAdapter.ConfessionViewHolder.outer get() = adapter
/**
 * Menus from a ConfessionViewHolder use the adapter's activity as their context.
 */
private val ConfessionAdapter.userContext get() = activity
/**
 * Reads generalService, which can be null; this is why type 7 reaches it through a safe call.
 */
private val DashboardActivity.tellingService get() = generalService
/**
 * Reads adLoaded, which gates the interstitial load in type 7.
 */
private val BaseActivity.adsAllowed get() = adLoaded
private val EditorLayoutBinding.maleCard get() = cardTwo
/**
 * Assigning openReactionView writes rootContainer, so setting it to null clears it for every
 * reader of CommonUtils.
 */
private var CommonUtils.openReactionView: android.view.ViewGroup?
    get() = rootContainer
    set(v) { rootContainer = v }
