/*
 * Handles clicks for several screens with one listener class; the integer kind, fixed at
 * construction, picks both the action and the type that target is cast to. Kinds 1 to 12 each
 * expect a specific activity, fragment or view holder, and any other kind expects a ReactionView.
 * Branches 2 to 4 build PowerMenu dropdowns drawn by IconMenuAdapter, 5 and 9 expand a bottom
 * sheet, 6 and 8 flip a sort flag and swap the sort buttons' backgrounds, and 10 runs a zoom
 * animation. Branch 10 stores its bounds, scale and animator back on EditorActivity. A target
 * whose type does not match its kind makes the cast throw ClassCastException.
 */
package app.ui.listener

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.skydoves.powermenu.CustomPowerMenu
import com.skydoves.powermenu.CircularEffect
import com.skydoves.powermenu.MenuAnimation
import `in`.telling.ly.R
import `in`.telling.ly.database.TellingDatabase
import `in`.telling.ly.model.IconMenu
import `in`.telling.ly.module.TellingApplication
import `in`.telling.ly.module.ui.dashboard.activity.ChatZoomImageActivity
import `in`.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter
import `in`.telling.ly.module.ui.detail.StoryDetailActivity
import `in`.telling.ly.module.ui.post.EditorActivity
import `in`.telling.ly.module.ui.signin.SignInActivity
import `in`.telling.ly.module.ui.signup.SignUpActivity
import `in`.telling.ly.view.ReactionView
import app.ui.IconMenuAdapter
import app.confession.ui.ShareFragment
import app.confession.ui.FeelingFragment
import app.confession.ui.StoryListFragment
import app.confession.ui.EditProfileFragment
import app.confession.StoryFeedAdapter
import app.confession.HomeAdapter
import app.content.CommonUtils
import app.databinding.ComposerBinding
import app.editor.EditorListener

/** The editor's zoom views under the names branch 10 uses: content preview, screen, full-screen editor. */
private val ComposerBinding.thumbnailView get() = nameText
/**
 * Branch 10 also takes the global offset from this view and subtracts it from both rectangles.
 */
private val ComposerBinding.rootLayout get() = container
private val ComposerBinding.expandedLayout get() = sendContainer
/** The sort row of the feeling and story lists, and the menu-row helper branch 4 uses. */
private val app.databinding.RefreshListBinding.sortLayout get() = footerBinding
private val app.databinding.RefreshListLayoutBinding.sortLayout get() = footerBinding
private fun addItem(icon: Int, title: String, menu: CustomPowerMenu.Builder<IconMenu, IconMenuAdapter>) = menu.addItem(IconMenu(icon, title))

/**
 * Click handler shared by several screens; [kind] selects which action runs on [target].
 */
class MenuClickListener(val target: Any?, val kind: Int) : View.OnClickListener {

