/*
 * Routes clicks from many screens through one View.OnClickListener: the integer kind picks a
 * branch, and target is cast to the screen or view holder that branch expects. Callers must pair
 * each kind with the matching target type, or that branch's cast throws ClassCastException at
 * click time. Branches 2 and 3 build a reaction-count popup from the adapter's countMap entry for
 * the holder's position. Branch 12 validates the sign-up form before handing off to a database
 * listener, and any kind outside 0 to 12 falls to the ReactionView branch. Each branch reads its
 * target's current state when clicked; the class keeps nothing between clicks.
 */
package `in`.telling.ly.module.ui.dashboard.activity

import android.content.Intent
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.powermenu.AbstractPowerMenu
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.CircularEffect
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu
import app.binding.BindingInflater
import app.confession.StoryFeedAdapter
import app.confession.ui.DashboardFragment
import app.confession.ui.EditProfileFragment
import app.confession.ui.FeelingFragment
import app.confession.ui.ShareFragment
import app.content.CommonUtils
import app.ui.IconMenuAdapter
import `in`.telling.ly.R
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter
import `in`.telling.ly.module.ui.detail.CommentDetailActivity
import `in`.telling.ly.module.ui.detail.ConfessionDetailActivity
import `in`.telling.ly.module.ui.post.EditorActivity
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.module.ui.signup.SignUpActivity
import `in`.telling.ly.view.ReactionCountView
import `in`.telling.ly.view.ReactionView
import `in`.telling.ly.view.SmallReactionCountView

/**
 * kind is fixed at construction, so one instance always runs the same branch; target is held as
 * Any and only checked by the cast when a click arrives.
 */
