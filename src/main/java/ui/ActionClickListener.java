/*
 * Routes clicks from several screens through one listener: the constructor stores a target object
 * and an action code, and onClick casts the target to the type that code expects and runs that
 * screen's step. The branches cover a chat payload, a logout confirmation on the dashboard, a
 * story's overflow menu with a bookmark toggle, clearing a confession sort, expanding or
 * collapsing bottom sheets, sharing to a fixed app package, rebuilding a tag-filtered Firestore
 * story feed, and going back from a story detail. The class holds no state of its own beyond the
 * two final fields. Each branch acts on public fields of its target.
 */
package ui;

import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;

import app.comment.BookmarkDao;

import app.databinding.ConfirmDialogBaseBinding;

import app.confession.ui.ConfessionListFragment;
import app.confession.ui.FeelingFragment;
import app.confession.ui.ShareFragment;
import app.confession.ui.StoryListFragment;


import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.helper.message.CustomIncomingTextMessageViewHolder;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.Story;
import in.telling.ly.model.Tags;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.DialogDismissClickListener;
import in.telling.ly.module.ui.dashboard.activity.MultiDialogDismissClickListener;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.module.ui.signin.SignInActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.ui.IconMenuAdapter;

import com.yarolegovich.slidingrootnav.SlidingRootNav;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.Query;


import app.content.CommonUtils;

