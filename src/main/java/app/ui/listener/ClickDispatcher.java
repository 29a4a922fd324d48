/*
 * Routes clicks from many screens through one View.OnClickListener: the constructor stores a
 * target object and an int type, and onClick switches on the type, casts the target and acts on
 * it. The branches open the dashboard's sliding menu, show reaction-count or post-option popups
 * built with CustomPowerMenu, apply a discussion feed filter by swapping Firestore paging options,
 * move bottom sheets, launch avatar selection or the store page, and save a chosen avatar. An
 * instance holds only its two final fields, so any state read or written lives on the target, its
 * adapter or shared preferences.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.paging.PagedList;

import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.paging.DefaultSnapshotDiffCallback;
import com.firebase.ui.firestore.paging.FirestoreDataSource;
import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseUser;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.DocumentReference;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.Query;
import com.google.gson.Gson;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;

import adapters.AvatarAdapter;
import app.callback.FailureDispatcher;
import app.comment.BookmarkDao;
import app.confession.ConfessionAdapter;
import app.confession.ConfessionAdapter2;
import app.confession.ui.DiscussionFragment;
import app.confession.ui.EditProfileFragment;
import app.confession.ui.ProfileSettingsFragment;
import app.content.CommonUtils;
import app.listeners.ResultHandler;
import app.ui.IconMenuAdapter;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.model.Tags;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.adapter.DiscussionPagingAdapter;
import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.post.EditorActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.view.ReactionCountView;
import in.telling.ly.view.SmallReactionCountView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * One listener shared by many views. type picks the branch and target is cast to the class that
 * branch expects, so a mismatched pair fails with a ClassCastException on the first click. Any
 * type other than 2 to 12 falls into the default branch, which expects a SelectAvatarActivity.
 */