	override fun onClick(view: View?) {
		when(kind) {
			1 -> {
				val activity = target as ChatZoomImageActivity
				activity.onBackPressed()
			}
			2 -> {
				val activity = target as FeelingPagingAdapter.FeelingViewHolder
				val menuAdapter = IconMenuAdapter()
				val builder = CustomPowerMenu.Builder(activity.adapter.activity, menuAdapter)
				builder.setMenuRadius(10f)
				// Animation and circular effect are chosen by ordinal position in the library
				// enums, so the choice follows the order in which those enums declare their
				// constants.
				builder.setAnimation(MenuAnimation.values()[10 - 1])
				builder.setCircularEffect(CircularEffect.values()[2 - 1])
				builder.setBackgroundAlpha(0.2f)
				builder.setAutoDismiss(true)
				// Item clicks go to the view holder's reactionClickListener, and auto-dismiss
				// closes the menu after a click.
				builder.setOnMenuItemClickListener(activity.reactionClickListener)
				builder.setMenuShadow(10f)
				builder.addItem(IconMenu(R.drawable.ic_share, "Share"))
				builder.addItem(IconMenu(R.drawable.ic_report_post, "Report"))
				val powerMenu = builder.build()

				// The dropdown sits 20 dp left of and 30 dp below the menu button's default
				// anchor; dpToPx converts these offsets to pixels for the adapter's activity.
				powerMenu.showAsDropDown(activity.binding.menuButton, CommonUtils.Helpers.dpToPx(activity.adapter.activity, -20), CommonUtils.Helpers.dpToPx(activity.adapter.activity, 30))
			}
			3 -> {
				val activity: HomeAdapter.StoryViewHolder = target as HomeAdapter.StoryViewHolder
				val menuAdapter = IconMenuAdapter()
				val powerMenu = CustomPowerMenu.Builder(activity.adapter.activity, menuAdapter)
				powerMenu.setMenuRadius(10f)
				powerMenu.setAnimation(MenuAnimation.values()[3 - 1])
				powerMenu.setCircularEffect(CircularEffect.values()[1 - 1])
				powerMenu.setBackgroundAlpha(0.2f)
				powerMenu.setAutoDismiss(true)
				powerMenu.setMenuShadow(10f)
				// Only positions with an entry in updateCountMap get a menu; a missing key or a
				// null value makes the click do nothing.
				if (activity.adapter.updateCountMap.containsKey(activity.bindingAdapterPosition)) {
					val likeCount = activity.adapter.updateCountMap.get(activity.bindingAdapterPosition)
					if(likeCount != null) {
						// marginFix adds 10 for the first nonzero count and 38 for each later one.
						// With like, heart and sad counts set, it reaches 10+38+38 = 86, and the
						// menu is shown 86 dp higher. With all counts zero, the menu is built with
						// no rows and a zero offset.
						var marginFix = 0
						if(likeCount.ic_l > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_like, "${CommonUtils.formatCount(likeCount.ic_l)}+ Like"))
						}
						if(likeCount.ic_d > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_heart, "${CommonUtils.formatCount(likeCount.ic_d)}+ Heart"))
						}
						if(likeCount.ic_h > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_happy, "${CommonUtils.formatCount(likeCount.ic_h)}+ Happy"))
						}
						if(likeCount.ic_sup > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_surprise, "${CommonUtils.formatCount(likeCount.ic_sup)}+ Surprise"))
						}
						if(likeCount.ic_s > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_sad, "${CommonUtils.formatCount(likeCount.ic_s)}+ Sad"))
						}
						if(likeCount.ic_a > 0) {
							marginFix += if(marginFix == 0)
								10
							else
								38
							powerMenu.addItem(IconMenu(R.drawable.ic_angry, "${CommonUtils.formatCount(likeCount.ic_a)}+ Angry"))
						}
						powerMenu.build().showAsDropDown(activity.binding.reactionCountView, 0, CommonUtils.Helpers.dpToPx(activity.adapter.activity, marginFix * -1))
					}
				}
			}
			4 -> {
				val activity = target as StoryFeedAdapter.StoryViewHolder
				val menuAdapter = IconMenuAdapter()
				val powerMenu = CustomPowerMenu.Builder(activity.adapter.activity, menuAdapter)
				powerMenu.setMenuRadius(10f)
				powerMenu.setAnimation(MenuAnimation.values()[10 - 1])
				powerMenu.setCircularEffect(CircularEffect.values()[2 - 1])
				powerMenu.setBackgroundAlpha(0.2f)
				powerMenu.setAutoDismiss(true)
				powerMenu.setOnMenuItemClickListener(activity.clickHandler)
				powerMenu.setMenuShadow(10f)
				// The bookmark lookup by refId runs on the calling thread. A null row gives a
				// "Bookmark" item and any row gives "Unset Bookmark", so the bookmark entry is
				// always at position 0, before Share and Report, when clickHandler receives it.
				if (TellingDatabase.getDatabase(TellingApplication.getInstance()).likeCountDao()
						.findBookmark(activity.refId)
					== null) {
					addItem(R.drawable.ic_bookmark_unset, "Bookmark", powerMenu)
				}
				else {
					addItem(R.drawable.ic_bookmark_set, "Unset Bookmark", powerMenu)
				}

				powerMenu.addItem(IconMenu(R.drawable.ic_share, "Share"))
				powerMenu.addItem(IconMenu(R.drawable.ic_report_post, "Report"))

				powerMenu.build().showAsDropDown(activity.binding.rightContainer,
					CommonUtils.dpToPx(activity.adapter.activity, -20), CommonUtils.dpToPx(activity.adapter.activity, 30))
			}
			5 -> {
				val activity: EditProfileFragment = target as EditProfileFragment
				// The state is written only when it differs, so clicking an already expanded sheet
				// changes nothing.
				if (activity.sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
					activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
				}
			}
			6 -> {
				val activity: FeelingFragment = target as FeelingFragment
				// Acts only while hasPendingReset is set; it clears the flag and makes the second
				// sort option look selected, so repeated clicks do nothing until the flag is set
				// again.
				if (activity.hasPendingReset) {
					activity.hasPendingReset = false
					activity.binding.sortLayout.firstSortOption.setBackgroundResource(R.drawable.sort_circualar_unselect_bg)
					activity.binding.sortLayout.secondSortOption.setBackgroundResource(R.drawable.sort_circualar_bg)
				}
			}
			7 -> {
				val activity: ShareFragment = target as ShareFragment
				activity.shareToPackage("com.snapchat.android")
			}
			8 -> {
				val activity: StoryListFragment = target as StoryListFragment
				// Only the first click while isFallbackQuery is false sets it and marks the first
				// sort option as selected; later clicks do nothing.
				if (!activity.isFallbackQuery) {
					activity.isFallbackQuery = true
					activity.binding.sortLayout.firstSortOption.setBackgroundResource(R.drawable.sort_circualar_bg)
					activity.binding.sortLayout.secondSortOption.setBackgroundResource(R.drawable.sort_circualar_unselect_bg)
				}
			}
			9 -> {
				val activity: StoryDetailActivity = target as StoryDetailActivity
				// A logged-out user is sent to sign-in and the sheet is left as it is.
				if(activity.isLoggedOut()) {
					activity.startActivity(Intent(activity, SignInActivity::class.java))
				}
				else {
					if (activity.sheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
						activity.sheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
					}
				}
			}
			10 -> {
				val activity: EditorActivity = target as EditorActivity
				// A zoom still running is cancelled first so that two animators do not drive the
				// expanded layout at once.
				activity.animator?.cancel()

				val startBounds = Rect()
				val finalBounds = Rect()


				val globalOffset = Point()
				activity.binding.thumbnailView.getGlobalVisibleRect(startBounds)
				activity.binding.rootLayout.getGlobalVisibleRect(finalBounds, globalOffset)
				// Subtracting the root's global offset puts both rectangles in coordinates
				// relative to the root layout's origin.
				startBounds.offset(-globalOffset.x, -globalOffset.y)
				finalBounds.offset(-globalOffset.x, -globalOffset.y)
				activity.startBounds = RectF(startBounds)
				activity.finalBounds = RectF(finalBounds)

				// imageWidth holds the width-to-height ratio of the final bounds and viewWidth
				// that of the start bounds.
				val imageWidth = activity.finalBounds.width() / activity.finalBounds.height()
				val viewWidth = activity.startBounds.width() / activity.startBounds.height()
				// The start rectangle is stretched to the final aspect ratio so that a uniform
				// scale maps it onto the final one. For example, with final 1080x1920 (ratio
				// 0.5625) and start 200x100 (ratio 2), the else branch runs: scale = 200/1080 ≈
				// 0.185, and viewHeightFactor = (1920*0.185 - 100)/2 ≈ 127. The start therefore
				// grows to 200x354.
				if (imageWidth > viewWidth) {
					// The final bounds are relatively wider, so the height ratio becomes the scale
					// and the start is widened equally on the left and right.
					activity.bottomSheetHeight =
						(activity.startBounds.height() / activity.finalBounds.height())
					val viewWidthFactor =
						(activity.finalBounds.width() * activity.bottomSheetHeight - activity.startBounds.width()) / 2
					activity.startBounds.left -= viewWidthFactor.toInt()
					activity.startBounds.right += viewWidthFactor.toInt()
				} else {

					activity.bottomSheetHeight =
						(activity.startBounds.width() / activity.finalBounds.width())
					val viewHeightFactor =
						(activity.finalBounds.height() * activity.bottomSheetHeight - activity.startBounds.height()) / 2
					activity.startBounds.top -= viewHeightFactor.toInt()
					activity.startBounds.bottom += viewHeightFactor.toInt()
				}

				activity.binding.thumbnailView.alpha = 0f
				activity.binding.expandedLayout.visibility = View.VISIBLE
				// A zero pivot scales from the top-left corner, the same point that the X and Y
				// animators position.
				activity.binding.expandedLayout.pivotX = 0f
				activity.binding.expandedLayout.pivotY = 0f

				val set = AnimatorSet()
				// Position moves from the start corner to the final corner while both scales grow
				// from bottomSheetHeight to 1, all in one animation set.
				set.play(ObjectAnimator.ofFloat(activity.binding.expandedLayout, View.X, activity.startBounds.left, activity.finalBounds.left))
					.with(ObjectAnimator.ofFloat(activity.binding.expandedLayout, View.Y, activity.startBounds.top, activity.finalBounds.top)).with(ObjectAnimator.ofFloat(activity.binding.expandedLayout, View.SCALE_X, activity.bottomSheetHeight, 1f)).with(
						ObjectAnimator.ofFloat(activity.binding.expandedLayout, View.SCALE_Y, activity.bottomSheetHeight, 1f)
					)
				set.duration = activity.animationDuration.toLong()
				set.interpolator = DecelerateInterpolator()
				set.addListener(EditorListener(activity))
				set.start()
				// The set is kept on the activity so that the next click's cancel call can stop
				// it.
				activity.animator = set
			}
			11 -> {
				val activity: SignInActivity = target as SignInActivity
				activity.onBackPressed()
			}
			12 -> {
				val activity: SignUpActivity = target as SignUpActivity
				val intent = Intent(activity, SignInActivity::class.java)
				// The extras go to sign-in under keys "f" and "i" only when forwardExtras is set;
				// finishing removes the sign-up screen from the back stack.
				if (activity.forwardExtras) {
					intent.putExtra("f", activity.fExtra)
					intent.putExtra("i", activity.iExtra)
				}
				activity.startActivity(intent)
				activity.finish()
			}
			else -> {
				val rv : ReactionView = target as ReactionView
				// With a null view nothing happens. Otherwise the view's tag must be a String
				// holding an integer, or the cast or parseInt throws. The selected reaction index
				// comes from that tag, and shadeView is then clicked programmatically.
				view?.let {
					rv.selectReaction(Integer.parseInt(it.tag as String), true)
					rv.shadeView.performClick()
				}
			}
		}
	}
}