// Shared click listener; action selects which screen's handler runs on target.
public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick. Values 0 and 2 to 8 each have their own case, and every other value
     * falls to the default case.
     */
    public final int action;

    /**
     * Must match the action: a chat payload for 0, DashboardActivity for 2, a story view holder
     * for 3, the confession, feeling, share and story list fragments for 4 to 7,
     * ConfessionDetailActivity for 8, and StoryDetailActivity for every other code. A mismatched
     * pair throws ClassCastException at the cast in onClick.
     */
    public final Object target;

    public ActionClickListener(Object target, int action) {

        this.action = action;

        this.target = target;

    }

    @Override
    public void onClick(final View v) {

        switch (action) {

            case 0:

                CustomIncomingTextMessageViewHolder.Payload payload = (CustomIncomingTextMessageViewHolder.Payload) target;

                // Only the payload's user is read; no further action is taken.
                Object user = payload.user;

                break;

            case 2:

                final DashboardActivity dashboardActivity = (DashboardActivity) target;

                SlidingRootNav slidingRootNav = dashboardActivity.slidingRootNav;

                // The sliding navigation menu is closed with animation before the confirmation
                // dialog is built and shown.
                slidingRootNav.closeMenu(true);

                // Inflated with a null parent and without attaching, because the AlertDialog takes
                // the root view through setView.
                ConfirmDialogBaseBinding dialogBinding = (ConfirmDialogBaseBinding) DataBindingUtil.inflate(LayoutInflater.from(dashboardActivity), R.layout.alert_view_dialog, null, false);

                dialogBinding.titleView.setText("Log out");

                dialogBinding.contentView.setText("Are you sure you want to leave?");

                dialogBinding.negativeButtonText.setText("Cancel");

                dialogBinding.positiveButtonText.setText("Log out");

                // 0 is View.VISIBLE.
                dialogBinding.negativeButton.setVisibility(0);

                AlertDialog.Builder builder = new AlertDialog.Builder(dashboardActivity);

                builder.setCancelable(true);

                builder.setView(dialogBinding.getRoot());

                AlertDialog dialog = builder.create();

                dialog.show();

                // The listeners are attached after show(). The positive button is the only one
                // given the activity as well as the dialog. The close view and the negative button
                // get listeners built from the dialog alone.
                dialogBinding.positiveButton.setOnClickListener(new in.telling.ly.module.ui.dashboard.activity.ActionClickListener(1, dialog, dashboardActivity));

                dialogBinding.cancelActionView.setOnClickListener(new DialogDismissClickListener(dialog, 1));

                dialogBinding.negativeButton.setOnClickListener(new MultiDialogDismissClickListener(dialog, 1));

                break;

            case 3:

                StoryPagingAdapter.StoryViewHolder storyViewHolder = (StoryPagingAdapter.StoryViewHolder) target;

                CustomPowerMenu.Builder menuBuilder = new CustomPowerMenu.Builder(storyViewHolder.outer.activity, new IconMenuAdapter());

                menuBuilder.setMenuRadius(10.0F);

                // Constants are picked by position, index 9 of MenuAnimation and index 1 of
                // CircularEffect, so reordering either enum changes the menu's look.
                menuBuilder.setAnimation(MenuAnimation.values()[10 - 1]);

                menuBuilder.setCircularEffect(CircularEffect.values()[2 - 1]);

                menuBuilder.setBackgroundAlpha(0.2F);

                menuBuilder.setAutoDismiss(true);

                // With auto-dismiss on, the menu closes after a pick, and ownerListener receives
                // the chosen item.
                menuBuilder.setOnMenuItemClickListener(storyViewHolder.ownerListener);

                menuBuilder.setMenuShadow(10.0F);

                BookmarkDao bookmarkDao = TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance()).bookmarkDao();

                String refId = storyViewHolder.refId;

                // A non-null row for this refId means the story is already bookmarked, so the
                // first item offers removal instead. Items are always added in the same order:
                // bookmark toggle, Share, Report.
                if (bookmarkDao.findByRefId(refId) != null) {

                    menuBuilder.addItem(new IconMenu(R.drawable.ic_bookmark_set, "Unset Bookmark"));

                } else {

                    menuBuilder.addItem(new IconMenu(R.drawable.ic_bookmark_unset, "Bookmark"));

                }

                menuBuilder.addItem(new IconMenu(R.drawable.ic_share, "Share"));

                menuBuilder.addItem(new IconMenu(R.drawable.ic_report_post, "Report"));

                AbstractPowerMenu powerMenu = menuBuilder.build();

                LinearLayout linearLayout = storyViewHolder.binding.menuLayout;

                // The offsets of -20 dp and 30 dp are converted to pixels for the activity's
                // density before the menu is shown relative to menuLayout.
                int i2 = CommonUtils.Helpers.dpToPx(storyViewHolder.outer.activity, -20);

                powerMenu.showAsDropDown(linearLayout, i2, CommonUtils.Helpers.dpToPx(storyViewHolder.outer.activity, 30));

                break;

            case 4:

                final ConfessionListFragment confessionListFragment = (ConfessionListFragment) target;

                // Only an active sort is cleared. When fallbackQueryUsed is false, the click changes
                // nothing.
                if (confessionListFragment.fallbackQueryUsed) {

                    // Clears the flag, then swaps the backgrounds: recentSort gets the unselected
                    // shape and cancelActionView gets the selected one.
                    confessionListFragment.fallbackQueryUsed = false;

                    confessionListFragment.binding.tagBottomSheetLayout.recentSort.setBackgroundResource(R.drawable.sort_circualar_unselect_bg);

                    confessionListFragment.binding.unreadCommentCountView.cancelActionView.setBackgroundResource(R.drawable.sort_circualar_bg);

                }

                break;

            case 5:

                final FeelingFragment feelingFragment = (FeelingFragment) target;

                BottomSheetBehavior feelingBehavior = feelingFragment.sheetBehavior;

                // 3 is BottomSheetBehavior.STATE_EXPANDED. The sheet is expanded only if it is not
                // already.
                if (feelingBehavior.getState() != 3) {

                    feelingBehavior.setState(3);

                }

                break;

            case 6:

                final ShareFragment shareFragment = (ShareFragment) target;

                shareFragment.shareToPackage("com.whatsapp");

                break;

            case 7:

                final StoryListFragment listFragment = (StoryListFragment) target;

                BottomSheetBehavior listBehavior = listFragment.sheetBehavior;

                // An expanded sheet (3) is collapsed (4, STATE_COLLAPSED) before the chosen order
                // and tags are applied.
                if (listBehavior.getState() == 3) {

                    listBehavior.setState(4);

                }

                // True when the two flags differ. Example: isDefaultQuery true and isFallbackQuery
                // false makes it true, so isDefaultQuery becomes false and a refresh is marked.
                // The next query then orders by "ut".
                boolean equal = listFragment.isFallbackQuery != listFragment.isDefaultQuery;

                if (equal) {

                    listFragment.isDefaultQuery = listFragment.isFallbackQuery;

                    listFragment.pendingRefresh = true;

                }

                // Rebuild the paging source only when the sort order or tag filter changed
                if (listFragment.pendingRefresh) {

                    if (!listFragment.selectedTags.isEmpty()) {

                        // Both flags are cleared before the adapter is checked, so a null adapter
                        // drops this change without retrying. isInitialLoad false records that the
                        // feed is now tag-filtered.
                        listFragment.pendingRefresh = false;

                        listFragment.isInitialLoad = false;

                        ArrayList tagIds = new ArrayList();

                        // Each selected tag's id is upper-cased and used as one value of the
                        // array-contains-any filter on "tag".
                        for (Tags tag : listFragment.selectedTags) {

                            String id = tag.getId();

                            String upperCase = id.toUpperCase();

                            tagIds.add(upperCase);

                        }
                        ViewTypeModel viewTypeModel = listFragment.viewTypeModel;

                        ViewType type = viewTypeModel != null ? viewTypeModel.getType() : null;

                        ViewType nsfwType = ViewType.NSFW_DATA;

                        // The NSFW view leaves out the Boolean.FALSE filter on "adt". Both queries
                        // order by "ct" when isDefaultQuery is true, otherwise "ut".
                        Query storiesQuery = type == nsfwType ? listFragment.firestore.collection("Stories").whereArrayContainsAny("tag", tagIds).orderBy(!listFragment.isDefaultQuery ? "ut" : "ct", Query.Direction.DESCENDING) : listFragment.firestore.collection("Stories").whereEqualTo("adt", Boolean.FALSE).whereArrayContainsAny("tag", tagIds).orderBy(!listFragment.isDefaultQuery ? "ut" : "ct", Query.Direction.DESCENDING);

                        // Pages of 8 items are loaded, with 24 (three pages) up front and the next
                        // page fetched once 5 items remain. Placeholders are off, so the list size
                        // grows as pages arrive.
                        PagedList.Config config = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8).setPrefetchDistance(5).setInitialLoadSizeHint(24).build();

                        FirestorePagingOptions pagingOptions2 = new FirestorePagingOptions.Builder<Story>().setQuery(storiesQuery, config, Story.class).build();

                        FirestorePagingAdapter firestorePagingAdapter = listFragment.adapter;

                        if (firestorePagingAdapter != null) {

                            firestorePagingAdapter.updateOptions(pagingOptions2);

                        }

                    } else if (!listFragment.isInitialLoad || equal) {

                        // Reached with no tags when the last load was tag-filtered (isInitialLoad
                        // false) or the order just changed. It restores the options from
                        // createPagingOptions and sets isInitialLoad to true. With no tags, an
                        // unchanged order and isInitialLoad already true, pendingRefresh stays
                        // set.
                        listFragment.pendingRefresh = false;

                        listFragment.isInitialLoad = true;

                        FirestorePagingAdapter pagingAdapter_ = listFragment.adapter;

                        if (pagingAdapter_ != null) {

                            pagingAdapter_.updateOptions(listFragment.createPagingOptions());

                        }

                    }

                }

                break;

            case 8:

                final ConfessionDetailActivity activity = (ConfessionDetailActivity) target;

                boolean isAnon = activity.isAnonymous();

                // An anonymous user is sent to the sign-in screen instead of opening the sheet.
                if (isAnon) {

                    activity.startActivity(new Intent(activity, SignInActivity.class));

                } else {

                    BottomSheetBehavior detailBehavior = activity.sheetBehavior;

                    if (detailBehavior.getState() != 3) {

                        detailBehavior.setState(3);

                    }

                }

                break;

            default:

                // Covers action 1, negative codes and any code above 8.
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) target;

                storyDetailActivity.onBackPressed();

                break;

        }
    }


}