class ClickDispatcher(
    val target: Any,
    val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        // Kinds 0 through 12 map to fixed target types; every other value, negative ones included,
        // goes to the else branch.
        when (kind) {
            0 -> {
                val activity = target as CommunityGuideLineActivity
                val defaultFlag = CommunityGuideLineActivity.defaultFlag
                activity.finish()
            }
            1 -> {
                val activity = target as MoreStoryActivity
                val defaultId = MoreStoryActivity.DEFAULT_ID
                activity.onBackPressed()
            }
            2 -> {
                val holder = target as FeelingPagingAdapter.FeelingViewHolder
                val itemType = FeelingPagingAdapter.ITEM_TYPE
                // The popup is built from the adapter's activity and the adapter's countMap, not
                // from the clicked view's own context.
                val adapter = holder.adapter
                val activity = adapter.activity
                // A fresh adapter and builder are made on every click, so each popup reflects the
                // counts held at that moment.
                val iconMenuAdapter = IconMenuAdapter()
                val builder = CustomPowerMenu.Builder(activity, iconMenuAdapter)

                // The styling is identical to branch 3. MenuAnimation.values()[2] is the third
                // declared constant and CircularEffect.values()[0] the first, so reordering either
                // enum changes the look.
                builder.setMenuRadius(10f)
                builder.setAnimation(MenuAnimation.values()[3 - 1])
                builder.setCircularEffect(CircularEffect.values()[1 - 1])
                builder.setBackgroundAlpha(0.2F)
                builder.setAutoDismiss(true)
                builder.setMenuShadow(10f)

                // No popup appears when countMap has no entry for this position or holds null
                // there.
                if (adapter.countMap.containsKey(holder.position())) {
                    val count = adapter.countMap[holder.position()]
                    if (count != null) {
                        // Vertical offset of the popup grows with every reaction row shown
                        var offsetDp = 0

                        // Rows are added in a fixed order, each only when its count is positive,
                        // so a reaction with a zero count leaves no row.
                        if (count.ic_l > 0) {
                            // When the ic_l row is present it is always first, so it sets the
                            // offset to 10 rather than adding to it.
                            offsetDp = 10
                            val pattern = CommonUtils.URL_PATTERN
                            // The label is the formatted count joined with a suffix such as "+
                            // Like" through BindingInflater.concat.
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_l), "+ Like")
                            builder.addItem(IconMenu(R.drawable.ic_like, label))
                        }

                        if (count.ic_d > 0) {
                            // The first row present adds 10 dp and each later row adds 38 dp. For
                            // example, ic_l, ic_h and ic_a positive give 10 + 38 + 38 = 86, while
                            // only ic_d positive gives 10.
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_d), "+ Heart")
                            builder.addItem(IconMenu(R.drawable.ic_heart, label))
                        }

                        if (count.ic_h > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_h), "+ Happy")
                            builder.addItem(IconMenu(R.drawable.ic_happy, label))
                        }

                        if (count.ic_sup > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_sup), "+ Surprise")
                            builder.addItem(IconMenu(R.drawable.ic_surprise, label))
                        }

                        if (count.ic_s > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_s), "+ Sad")
                            builder.addItem(IconMenu(R.drawable.ic_sad, label))
                        }

                        if (count.ic_a > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_a), "+ Angry")
                            builder.addItem(IconMenu(R.drawable.ic_angry, label))
                        }

                        // All items must be added before build(). If every count is zero, the menu
                        // is built with no rows and offsetDp stays 0.
                        val menu: AbstractPowerMenu<*, *> = builder.build()
                        val reactionCountView: ReactionCountView = holder.binding.reactionCountView
                        val pattern = CommonUtils.URL_PATTERN
                        // Negating offsetDp lifts the popup above the anchor by one step per row,
                        // so the list grows upward from the count view. With 86 dp the popup is
                        // shifted up by dpToPx(86) pixels for the activity's density.
                        menu.showAsDropDown(
                            reactionCountView, 0,
                            CommonUtils.Helpers.dpToPx(adapter.activity, offsetDp * -1)
                        )
                    }
                }
            }
            // Same popup logic as branch 2, but for story feed rows, using StoryViewHolder's
            // adapter and anchored to the smaller count view.
            3 -> {
                val holder = target as StoryFeedAdapter.StoryViewHolder
                val itemType = StoryFeedAdapter.ITEM_TYPE
                val adapter = holder.adapter
                val activity = adapter.activity
                val iconMenuAdapter = IconMenuAdapter()
                val builder = CustomPowerMenu.Builder(activity, iconMenuAdapter)

                builder.setMenuRadius(10f)
                builder.setAnimation(MenuAnimation.values()[3 - 1])
                builder.setCircularEffect(CircularEffect.values()[1 - 1])
                builder.setBackgroundAlpha(0.2F)
                builder.setAutoDismiss(true)
                builder.setMenuShadow(10f)

                // As in branch 2, a missing or null count entry for this position means the click
                // shows nothing.
                if (adapter.countMap.containsKey(holder.position())) {
                    val count = adapter.countMap[holder.position()]
                    if (count != null) {
                        // Vertical offset of the popup grows with every reaction row shown
                        var offsetDp = 0

                        if (count.ic_l > 0) {
                            offsetDp = 10
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_l), "+ Like")
                            builder.addItem(IconMenu(R.drawable.ic_like, label))
                        }

                        if (count.ic_d > 0) {
                            // Same 10-then-38 dp rule as branch 2; for example, ic_d and ic_s
                            // alone give 10 + 38 = 48.
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_d), "+ Heart")
                            builder.addItem(IconMenu(R.drawable.ic_heart, label))
                        }

                        if (count.ic_h > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_h), "+ Happy")
                            builder.addItem(IconMenu(R.drawable.ic_happy, label))
                        }

                        if (count.ic_sup > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_sup), "+ Surprise")
                            builder.addItem(IconMenu(R.drawable.ic_surprise, label))
                        }

                        if (count.ic_s > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_s), "+ Sad")
                            builder.addItem(IconMenu(R.drawable.ic_sad, label))
                        }

                        if (count.ic_a > 0) {
                            offsetDp += if (offsetDp == 0) {
                                10
                            } else {
                                38
                            }
                            val pattern = CommonUtils.URL_PATTERN
                            val label = BindingInflater.concat(CommonUtils.Helpers.formatCount(count.ic_a), "+ Angry")
                            builder.addItem(IconMenu(R.drawable.ic_angry, label))
                        }

                        val menu: AbstractPowerMenu<*, *> = builder.build()
                        // The anchor is the story row's count view, so the popup rises from that
                        // view by the accumulated offset.
                        val smallReactionCount: SmallReactionCountView = holder.binding.smallReactionCountView
                        val pattern = CommonUtils.URL_PATTERN
                        menu.showAsDropDown(
                            smallReactionCount, 0,
                            CommonUtils.Helpers.dpToPx(adapter.activity, offsetDp * -1)
                        )
                    }
                }
            }
            4 -> {
                val fragment = target as DashboardFragment
                val defaultOrder = DashboardFragment.initialPage
                val fragmentActivity = fragment.activity
                // A detached fragment, whose activity is null, or a finishing activity ignores the
                // click.
                if (fragmentActivity != null && !fragmentActivity.isFinishing) {
                    // The cast assumes the fragment is hosted by DashboardActivity; any other host
                    // throws here.
                    val dashboardActivity = fragment.activity as DashboardActivity
                    if (dashboardActivity.isAuthenticated()) {
                        // A true result from isAuthenticated() opens SignInActivity; a false
                        // result shows the dashboard menu instead.
                        dashboardActivity.startActivity(Intent(dashboardActivity, SignInActivity::class.java))
                    } else {
                        // Built once by the activity's lazy holder, so later clicks reuse the same menu.
                        val powerMenu = dashboardActivity.powerMenuHolder.value
                        val labelView = dashboardActivity.binding.labelView
                        val pattern = CommonUtils.URL_PATTERN
                        // The menu is placed 15 dp to the right of and 75 dp below labelView's
                        // drop-down position, converted to pixels for this activity.
                        val xOffset = CommonUtils.Helpers.dpToPx(dashboardActivity, 15)
                        val yOffset = CommonUtils.Helpers.dpToPx(dashboardActivity, 75)
                        powerMenu.showAsDropDown(labelView, xOffset, yOffset)
                    }
                }
            }
            5 -> {
                val fragment = target as EditProfileFragment
                val initialIndex = EditProfileFragment.INITIAL_INDEX
                val binding = fragment.binding
                // Passing null empties the action bar's input text.
                binding.actionBar.inputText.setText(null)
            }
            6 -> {
                val fragment = target as FeelingFragment
                val filterNone = FeelingFragment.FILTER_NONE
                // hasPendingReset makes this one-shot: the first click selects the first sort
                // option and unselects the second. Later clicks change nothing while the flag
                // stays true.
                if (!fragment.hasPendingReset) {
                    fragment.hasPendingReset = true
                    val binding = fragment.binding
                    binding.footerBinding.firstSortOption.setBackgroundResource(R.drawable.sort_circualar_bg)
                    val binding2 = fragment.binding
                    binding2.footerBinding.secondSortOption.setBackgroundResource(R.drawable.sort_circualar_unselect_bg)
                }
            }
            7 -> {
                val fragment = target as ShareFragment
                val initialValue = ShareFragment.initialValue
                // The target package name is given as a fixed literal, and the share is delegated
                // entirely to shareToPackage.
                fragment.shareToPackage("com.facebook.orca")
            }
            8 -> {
                val activity = target as CommentDetailActivity
                val none = CommentDetailActivity.NONE
                // Opens the guideline screen on top; the comment detail screen is not finished and
                // stays on the back stack.
                val intent = Intent(activity, CommunityGuideLineActivity::class.java)
                activity.startActivity(intent)
            }
            9 -> {
                val activity = target as ConfessionDetailActivity
                val noValue = ConfessionDetailActivity.NO_VALUE
                // refId joins the prefix C_ with refKey through BindingInflater.concat.
                val refId = BindingInflater.concat("C_", activity.refKey)
                val confession = activity.confession
                // A null confession still shares: title and content become empty strings, and a
                // null media is passed to prodStorageObjectUrl.
                val title = confession?.title ?: ""
                val content = confession?.content ?: ""
                val pattern = CommonUtils.URL_PATTERN
                val prodStorageObjectUrl = CommonUtils.Helpers.prodStorageObjectUrl(confession?.media)
                activity.shareApp(refId, title, content, prodStorageObjectUrl)
            }
            10 -> {
                val activity = target as EditorActivity
                val initialValue = EditorActivity.initialValue
                activity.onBackPressed()
            }
            11 -> {
                val activity = target as SignInActivity
                val defaultCode2 = SignInActivity.DEFAULT_CODE2
                val intent = Intent(activity, SignUpActivity::class.java)
                // The extras under keys "f" and "i" carry prefilledName and prefilledId, and they
                // are added only when hasPendingExtras is set.
                if (activity.hasPendingExtras) {
                    intent.putExtra("f", activity.prefilledName)
                    intent.putExtra("i", activity.prefilledId)
                }
                activity.startActivity(intent)
                // finish() right after startActivity removes the sign-in screen from the back
                // stack, so pressing back from sign-up does not return to it.
                activity.finish()
            }
            12 -> {
                val activity = target as SignUpActivity
                val defaultState = SignUpActivity.DEFAULT_STATE
                val pattern = CommonUtils.URL_PATTERN
                // The keyboard is hidden on every submit, whether or not the form turns out valid.
                CommonUtils.Helpers.hideKeyboard(activity, null)
                val binding = activity.binding

                var valid = true
                // The when stops at the first failing check, so one click shows one error at a
                // time. The order is display name, empty username, unavailable username, password,
                // terms, then country.
                when {
                    binding.inputField.text.toString().isEmpty() -> {
                        valid = false
                        binding.inputField.error = "Fill display name"
                    }
                    binding.inputFieldThree.text.toString().isEmpty() -> {
                        valid = false
                        binding.inputFieldThree.error = "Choose unique username"
                    }
                    // A filled username still fails while isUsernameAvailable is false, and it
                    // shows the same error text as an empty one.
                    !activity.isUsernameAvailable -> {
                        valid = false
                        binding.inputFieldThree.error = "Choose unique username"
                    }
                    // Any length under 6 is rejected; for example, "abc12" (5 characters) fails
                    // and "abc123" passes.
                    binding.inputFieldTwo.text.toString()
                        .let { it.isEmpty() || it.length < 6 } -> {
                        valid = false
                        binding.inputFieldTwo.error = "Password must have at least 6 characters"
                    }
                    !binding.checkBox.isChecked -> {
                        valid = false
                        activity.showMessage("Accept Terms & Conditions to proceed")
                    }
                    // A null or empty selectedCountry also expands the bottom sheet, and only
                    // changes its state if it is not already expanded.
                    activity.selectedCountry.let { it == null || it.isEmpty() } -> {
                        valid = false
                        activity.showMessage("Select your country")
                        val sheetBehavior = activity.sheetBehavior
                        if (sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
                            sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                        }
                    }
                }

                // Only a fully valid form shows the loader and passes the Android ID on to the
                // device-block database together with authCallback.
                if (valid) {
                    // Inputs are disabled before the asynchronous lookup starts, so the form
                    // cannot be submitted again while the lookup runs.
                    activity.setInputsEnabled(false)
                    // The Android ID is the child key looked up. addListenerForSingleValueEvent
                    // reads that node once and delivers the result to authCallback.
                    activity.disableDeviceDatabase.getReference(CommonUtils.Helpers.getAndroidId(activity))
                        .addListenerForSingleValueEvent(activity.authCallback)
                }
            }
            else -> { // ReactionView
                // Reached for every kind outside 0 to 12, so such a dispatcher must be built with
                // a ReactionView target.
                val reactionView = target as ReactionView
                val defaultReactionIndex = ReactionView.DEFAULT_REACTION_INDEX
                val pattern = CommonUtils.URL_PATTERN
                val application = TellingApplication.instance
                val appContext = TellingApplication.AppHolder.getInstance()

                // Offline clicks show a toast and return before any reaction state is read or
                // changed.
                if (!CommonUtils.Helpers.isNetworkConnected(appContext)) {
                    CommonUtils.Helpers.showNoInternetToast()
                    return
                }

                val listener = reactionView.reactChangeListener
                // With no listener, or when isReacted() is false, the click does nothing.
                if (listener != null && listener.isReacted()) {
                    if (reactionView.hasCustomReaction) {
                        // A custom reaction is reset to defaultReaction, with true passed as
                        // applyReaction's second argument.
                        reactionView.applyReaction(reactionView.defaultReaction, true)
                    } else {
                        val popView = reactionView.popView
                        // The popup is stored in the shared CommonUtils.rootContainer field before
                        // it is made visible, so code reading that field sees this popup.
                        CommonUtils.rootContainer = popView
                        popView.visibility = View.VISIBLE
                    }
                }
            }
        }
    }
}

// The story row's count view under the name branch 3 uses.
private val app.databinding.SmallReactionItemBinding.smallReactionCountView get() = countView

// The adapter position under the name this file's first-commit code calls it by.
private fun androidx.recyclerview.widget.RecyclerView.ViewHolder.position(): Int = bindingAdapterPosition