public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Branch selector read on every click; it is fixed at construction, so one instance always
     * runs the same branch.
     */
    public final int type;
    /**
     * Object the chosen branch casts and works on, such as an activity, fragment, view holder or
     * dialog. The instance keeps a reference to it for as long as the listener is attached to a
     * view.
     */
    public final Object target;

    @Override
    public final void onClick(View p1) {
        // Scratch value reused with a different meaning per branch: the menu's vertical offset in
        // dp in case 4, a "sort order just changed" flag in case 6, and an "avatar was chosen"
        // flag in the default branch. Case 3 keeps its offset in its own local instead.
        int i = 0;
        switch (type) {

            case 2: {
                // Closes the edit-profile sheet before opening the side menu, so the two are not
                // open at once.
                DashboardActivity activity = (DashboardActivity) target;
                Fragment findFragmentById = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
                // The double negation reduces to an instanceof test, which is already false for
                // null. Any other fragment in fragment_container, or none, leaves the sheet alone.
                if (!(findFragmentById == null || !(findFragmentById instanceof EditProfileFragment))) {
                    ((EditProfileFragment) findFragmentById).closeBottomSheet();
                }
                SlidingRootNav slidingRootNav = activity.slidingRootNav;
                if (slidingRootNav != null) {
                    // When the menu is already open the click does nothing. When slidingRootNav
                    // has not been set, the Intrinsics call below throws
                    // UninitializedPropertyAccessException and the click crashes.
                    if (slidingRootNav.isMenuClosed()) {
                        slidingRootNav.openMenu(true);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("slidingRootNav");
                    throw null;
                }
                break;
            }

            case 3: {
                // Popup listing each nonzero reaction count for the discussion row this holder is
                // bound to, anchored to the row's ReactionCountView.
                DiscussionPagingAdapter.DiscussionViewHolder holder = (DiscussionPagingAdapter.DiscussionViewHolder) target;
                FragmentActivity activity = holder.adapter.activity;
                IconMenuAdapter menuAdapter = new IconMenuAdapter();
                CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder<>(activity, menuAdapter);
                builder.setMenuRadius(10.0f);
                builder.setAnimation(MenuAnimation.values()[3 - 1]);
                builder.setCircularEffect(CircularEffect.values()[1 - 1]);
                builder.setBackgroundAlpha(0.2f);
                builder.setAutoDismiss(true);
                builder.setMenuShadow(10.0f);
                // Counts come from the adapter's updateCountMap keyed by adapter position. With no
                // entry for the position, such as RecyclerView.NO_POSITION (-1) on an unbound
                // holder, or with a null value, the click shows nothing.
                if (holder.adapter.updateCountMap.containsKey(holder.getBindingAdapterPosition())) {
                    LikeCommentCount likeCommentCount = holder.adapter.updateCountMap.get(holder.getBindingAdapterPosition());
                    if (likeCommentCount != null) {
                        DiscussionPagingAdapter discussionPagingAdapter = holder.adapter;
                        // vertical offset grows with every reaction row shown
                        int px = 0;
                        // Rows are added in a fixed order: like, heart, happy, surprise, sad,
                        // angry. The first row shown adds 10 and each later one adds 38. For
                        // example, nonzero like, heart and sad give 10 + 38 + 38 = 86. The menu is
                        // then shown 86 dp upward from the anchor's drop-down position, so it
                        // rises with its height.
                        if (likeCommentCount.getIc_l() > 0) {
                            px = 10;
                            String formatCount = CommonUtils.Companion.formatCount(likeCommentCount.getIc_l());
                            builder.addItem(new IconMenu(R.drawable.ic_like, formatCount + "+ Like"));
                        }
                        if (likeCommentCount.getIc_d() > 0) {
                            px += px == 0 ? 10 : 38;
                            String formatCount2 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_d());
                            builder.addItem(new IconMenu(R.drawable.ic_heart, formatCount2 + "+ Heart"));
                        }
                        if (likeCommentCount.getIc_h() > 0) {
                            px += px == 0 ? 10 : 38;
                            String formatCount3 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_h());
                            builder.addItem(new IconMenu(R.drawable.ic_happy, formatCount3 + "+ Happy"));
                        }
                        if (likeCommentCount.getIc_sup() > 0) {
                            px += px == 0 ? 10 : 38;
                            String formatCount4 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_sup());
                            builder.addItem(new IconMenu(R.drawable.ic_surprise, formatCount4 + "+ Surprise"));
                        }
                        if (likeCommentCount.getIc_s() > 0) {
                            px += px == 0 ? 10 : 38;
                            String formatCount5 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_s());
                            builder.addItem(new IconMenu(R.drawable.ic_sad, formatCount5 + "+ Sad"));
                        }
                        if (likeCommentCount.getIc_a() > 0) {
                            px += px == 0 ? 10 : 38;
                            String formatCount6 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_a());
                            builder.addItem(new IconMenu(R.drawable.ic_angry, formatCount6 + "+ Angry"));
                        }
                        // If every count is zero, an empty menu is still built and shown with a
                        // zero offset.
                        AbstractPowerMenu menu = builder.build();
                        ReactionCountView reactionCountView = holder.binding.reactionCountView;
                        menu.showAsDropDown(reactionCountView, 0, CommonUtils.Helpers.dpToPx(discussionPagingAdapter.activity, px * -1));
                    }
                }
                break;
            }
            case 4: {
                // Same reaction popup as case 3, but for ConfessionAdapter rows, anchored to the
                // smaller SmallReactionCountView. It shares the 10-then-38 dp offset rule and
                // keeps the offset in i.
                ConfessionAdapter.ConfessionViewHolder holder = (ConfessionAdapter.ConfessionViewHolder) target;
                FragmentActivity activity = holder.adapter.activity;
                IconMenuAdapter menuAdapter = new IconMenuAdapter();
                CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder<>(activity, menuAdapter);
                builder.setMenuRadius(10.0f);
                builder.setAnimation(MenuAnimation.values()[3 - 1]);
                builder.setCircularEffect(CircularEffect.values()[1 - 1]);
                builder.setBackgroundAlpha(0.2f);
                builder.setAutoDismiss(true);
                builder.setMenuShadow(10.0f);
                if (holder.adapter.updateCountMap.containsKey(holder.getBindingAdapterPosition())) {
                    LikeCommentCount likeCommentCount = holder.adapter.updateCountMap.get(holder.getBindingAdapterPosition());
                    if (likeCommentCount != null) {
                        ConfessionAdapter confessionAdapter = holder.adapter;
                        if (likeCommentCount.getIc_l() > 0) {
                            i = 10;
                            String formatCount = CommonUtils.Companion.formatCount(likeCommentCount.getIc_l());
                            builder.addItem(new IconMenu(R.drawable.ic_like, formatCount + "+ Like"));
                        }
                        if (likeCommentCount.getIc_d() > 0) {
                            i += i == 0 ? 10 : 38;
                            String formatCount2 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_d());
                            builder.addItem(new IconMenu(R.drawable.ic_heart, formatCount2 + "+ Heart"));
                        }
                        if (likeCommentCount.getIc_h() > 0) {
                            i += i == 0 ? 10 : 38;
                            String formatCount3 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_h());
                            builder.addItem(new IconMenu(R.drawable.ic_happy, formatCount3 + "+ Happy"));
                        }
                        if (likeCommentCount.getIc_sup() > 0) {
                            i += i == 0 ? 10 : 38;
                            String formatCount4 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_sup());
                            builder.addItem(new IconMenu(R.drawable.ic_surprise, formatCount4 + "+ Surprise"));
                        }
                        if (likeCommentCount.getIc_s() > 0) {
                            i += i == 0 ? 10 : 38;
                            String formatCount5 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_s());
                            builder.addItem(new IconMenu(R.drawable.ic_sad, formatCount5 + "+ Sad"));
                        }
                        if (likeCommentCount.getIc_a() > 0) {
                            // The ternary is written the other way round here, but it gives the
                            // same result as the rows above: 10 for the first row shown, 38 after
                            // that.
                            i += i != 0 ? 38 : 10;
                            String formatCount6 = CommonUtils.Companion.formatCount(likeCommentCount.getIc_a());
                            builder.addItem(new IconMenu(R.drawable.ic_angry, formatCount6 + "+ Angry"));
                        }
                        AbstractPowerMenu menu = builder.build();
                        SmallReactionCountView smallReactionCountView = holder.binding.reactionCountView;
                        menu.showAsDropDown(smallReactionCountView, 0, CommonUtils.Helpers.dpToPx(confessionAdapter.activity, i * -1));
                    }
                }
                break;
            }
            case 5: {
                // Options popup for a confession row. Item clicks go to the holder's own
                // menuListener, and the item list is always bookmark toggle, Share, Report, in
                // that order.
                ConfessionAdapter2.ConfessionViewHolder holder = (ConfessionAdapter2.ConfessionViewHolder) target;
                FragmentActivity activity = holder.adapter.activity;
                IconMenuAdapter menuAdapter = new IconMenuAdapter();
                CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder<>(activity, menuAdapter);
                builder.setMenuRadius(10.0f);
                builder.setAnimation(MenuAnimation.values()[10 - 1]);
                builder.setCircularEffect(CircularEffect.values()[2 - 1]);
                builder.setBackgroundAlpha(0.2f);
                builder.setAutoDismiss(true);
                builder.setOnMenuItemClickListener(holder.menuListener);
                builder.setMenuShadow(10.0f);
                // The bookmark lookup is a direct call that returns its value, so it runs on the
                // thread handling the click.
                BookmarkDao bookmarkDao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao();
                String refId = holder.refId;
                // A holder that was never given a refId throws
                // UninitializedPropertyAccessException here, before the menu is built.
                if (refId == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("refId");
                    throw null;
                }
                // A stored row for this refId means the post is already bookmarked, so the first
                // item offers to remove the bookmark. Otherwise it offers to add one.
                if (bookmarkDao.findByRefId(refId) != null) {
                    builder.addItem(new IconMenu(R.drawable.ic_bookmark_set, "Unset Bookmark"));
                } else {
                    builder.addItem(new IconMenu(R.drawable.ic_bookmark_unset, "Bookmark"));
                }
                builder.addItem(new IconMenu(R.drawable.ic_share, "Share"));
                builder.addItem(new IconMenu(R.drawable.ic_report_post, "Report"));
                AbstractPowerMenu menu = builder.build();
                LinearLayout anchor = holder.binding.optionsLayout;
                // The menu is shifted 20 dp left and 30 dp down from the options layout's
                // drop-down position.
                int dpToPx = CommonUtils.Companion.dpToPx(holder.adapter.activity, -20);
                menu.showAsDropDown(anchor, dpToPx, CommonUtils.Helpers.dpToPx(holder.adapter.activity, 30));
                break;
            }
            case 6: {
                // Applies the discussion filter chosen in the fragment's bottom sheet.
                // filterChanged holds the picked sort order, sortByCreated holds the applied one,
                // and pendingRefresh marks that the feed still needs new query options.
                DiscussionFragment fragment = (DiscussionFragment) target;
                BottomSheetBehavior sheetBehavior = fragment.sheetBehavior;
                if (sheetBehavior != null) {
                    // If expanded (3), the sheet is set to state 4 (STATE_COLLAPSED) first. The filter
                    // is applied below whatever the sheet state was.
                    if (sheetBehavior.getState() == 3) {
                        sheetBehavior.setState(4);
                    }
                    // A changed sort order is copied into sortByCreated, marks a pending refresh
                    // and sets i = 1. That flag lets the no-tag path below reload even when it
                    // last showed the unfiltered feed.
                    if (!(fragment.filterChanged == fragment.sortByCreated)) {
                        fragment.sortByCreated = fragment.filterChanged;
                        fragment.pendingRefresh = true;
                        i = 1;
                    }
                    if (fragment.pendingRefresh) {
                        // With tags selected, the feed is rebuilt from a tag query and
                        // shouldReload is set to false. This records that the adapter now shows
                        // filtered results, so clearing the tags later triggers a reload to the
                        // default options.
                        if (!fragment.tags.isEmpty()) {
                            fragment.pendingRefresh = false;
                            fragment.shouldReload = false;
                            ArrayList tagIds = new ArrayList<>();
                            for (Tags tags : fragment.tags) {
                                // Tag ids are upper-cased before matching, so documents only match
                                // when their stored "tag" values are upper-case.
                                String upperCase = tags.getId().toUpperCase();
                                tagIds.add(upperCase);
                            }
                            Context context = fragment.getActivity();
                            // The adult-content setting is read from the "_PREFERENCE" file in
                            // private mode (0). It counts as disabled when the fragment is
                            // detached or the key is absent.
                            boolean adultContentEnabled = context != null
                                    && context.getSharedPreferences("_PREFERENCE", 0).getBoolean("ADULT_CONTENT_ENABLE", false);
                            String sortKey = "ct";
                            // When sortByCreated is true the order field is "ct", otherwise "ut". With
                            // adult content disabled, the query also keeps only "adt" == false
                            // before the tag filter.
                            Query query = adultContentEnabled
                                    ? fragment.firestore.collection("Discussions").whereArrayContainsAny("tag", tagIds).orderBy(!fragment.sortByCreated ? "ut" : sortKey, Query.Direction.DESCENDING)
                                    : fragment.firestore.collection("Discussions").whereEqualTo("adt", Boolean.FALSE).whereArrayContainsAny("tag", tagIds).orderBy(!fragment.sortByCreated ? "ut" : sortKey, Query.Direction.DESCENDING);
                            // Pages hold 8 items with no placeholders, the first load asks for 24
                            // (three pages), and the next page is fetched when 5 items remain.
                            PagedList.Config pagingConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8).setPrefetchDistance(5).setInitialLoadSizeHint(24).build();
                            FirestorePagingOptions options = new FirestorePagingOptions.Builder<Discussion>().setQuery(query, pagingConfig, Discussion.class).build();
                            FirestorePagingAdapter pagingAdapter = fragment.adapter;
                            // If the fragment has no paging adapter yet, the new options are
                            // dropped and pendingRefresh has already been reset.
                            if (pagingAdapter != null) {
                                pagingAdapter.updateOptions(options);
                            }
                        } else if (!fragment.shouldReload || i != 0) {
                            fragment.pendingRefresh = false;
                            fragment.shouldReload = true;
                            FirestorePagingAdapter pagingAdapter = fragment.adapter;
                            if (pagingAdapter != null) {
                                pagingAdapter.updateOptions(fragment.createOptions());
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                    throw null;
                }
                break;
            }
            case 7: {
                // Opens avatar selection in edit mode, passing the stored user's gender. The
                // chosen avatar comes back to this fragment's onActivityResult under request code
                // 101.
                EditProfileFragment fragment = (EditProfileFragment) target;
                Context context = fragment.getContext();
                if (context != null) {
                    User user = null;
                    // The user is read as JSON under "_userData". With no stored value the click
                    // does nothing, and malformed JSON makes Gson throw JsonSyntaxException.
                    String userData = context.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
                    if (userData != null) {
                        user = new Gson().fromJson(userData, User.class);
                    }
                    if (user != null) {
                        Intent intent = new Intent(context, SelectAvatarActivity.class);
                        intent.putExtra("EDIT_PROFILE", true);
                        intent.putExtra("GENDER_TAG", user.getGender());
                        fragment.startActivityForResult(intent, 101);
                    }
                }
                break;
            }
            case 8: {
                // Dismisses the dialog this listener belongs to. It needs nothing beyond the
                // dialog itself.
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                break;
            }

            case 9: {
                ProfileSettingsFragment fragment = (ProfileSettingsFragment) target;
                Context context = fragment.getContext();
                // The store page opens only while the fragment is attached to a context. Otherwise
                // the click is ignored.
                if (context != null) {
                    CommonUtils.Companion.openPlayStore(context);
                }
                break;
            }
            case 10: {
                CommentDetailActivity activity = (CommentDetailActivity) target;
                // Retry action: fetches the comment detail from the server again.
                activity.fetchDetailFromServer();
                break;
            }
            case 11: {
                ConfessionDetailActivity activity = (ConfessionDetailActivity) target;
                // When isAuthenticated() returns true the sign-in screen is started. Otherwise the
                // activity's bottom sheet is expanded (state 3) if it is not already.
                if (activity.isAuthenticated()) {
                    activity.startActivity(new Intent(activity, SignInActivity.class));
                } else {
                    BottomSheetBehavior sheetBehavior = activity.sheetBehavior;
                    if (sheetBehavior != null) {
                        if (sheetBehavior.getState() != 3) {
                            sheetBehavior.setState(3);
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                        throw null;
                    }
                }
                break;
            }
            case 12: {
                // Collapses the editor's bottom sheet only when it is expanded. In any other state
                // the click has no effect.
                EditorActivity activity = (EditorActivity) target;
                BottomSheetBehavior sheetBehavior = activity.sheetBehavior;
                if (sheetBehavior != null) {
                    if (sheetBehavior.getState() == 3) {
                        sheetBehavior.setState(4);
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
                    throw null;
                }
                break;
            }
            default: {
                SelectAvatarActivity activity = (SelectAvatarActivity) target;
                AvatarAdapter avatarAdapter = activity.avatarAdapter;
                if (avatarAdapter != null) {
                    // An avatar must already be selected in the adapter. With none, i stays 0 and
                    // the message below is shown.
                    String avatar = avatarAdapter.selectedAvatar;
                    if (avatar != null) {
                        i = 1;
                        // In edit mode the avatar is handed back to the caller with RESULT_OK (-1)
                        // under "SELECT_AVATAR", and nothing is written here.
                        if (activity.editProfile) {
                            Intent intent = new Intent();
                            intent.putExtra("SELECT_AVATAR", avatar);
                            activity.setResult(-1, intent);
                            activity.finish();
                        } else {
                            // Outside edit mode the avatar is written to the signed-in user's
                            // Users document. With no signed-in user or no uid, i is already 1, so
                            // the click ends silently with no write and no message.
                            FirebaseUser currentUser = activity.auth.getCurrentUser();
                            if (currentUser != null) {
                                String userId = currentUser.getUid();
                                if (userId != null) {
                                    activity.toggleLoading(false);
                                    DocumentReference userReference = activity.firestore.collection("Users").document(userId);
                                    // Only an existing Users document is updated; for a missing one the
                                    // write fails and goes to FailureDispatcher.
                                    Task task = userReference.update("avatar", avatar);
                                    ResultHandler resultHandler = new ResultHandler(2, avatar, activity);
                                    // The success handler runs on the main thread and receives the
                                    // avatar and activity. Failures go to FailureDispatcher with
                                    // the activity.
                                    task.addOnSuccessListener(TaskExecutors.MAIN_THREAD, resultHandler);
                                    task.addOnFailureListener(new FailureDispatcher(activity, 3));
                                }
                            }
                        }
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("adapter");
                    throw null;
                }
                // Both paths break out of the switch. The message is the only extra step, and it
                // is shown only when no avatar was selected.
                if (i == 0) {
                    activity.showMessage("Select Avatar to Continue");
                    break;
                }
                break;
            }
        }
    }

    /**
     * The target comes first and the type second, the reverse of the field order, so swapped
     * arguments still compile and only fail when the view is clicked.
     */
    public ClickDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }
}
