/*
 * A single click handler that picks one of nine unrelated UI actions by a fixed index and applies
 * it to the object passed as target. The constructor pairs a target with an index, and onClick
 * casts target to the type that index expects, so the two must agree or the cast fails with a
 * ClassCastException. The actions are: login, a bookmark/share/report dropdown, a reaction-count
 * dropdown, expanding or collapsing bottom sheets, restoring the default sort highlight in a
 * discussion list, dismissing a dialog, retrying feed paging adapters, and a feedback email
 * chooser. Index values 1 to 8 have their own branch, and every other value falls to the editor
 * media-sheet branch.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;

import app.binding.BindingInflater;
import app.comment.BookmarkDao;
import app.confession.ConfessionAdapter2;
import app.confession.ui.DiscussionFragment;
import app.confession.ui.ConfessionListFragment;
import app.confession.ui.FriendListFragment;
import app.confession.ui.MyFeedFragment2;
import app.confession.ui.ProfileSettingsFragment;
import app.content.CommonUtils;
import app.databinding.SwipeListBinding;
import app.ui.IconMenuAdapter;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.post.EditorActivity;

import java.util.regex.Pattern;

/**
 * Keeps no state beyond its two final fields, so one instance always performs the same action on
 * the same object each time it is clicked.
 */
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch of onClick to run; values 1 to 8 have their own branch and any other
     * value uses the editor branch.
     */
    public final int index;
    /**
     * The object the chosen branch acts on; it is cast to that branch's expected type, so it must
     * match index.
     */
    public final Object target;

    public ActionClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            // Delegates to the activity's static login handler, passing the target as the
            // activity.
            case 1:
                DashboardActivity.onLoginClicked((DashboardActivity) this.target);
                return;
            // Builds an options dropdown for a paged confession card: Share and Report are always
            // added, preceded by a bookmark item whose label and icon depend on the local
            // database. Item clicks go to the holder's menuListener, and the menu dismisses itself
            // after a selection.
            case 2:
                ConfessionPagingAdapter.ConfessionHolder confessionHolder = (ConfessionPagingAdapter.ConfessionHolder) this.target;
                int holderInit = ConfessionPagingAdapter.VIEW_TYPE;
                ih.i_2.f(confessionHolder, "this$0");
                FragmentActivity activity = confessionHolder.adapter.activity;
                IconMenuAdapter iconMenuAdapter = new IconMenuAdapter();
                CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder(activity, iconMenuAdapter);
                builder.setMenuRadius(10.0f);
                builder.setAnimation(MenuAnimation.values()[10 - 1]);
                builder.setCircularEffect(CircularEffect.values()[2 - 1]);
                builder.setBackgroundAlpha(0.2f);
                builder.setAutoDismiss(true);
                builder.setOnMenuItemClickListener(confessionHolder.menuListener);
                builder.setMenuShadow(10.0f);
                TellingDatabase tellingDatabase = TellingDatabase.INSTANCE;
                TellingApplication tellingApplication = TellingApplication.instance;
                // The bookmark lookup returns its result directly, so it runs on the thread
                // handling the click, against the database obtained through the application
                // instance.
                BookmarkDao bookmarkDao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).bookmarkDao();
                String refId = confessionHolder.refId;
                // A null refId ends the click with an exception before any menu is built or shown.
                if (refId == null) {
                    ih.i_2.l("refId");
                    throw null;
                } else if (bookmarkDao.findByRefId(refId) != null) {
                    builder.addItem(new IconMenu(R.drawable.ic_bookmark_set, "Unset Bookmark"));
                } else {
                    builder.addItem(new IconMenu(R.drawable.ic_bookmark_unset, "Bookmark"));
                }
                builder.addItem(new IconMenu(R.drawable.ic_share, "Share"));
                builder.addItem(new IconMenu(R.drawable.ic_report_post, "Report"));
                AbstractPowerMenu optionsMenu = builder.build();
                Pattern urlPattern = CommonUtils.URL_PATTERN;
                // The menu drops below rightContainer, shifted 20 dp left and 30 dp down, with
                // both offsets converted to pixels for the adapter's activity.
                optionsMenu.showAsDropDown(confessionHolder.binding.rightContainer, CommonUtils.Helpers.dpToPx(confessionHolder.adapter.activity, -20), CommonUtils.Helpers.dpToPx(confessionHolder.adapter.activity, 30));
                return;
            // Shows a read-only dropdown of reaction counts for a ConfessionAdapter2 card. Counts
            // come from updateCountMap, keyed by the holder's current binding-adapter position; a
            // missing key or a null entry shows nothing. No item click listener is set, so the
            // rows only display counts.
            case 3:
                ConfessionAdapter2.ConfessionViewHolder confessionViewHolder = (ConfessionAdapter2.ConfessionViewHolder) this.target;
                int viewHolderInit = ConfessionAdapter2.TYPE_CARD;
                ih.i_2.f(confessionViewHolder, "this$0");
                FragmentActivity activity2 = confessionViewHolder.adapter.activity;
                IconMenuAdapter iconMenuAdapter2 = new IconMenuAdapter();
                CustomPowerMenu.Builder reactionBuilder = new CustomPowerMenu.Builder(activity2, iconMenuAdapter2);
                reactionBuilder.setMenuRadius(10.0f);
                reactionBuilder.setAnimation(MenuAnimation.values()[3 - 1]);
                reactionBuilder.setCircularEffect(CircularEffect.values()[1 - 1]);
                reactionBuilder.setBackgroundAlpha(0.2f);
                reactionBuilder.setAutoDismiss(true);
                reactionBuilder.setMenuShadow(10.0f);
                if (confessionViewHolder.adapter.updateCountMap.containsKey(confessionViewHolder.getBindingAdapterPosition())) {
                    LikeCommentCount likeCommentCount = confessionViewHolder.adapter.updateCountMap.get(confessionViewHolder.getBindingAdapterPosition());
                    if (likeCommentCount != null) {
                        ConfessionAdapter2 confessionAdapter2 = confessionViewHolder.adapter;
                        // Each shown reaction row moves the menu further above the anchor
                        int yOffset = 0;
                        // Each reaction adds a row only when its count is positive, in the fixed
                        // order Like, Heart, Happy, Surprise, Sad, Angry. Each label is the
                        // formatted count followed by text such as "+ Like".
                        if (likeCommentCount.getIc_l() > 0) {
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            String likeLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_l()), "+ Like");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_like, likeLabel));
                            yOffset = 10;
                        }
                        if (likeCommentCount.getIc_d() > 0) {
                            // The first shown row contributes 10 and every later row 38, whichever
                            // type comes first. Example: with like and heart positive and the rest
                            // zero, the total goes 10, then 10 + 38 = 48; with only sad positive
                            // it is 10.
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern2 = CommonUtils.URL_PATTERN;
                            String heartLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_d()), "+ Heart");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_heart, heartLabel));
                        }
                        if (likeCommentCount.getIc_h() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern3 = CommonUtils.URL_PATTERN;
                            String happyLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_h()), "+ Happy");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_happy, happyLabel));
                        }
                        if (likeCommentCount.getIc_sup() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern4 = CommonUtils.URL_PATTERN;
                            String surpriseLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_sup()), "+ Surprise");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_surprise, surpriseLabel));
                        }
                        if (likeCommentCount.getIc_s() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern5 = CommonUtils.URL_PATTERN;
                            String sadLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_s()), "+ Sad");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_sad, sadLabel));
                        }
                        if (likeCommentCount.getIc_a() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern6 = CommonUtils.URL_PATTERN;
                            String angryLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_a()), "+ Angry");
                            reactionBuilder.addItem(new IconMenu(R.drawable.ic_angry, angryLabel));
                        }
                        AbstractPowerMenu reactionMenu = reactionBuilder.build();
                        Pattern pattern7 = CommonUtils.URL_PATTERN;
                        // The negative dp offset lifts the menu above countView by the accumulated
                        // amount. When all six counts are zero the offset is 0 and a menu with no
                        // items is still shown.
                        reactionMenu.showAsDropDown(confessionViewHolder.binding.countView, 0, CommonUtils.Helpers.dpToPx(confessionAdapter2.activity, -yOffset));
                        return;
                    }
                    return;
                }
                return;
            // Expands the confession list's bottom sheet. State 3 is
            // BottomSheetBehavior.STATE_EXPANDED, so an already expanded sheet is left alone; a
            // null sheetBehavior throws.
            case 4:
                ConfessionListFragment confessionListFragment = (ConfessionListFragment) this.target;
                int listInit = ConfessionListFragment.DEFAULT_PAGE_INDEX;
                ih.i_2.f(confessionListFragment, "this$0");
                BottomSheetBehavior sheetBehavior = confessionListFragment.sheetBehavior;
                if (sheetBehavior == null) {
                    ih.i_2.l("sheetBehavior");
                    throw null;
                } else if (sheetBehavior.getState() != 3) {
                    sheetBehavior.setState(3);
                    return;
                } else {
                    return;
                }
            // Restores the discussion list's first sort highlight. It runs only when filterChanged
            // is true, clears the flag, and gives loadingAnimation the unselected background and
            // titleText the selected one. FilterClickListener's index 3 does the reverse, so the
            // two listeners toggle one shared flag, and a click on the choice already active does
            // nothing.
            case 5:
                DiscussionFragment discussionFragment = (DiscussionFragment) this.target;
                int discussionInit = DiscussionFragment.INITIAL_POSITION;
                ih.i_2.f(discussionFragment, "this$0");
                if (discussionFragment.filterChanged) {
                    discussionFragment.filterChanged = false;
                    SwipeListBinding swipeListBinding = discussionFragment.binding;
                    if (swipeListBinding == null) {
                        ih.i_2.l("binding");
                        throw null;
                    }
                    // If binding is null at either read, the method throws, so the background swap
                    // can be left half done only by that exception.
                    swipeListBinding.emptyState.loadingAnimation.setBackgroundResource(R.drawable.sort_circualar_unselect_bg);
                    SwipeListBinding swipeListBinding2 = discussionFragment.binding;
                    if (swipeListBinding2 != null) {
                        swipeListBinding2.emptyState.titleText.setBackgroundResource(R.drawable.sort_circualar_bg);
                        return;
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            // Closes the alert dialog passed as target.
            case 6:
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                int friendListInit = FriendListFragment.INIT_MARKER;
                ih.i_2.f(dialog, "$dialog");
                dialog.dismiss();
                return;
            // Requests a retry on each of the feed fragment's four paging adapters (confessions,
            // stories, feelings, discussions), skipping any that is null. Skipping one adapter
            // does not stop the others from retrying.
            case 7:
                MyFeedFragment2 myFeedFragment2 = (MyFeedFragment2) this.target;
                int feedInit = MyFeedFragment2.ZERO_INDEX;
                ih.i_2.f(myFeedFragment2, "this$0");
                FirestorePagingAdapter firestorePagingAdapter = myFeedFragment2.confessionAdapter;
                if (firestorePagingAdapter != null) {
                    firestorePagingAdapter.retry();
                }
                FirestorePagingAdapter firestorePagingAdapter2 = myFeedFragment2.storyAdapter;
                if (firestorePagingAdapter2 != null) {
                    firestorePagingAdapter2.retry();
                }
                FirestorePagingAdapter firestorePagingAdapter3 = myFeedFragment2.feelingAdapter;
                if (firestorePagingAdapter3 != null) {
                    firestorePagingAdapter3.retry();
                }
                FirestorePagingAdapter firestorePagingAdapter4 = myFeedFragment2.discussionAdapter;
                if (firestorePagingAdapter4 != null) {
                    firestorePagingAdapter4.retry();
                    return;
                }
                return;
            // Opens a chooser for sending feedback by email, using a SENDTO intent with a mailto
            // URI and a URI-encoded subject. Any exception from parsing or starting it is caught
            // and ignored, so a failure leaves the screen unchanged.
            case 8:
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.target;
                int settingsInit = ProfileSettingsFragment.INITIAL_INDEX;
                ih.i_2.f(profileSettingsFragment, "this$0");
                try {
                    Intent intent = new Intent("android.intent.action.SENDTO");
                    intent.setData(Uri.parse("mailto:feedback@mail.example?subject=" + Uri.encode("Report a Bug And Feedback")));
                    profileSettingsFragment.startActivity(Intent.createChooser(intent, "Send Feedback..."));
                    return;
                } catch (Exception ignored) {
                    return;
                }
            // Every index other than 1 to 8 lands here. The editor's media bottom sheet is
            // collapsed (state 4, STATE_COLLAPSED) only when it is expanded (state 3); any other
            // state is left as is.
            default:
                EditorActivity editorActivity = (EditorActivity) this.target;
                int editorInit = EditorActivity.initialValue;
                ih.i_2.f(editorActivity, "this$0");
                BottomSheetBehavior mediaSheetBehavior = editorActivity.mediaSheetBehavior;
                if (mediaSheetBehavior != null) {
                    if (mediaSheetBehavior.getState() == 3) {
                        mediaSheetBehavior.setState(4);
                        return;
                    }
                    return;
                }
                // Reached only when mediaSheetBehavior is null, and it ends the click with an
                // exception.
                ih.i_2.l("mediaSheetBehavior");
                throw null;
        }
    }
}
