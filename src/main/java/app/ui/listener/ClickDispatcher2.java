/*
 * Routes a view click to one of twelve screen handlers, chosen by the integer kind given to the
 * constructor. Each branch casts the stored target to the one type it expects. Then it works only
 * through that object's fields and methods: it opens popup menus, toggles sort highlights, reloads
 * a paged Firestore query, expands or collapses bottom sheets, or validates and submits a post.
 * Nothing is shared between instances. A branch's effect depends entirely on the state of its
 * target at click time, and several branches change flags on that target that its next click
 * reads.
 */
package app.ui.listener;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.firebase.firestore.Query;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.powermenu.CustomPowerMenu;

import kotlin.jvm.internal.Intrinsics;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;

import app.comment.BookmarkDao;
import app.confession.HomeAdapter;
import app.confession.ui.ConfessionListFragment;
import app.confession.ui.FeelingFragment;
import app.confession.ui.MyFeedFragment2;
import app.confession.ui.ShareFragment;
import app.confession.ui.StoryListFragment;
import app.content.CommonUtils;
import app.databinding.BaseCardLayoutBinding;
import app.databinding.ComposerBinding;
import app.databinding.RefreshListLayoutBinding;
import app.post.PostSubmitCoroutine;
import app.ui.IconMenuAdapter;
import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.model.Tags;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.MoreConfessionActivity;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.module.ui.post.EditorActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * One listener class serves many screens. kind picks the handler, and target must be the type that
 * handler casts to. A mismatch fails with ClassCastException on click. Kinds 1 to 11 are listed,
 * and any other value is treated as a SignUpActivity.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    // Selects which handler runs and how target is interpreted.
    public final int kind;
    /**
     * Held by a strong reference for as long as the view keeps this listener, so the activity,
     * fragment, view holder or dialog stays reachable until the listener is replaced.
     */
    public final Object target;

    /**
     * Both values are fixed here; the cast that checks target's type happens only inside onClick,
     * so a wrong pairing shows up on the first click, not at construction.
     */
    public ClickDispatcher2(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Every branch returns; none falls through, and an unlisted kind reaches the default
        // SignUpActivity branch.
        switch (this.kind) {
            case 1:
                // Editing the profile is left entirely to the static helper on DashboardActivity.
                DashboardActivity.openEditProfile((DashboardActivity) this.target);
                return;
            case 2:
                MoreConfessionActivity moreConfessionActivity = (MoreConfessionActivity) this.target;
                int confessionDefaultId = MoreConfessionActivity.DEFAULT_ID;
                ih.i_2.f(moreConfessionActivity, "this$0");
                // Closing the screen is delegated to the activity's own back handling.
                moreConfessionActivity.onBackPressed();
                return;
            case 3:
                StoryPagingAdapter.StoryViewHolder storyViewHolder = (StoryPagingAdapter.StoryViewHolder) this.target;
                int storyDefaultType = StoryPagingAdapter.StoryViewHolder.DEFAULT_TYPE;
                ih.i_2.f(storyViewHolder, "this$0");
                // The popup is anchored to the adapter's activity rather than the view, so it
                // follows that activity's lifecycle.
                FragmentActivity storyActivity = storyViewHolder.adapter.activity;
                CustomPowerMenu.Builder reactionMenuBuilder = new CustomPowerMenu.Builder(storyActivity, new IconMenuAdapter());
                reactionMenuBuilder.setMenuRadius(10.0f);
                // Animation and circular effect are chosen by ordinal, so the result depends on
                // the declaration order of those enums in the library.
                reactionMenuBuilder.setAnimation(MenuAnimation.values()[3 - 1]);
                reactionMenuBuilder.setCircularEffect(CircularEffect.values()[1 - 1]);
                reactionMenuBuilder.setBackgroundAlpha(0.2f);
                reactionMenuBuilder.setAutoDismiss(true);
                reactionMenuBuilder.setMenuShadow(10.0f);
                // A popup is built only when the adapter has a count entry for this row's current
                // binding position; with no entry or a null entry the click does nothing.
                if (storyViewHolder.adapter.countMap.containsKey(storyViewHolder.getBindingAdapterPosition())) {
                    LikeCommentCount likeCommentCount = storyViewHolder.adapter.countMap.get(storyViewHolder.getBindingAdapterPosition());
                    if (likeCommentCount != null) {
                        StoryPagingAdapter storyPagingAdapter = storyViewHolder.adapter;
                        // Vertical offset grows with each reaction row so the popup opens above the anchor.
                        int offset = 0;
                        // Each reaction with a positive count adds one row, in the fixed order
                        // Like, Heart, Happy, Surprise, Sad, Angry. The first row added adds 10 to
                        // offset and every later row adds 38. With Like and Sad positive, offset
                        // is 10 + 38 = 48.
                        if (likeCommentCount.getIc_l() > 0) {
                            offset = 10;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_like, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_l()), "+ Like")));
                        }
                        if (likeCommentCount.getIc_d() > 0) {
                            offset += offset == 0 ? 10 : 38;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_heart, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_d()), "+ Heart")));
                        }
                        if (likeCommentCount.getIc_h() > 0) {
                            offset += offset == 0 ? 10 : 38;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_happy, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_h()), "+ Happy")));
                        }
                        if (likeCommentCount.getIc_sup() > 0) {
                            offset += offset == 0 ? 10 : 38;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_surprise, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_sup()), "+ Surprise")));
                        }
                        if (likeCommentCount.getIc_s() > 0) {
                            offset += offset == 0 ? 10 : 38;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_sad, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_s()), "+ Sad")));
                        }
                        if (likeCommentCount.getIc_a() > 0) {
                            offset += offset == 0 ? 10 : 38;
                            reactionMenuBuilder.addItem(new IconMenu(R.drawable.ic_angry, Intrinsics.stringPlus(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_a()), "+ Angry")));
                        }
                        // offset is negated and converted from dp to pixels, so 48 becomes
                        // dpToPx(-48) and the menu is raised above reactionViewCount. If every
                        // count is zero, an empty menu is still shown with offset 0.
                        reactionMenuBuilder.build().showAsDropDown(storyViewHolder.binding.reactionViewCount, 0, CommonUtils.Helpers.dpToPx(storyPagingAdapter.activity, offset * (-1)));
                        return;
                    }
                    return;
                }
                return;
            case 4:
                HomeAdapter.StoryViewHolder homeViewHolder = (HomeAdapter.StoryViewHolder) this.target;
                int homeTypeId = HomeAdapter.typeId;
                ih.i_2.f(homeViewHolder, "this$0");
                FragmentActivity homeActivity = homeViewHolder.adapter.activity;
                CustomPowerMenu.Builder optionsMenuBuilder = new CustomPowerMenu.Builder(homeActivity, new IconMenuAdapter());
                optionsMenuBuilder.setMenuRadius(10.0f);
                // Same ordinal-based selection as the reaction popup, with different indices, so
                // this menu animates differently.
                optionsMenuBuilder.setAnimation(MenuAnimation.values()[10 - 1]);
                optionsMenuBuilder.setCircularEffect(CircularEffect.values()[2 - 1]);
                optionsMenuBuilder.setBackgroundAlpha(0.2f);
                optionsMenuBuilder.setAutoDismiss(true);
                // The view holder's reactionListener handles item clicks, and it sees the items in
                // the order added below: bookmark toggle, Share, Report.
                optionsMenuBuilder.setOnMenuItemClickListener(homeViewHolder.reactionListener);
                optionsMenuBuilder.setMenuShadow(10.0f);
                // The bookmark state is read from the local database on each click, so the label
                // reflects the latest stored bookmark rather than a cached flag.
                BookmarkDao likeCountDao = TellingDatabase.Provider.getDatabase(TellingApplication.Companion.getInstance()).likeCountDao();
                String refId = homeViewHolder.refId;
                // refId must already be set when the row is clicked; a null value throws before
                // any menu is shown.
                if (refId == null) {
                    ih.i_2.l("refId");
                    throw null;
                }
                // A non-null result from getBookmark means the post is stored, so the menu offers
                // to unset it instead.
                boolean notBookmarked = true;
                if (likeCountDao.getBookmark(refId) != null) {
                    notBookmarked = false;
                }
                if (notBookmarked) {
                    optionsMenuBuilder.addItem(new IconMenu(R.drawable.ic_bookmark_unset, "Bookmark"));
                } else {
                    optionsMenuBuilder.addItem(new IconMenu(R.drawable.ic_bookmark_set, "Unset Bookmark"));
                }
                optionsMenuBuilder.addItem(new IconMenu(R.drawable.ic_share, "Share"));
                optionsMenuBuilder.addItem(new IconMenu(R.drawable.ic_report_post, "Report"));
                // Shifted 20dp left and 30dp down from likeContainer, both converted to pixels
                // against the adapter's activity.
                optionsMenuBuilder.build().showAsDropDown(homeViewHolder.binding.likeContainer, CommonUtils.Helpers.dpToPx(homeViewHolder.adapter.activity, -20), CommonUtils.Helpers.dpToPx(homeViewHolder.adapter.activity, 30));
                return;
            case 5:
                ConfessionListFragment confessionListFragment = (ConfessionListFragment) this.target;
                int defaultPageIndex = ConfessionListFragment.DEFAULT_PAGE_INDEX;
                ih.i_2.f(confessionListFragment, "this$0");
                // Acts only on the first click after fallbackQueryUsed was cleared; later clicks
                // return with no effect until something else resets the flag.
                if (!confessionListFragment.fallbackQueryUsed) {
                    // The flag is set before the binding checks, so a null binding throws but
                    // still leaves the flag set.
                    confessionListFragment.fallbackQueryUsed = true;
                    BaseCardLayoutBinding baseCardLayoutBinding = confessionListFragment.binding;
                    if (baseCardLayoutBinding == null) {
                        ih.i_2.l("binding");
                        throw null;
                    }
                    // Marks the primary sort option as selected and the secondary as unselected;
                    // the two drawables are swapped in kind 9.
                    baseCardLayoutBinding.tagBottomSheetLayout.primarySortOption.setBackgroundResource(R.drawable.sort_circualar_bg);
                    BaseCardLayoutBinding baseCardLayoutBinding2 = confessionListFragment.binding;
                    if (baseCardLayoutBinding2 != null) {
                        baseCardLayoutBinding2.tagBottomSheetLayout.secondarySortOption.setBackgroundResource(R.drawable.sort_circualar_unselect_bg);
                        return;
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                }
                return;
            case 6:
                FeelingFragment feelingFragment = (FeelingFragment) this.target;
                int filterNone = FeelingFragment.FILTER_NONE;
                ih.i_2.f(feelingFragment, "this$0");
                BottomSheetBehavior bottomSheetBehavior = feelingFragment.sheetBehavior;
                if (bottomSheetBehavior == null) {
                    ih.i_2.l("sheetBehavior");
                    throw null;
                }
                // Values 3 and 4 are BottomSheetBehavior's expanded and collapsed states: an
                // expanded sheet is collapsed, and any other state is left as is.
                if (bottomSheetBehavior.getState() == 3) {
                    bottomSheetBehavior.setState(4);
                }
                boolean pendingReset = feelingFragment.hasPendingReset;
                // hasPendingReset is the requested sort and useUpdatedSort the one in use; when
                // they differ, the request is adopted and a reload is forced even if needsReload
                // was false.
                boolean sortChanged = pendingReset != feelingFragment.useUpdatedSort;
                if (sortChanged) {
                    feelingFragment.useUpdatedSort = pendingReset;
                    feelingFragment.needsReload = true;
                }
                if (feelingFragment.needsReload) {
                    // With tags selected, the list is filtered by them; both flags are cleared, so
                    // initialLoad false records that a filtered query is showing.
                    if (!feelingFragment.tags.isEmpty()) {
                        feelingFragment.needsReload = false;
                        feelingFragment.initialLoad = false;
                        ArrayList tagIds = new ArrayList();
                        for (Tags tags : feelingFragment.tags) {
                            String id = tags.getId();
                            // Tag ids are uppercased with the default locale before matching, so
                            // the stored tag values are expected in uppercase.
                            String upperCase = id.toUpperCase();
                            ih.i_2.e(upperCase, "this as java.lang.String).toUpperCase()");
                            tagIds.add(upperCase);
                        }
                        Context context = feelingFragment.getActivity();
                        // A missing activity reads as adult content disabled, which adds the adt
                        // == false filter.
                        boolean adultContentEnabled = context != null && context.getSharedPreferences("_PREFERENCE", 0)
                                .getBoolean("ADULT_CONTENT_ENABLE", false);
                        // Both variants match posts whose tag array shares any id in tagIds and
                        // sort newest first, by ut while useUpdatedSort is false and by ct once it
                        // is true.
                        Query feelingsQuery = adultContentEnabled
                                ? feelingFragment.firestore.collection("Feelings").whereArrayContainsAny("tag", tagIds).orderBy(!feelingFragment.useUpdatedSort ? "ut" : "ct", Query.Direction.DESCENDING)
                                : feelingFragment.firestore.collection("Feelings").whereEqualTo("adt", Boolean.FALSE).whereArrayContainsAny("tag", tagIds).orderBy(!feelingFragment.useUpdatedSort ? "ut" : "ct", Query.Direction.DESCENDING);
                        // Pages of 8, with the next page requested when 5 items remain, and an
                        // initial load of 24, which is three pages.
                        PagedList.Config pagingConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8).setPrefetchDistance(5).setInitialLoadSizeHint(24).build();
                        FirestorePagingOptions pagingOptions = new FirestorePagingOptions.Builder<Feeling>().setQuery(feelingsQuery, pagingConfig, Feeling.class).build();
                        FirestorePagingAdapter firestorePagingAdapter = feelingFragment.adapter;
                        // When the adapter is null the new options are built but never applied,
                        // and needsReload has already been cleared.
                        if (firestorePagingAdapter != null) {
                            firestorePagingAdapter.updateOptions(pagingOptions);
                        }
                    } else if (!feelingFragment.initialLoad || sortChanged) {
                        feelingFragment.needsReload = false;
                        feelingFragment.initialLoad = true;
                        FirestorePagingAdapter firestorePagingAdapter2 = feelingFragment.adapter;
                        if (firestorePagingAdapter2 != null) {
                            firestorePagingAdapter2.updateOptions(feelingFragment.createOptions());
                            return;
                        }
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
                return;
            case 7:
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                int feedZeroIndex = MyFeedFragment2.ZERO_INDEX;
                ih.i_2.f(dialog, "$dialog");
                // Only dismisses the dialog; no result is passed back.
                dialog.dismiss();
                return;
            case 8:
                ShareFragment shareFragment = (ShareFragment) this.target;
                int shareInitialValue = ShareFragment.initialValue;
                ih.i_2.f(shareFragment, "this$0");
                // The target package name decides which installed app receives the share;
                // shareToPackage does the work.
                shareFragment.shareToPackage("com.facebook.katana");
                return;
            case 9:
                StoryListFragment storyListFragment = (StoryListFragment) this.target;
                int storyZeroIndex = StoryListFragment.ZERO_INDEX;
                ih.i_2.f(storyListFragment, "this$0");
                // Mirrors kind 5 in reverse: acts only while isFallbackQuery is true, clears it,
                // and highlights the secondary sort option instead of the primary.
                if (storyListFragment.isFallbackQuery) {
                    storyListFragment.isFallbackQuery = false;
                    RefreshListLayoutBinding refreshListLayoutBinding = storyListFragment.binding;
                    if (refreshListLayoutBinding == null) {
                        ih.i_2.l("binding");
                        throw null;
                    }
                    refreshListLayoutBinding.footerBinding.primarySortOption.setBackgroundResource(R.drawable.sort_circualar_unselect_bg);
                    RefreshListLayoutBinding refreshListLayoutBinding2 = storyListFragment.binding;
                    if (refreshListLayoutBinding2 != null) {
                        refreshListLayoutBinding2.footerBinding.secondarySortOption.setBackgroundResource(R.drawable.sort_circualar_bg);
                        return;
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                }
                return;
            case 10:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.target;
                int unsetValue = StoryDetailActivity.UNSET_VALUE;
                ih.i_2.f(storyDetailActivity, "this$0");
                // When isAuthenticated() returns true, SignInActivity is started and the sheet is
                // left untouched.
                if (storyDetailActivity.isAuthenticated()) {
                    storyDetailActivity.startActivity(new Intent(storyDetailActivity, SignInActivity.class));
                    return;
                }
                BottomSheetBehavior bottomSheetBehavior2 = storyDetailActivity.sheetBehavior;
                if (bottomSheetBehavior2 == null) {
                    ih.i_2.l("sheetBehavior");
                    throw null;
                } else if (bottomSheetBehavior2.getState() != 3) {
                    bottomSheetBehavior2.setState(3);
                    return;
                } else {
                    return;
                }
            case 11:
                EditorActivity editorActivity = (EditorActivity) this.target;
                int editorInitialValue = EditorActivity.initialValue;
                ih.i_2.f(editorActivity, "this$0");
                String postType = editorActivity.postType;
                // A title is required only when postType equals "Confession" or "Story" exactly;
                // the third argument false makes the comparison case-sensitive, and a null
                // postType skips this check.
                if (kotlin.text.StringsKt.equals("Confession", postType, false) || kotlin.text.StringsKt.equals("Story", postType, false)) {
                    ComposerBinding composerBinding = editorActivity.binding;
                    if (composerBinding != null) {
                        boolean titleEmpty = String.valueOf(composerBinding.searchField.getText()).length() == 0;
                        if (titleEmpty) {
                            String string = editorActivity.getString(R.string.add_title_to_your_post);
                            ih.i_2.e(string, "getString(R.string.add_title_to_your_post)");
                            editorActivity.showToast(string);
                            return;
                        }
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                }
                // Checks run in a fixed order, title, then content, then tags, and each failure
                // shows its own toast and stops, so the user sees only the first missing part.
                ComposerBinding composerBinding2 = editorActivity.binding;
                if (composerBinding2 != null) {
                    String content = composerBinding2.nameText.getText().toString();
                    // Content with only spaces has a non-zero length and passes this check.
                    boolean contentEmpty = content == null || content.length() == 0;
                    if (contentEmpty) {
                        String string2 = editorActivity.getString(R.string.add_content_to_your_post);
                        ih.i_2.e(string2, "getString(R.string.add_content_to_your_post)");
                        editorActivity.showToast(string2);
                        return;
                    } else if (editorActivity.selectedTags.size() > 0) {
                        String type = editorActivity.postType;
                        // With a null postType the click passes every check yet submits nothing.
                        if (type != null) {
                            ComposerBinding composerBinding3 = editorActivity.binding;
                            if (composerBinding3 != null) {
                                String title = String.valueOf(composerBinding3.searchField.getText());
                                ComposerBinding composerBinding4 = editorActivity.binding;
                                if (composerBinding4 != null) {
                                    // Title and body are read again from the fields at this point
                                    // rather than reused from the checks above.
                                    String body = composerBinding4.nameText.getText().toString();
                                    if (body != null) {
                                        // Submission is handed to PostSubmitCoroutine with the
                                        // activity, title, body and post type; this listener does
                                        // nothing after start().
                                        new PostSubmitCoroutine(editorActivity, title, body, type).start();
                                        return;
                                    }
                                    return;
                                }
                                ih.i_2.l("binding");
                                throw null;
                            }
                            ih.i_2.l("binding");
                            throw null;
                        }
                        return;
                    } else {
                        String string3 = editorActivity.getString(R.string.add_tag_to_your_post);
                        ih.i_2.e(string3, "getString(R.string.add_tag_to_your_post)");
                        editorActivity.showToast(string3);
                        return;
                    }
                } else {
                    ih.i_2.l("binding");
                    throw null;
                }
            default:
                // Any kind outside 1 to 11 lands here, so a target that is not a SignUpActivity
                // fails the cast on click.
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                int signUpDefaultId = SignUpActivity.DEFAULT_ID;
                ih.i_2.f(signUpActivity, "this$0");
                signUpActivity.onBackPressed();
                return;
        }
    }
}
