/*
 * A second index-driven click dispatcher with the same shape as ActionClickListener: an index
 * fixed at construction picks one of eight branches, and target is cast to the type that branch
 * needs. The branches show reaction counts for paged confession cards, apply or clear a tag filter
 * by swapping the confession list's Firestore query, select the other discussion sort, open the
 * blocked-user list, expand a story sheet, share a story, animate the editor's composed text back,
 * and clear a sign-up field. Several branches read and write flags on their target, so what a
 * click does can depend on what earlier clicks left behind.
 */
package app.ui.listener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import androidx.fragment.app.FragmentActivity;

import androidx.paging.PagedList;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.google.firebase.firestore.Query;
import com.firebase.ui.firestore.paging.FirestorePagingOptions;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.MenuAnimation;

import app.binding.BindingInflater;
import app.confession.ui.ConfessionListFragment;
import app.confession.ui.DiscussionFragment;
import app.confession.ui.ProfileSettingsFragment;
import app.confession.ui.StoryListFragment;
import app.content.CommonUtils;
import app.databinding.SwipeListBinding;
import app.post.AnimatorListener;
import app.databinding.ComposerBinding;
import app.databinding.EditorLayoutBinding;
import app.ui.IconMenuAdapter;

import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.LikeCommentCount;
import in.telling.ly.model.Story;
import in.telling.ly.model.Tags;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.ui.dashboard.activity.BlockUserListActivity;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.module.ui.post.EditorActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Values 1 to 7 of index have their own branch, and any other value reaches the sign-up branch.
 */
public final class FilterClickListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    /**
     * A target whose type does not match the index's branch causes a ClassCastException on click,
     * not at construction.
     */
    public FilterClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.index) {
            // Shows the same reaction dropdown as ActionClickListener's index 3, but for
            // ConfessionPagingAdapter, reading counts from countMap at the holder's
            // binding-adapter position. A missing key or a null entry shows nothing.
            case 1:
                ConfessionPagingAdapter.ConfessionHolder confessionHolder = (ConfessionPagingAdapter.ConfessionHolder) this.target;
                int holderInit = ConfessionPagingAdapter.VIEW_TYPE;
                ih.i_2.f(confessionHolder, "this$0");
                FragmentActivity activity = confessionHolder.adapter.activity;
                IconMenuAdapter iconMenuAdapter = new IconMenuAdapter();
                CustomPowerMenu.Builder builder = new CustomPowerMenu.Builder(activity, iconMenuAdapter);
                builder.setMenuRadius(10.0f);
                builder.setAnimation(MenuAnimation.values()[3 - 1]);
                builder.setCircularEffect(CircularEffect.values()[1 - 1]);
                builder.setBackgroundAlpha(0.2f);
                builder.setAutoDismiss(true);
                builder.setMenuShadow(10.0f);
                if (confessionHolder.adapter.countMap.containsKey(confessionHolder.getBindingAdapterPosition())) {
                    LikeCommentCount likeCommentCount = confessionHolder.adapter.countMap.get(confessionHolder.getBindingAdapterPosition());
                    if (likeCommentCount != null) {
                        ConfessionPagingAdapter confessionPagingAdapter = confessionHolder.adapter;
                        // Each shown reaction row moves the menu further above the anchor
                        int yOffset = 0;
                        if (likeCommentCount.getIc_l() > 0) {
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            String likeLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_l()), "+ Like");
                            builder.addItem(new IconMenu(R.drawable.ic_like, likeLabel));
                            yOffset = 10;
                        }
                        if (likeCommentCount.getIc_d() > 0) {
                            // The offsets follow the same rule: 10 for the first shown row and 38
                            // for each later one. Example: heart, happy and angry positive with
                            // like zero gives 10, 48, then 86, so the menu is lifted 86 dp above
                            // its drop-down position.
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern2 = CommonUtils.URL_PATTERN;
                            String heartLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_d()), "+ Heart");
                            builder.addItem(new IconMenu(R.drawable.ic_heart, heartLabel));
                        }
                        if (likeCommentCount.getIc_h() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern3 = CommonUtils.URL_PATTERN;
                            String happyLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_h()), "+ Happy");
                            builder.addItem(new IconMenu(R.drawable.ic_happy, happyLabel));
                        }
                        if (likeCommentCount.getIc_sup() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern4 = CommonUtils.URL_PATTERN;
                            String surpriseLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_sup()), "+ Surprise");
                            builder.addItem(new IconMenu(R.drawable.ic_surprise, surpriseLabel));
                        }
                        if (likeCommentCount.getIc_s() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern5 = CommonUtils.URL_PATTERN;
                            String sadLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_s()), "+ Sad");
                            builder.addItem(new IconMenu(R.drawable.ic_sad, sadLabel));
                        }
                        if (likeCommentCount.getIc_a() > 0) {
                            yOffset += yOffset == 0 ? 10 : 38;
                            Pattern pattern6 = CommonUtils.URL_PATTERN;
                            String angryLabel = BindingInflater.concat(CommonUtils.Helpers.formatCount(likeCommentCount.getIc_a()), "+ Angry");
                            builder.addItem(new IconMenu(R.drawable.ic_angry, angryLabel));
                        }
                        AbstractPowerMenu menu = builder.build();
                        Pattern pattern7 = CommonUtils.URL_PATTERN;
                        menu.showAsDropDown(confessionHolder.binding.countView, 0, CommonUtils.Helpers.dpToPx(confessionPagingAdapter.activity, -yOffset));
                        return;
                    }
                    return;
                }
                return;
            // Handles the confession list's filter step. It collapses the sheet (state 3 to 4)
            // when it is expanded, then decides from the fragment's flags whether the paging query
            // must be rebuilt. A null sheetBehavior throws before any flag is touched.
            case 2:
                ConfessionListFragment confessionListFragment = (ConfessionListFragment) this.target;
                int listInit = ConfessionListFragment.DEFAULT_PAGE_INDEX;
                ih.i_2.f(confessionListFragment, "this$0");
                BottomSheetBehavior sheetBehavior = confessionListFragment.sheetBehavior;
                if (sheetBehavior == null) {
                    ih.i_2.l("sheetBehavior");
                    throw null;
                } else if (sheetBehavior.getState() == 3) {
                    sheetBehavior.setState(4);
                }
                boolean fallbackQueryUsed = confessionListFragment.fallbackQueryUsed;
                // When fallbackQueryUsed differs from defaultQueryUsed, the latter takes its value
                // and scrollBlocked is set, which forces one of the rebuilds below.
                boolean changed = fallbackQueryUsed != confessionListFragment.defaultQueryUsed;
                if (changed) {
                    confessionListFragment.defaultQueryUsed = fallbackQueryUsed;
                    confessionListFragment.scrollBlocked = true;
                }
                // A rebuild happens only while scrollBlocked is true, and both rebuild paths clear
                // it. If matchingTags is empty, autoSelectTags is already true and the sort flag
                // did not change, scrollBlocked stays set and nothing reloads.
                if (confessionListFragment.scrollBlocked) {
                    if (!confessionListFragment.matchingTags.isEmpty()) {
                        confessionListFragment.scrollBlocked = false;
                        confessionListFragment.autoSelectTags = false;
                        // Tag ids are upper-cased before querying; for example, ids "love" and
                        // "work" become ["LOVE", "WORK"]. These are matched against the documents'
                        // tag array with array-contains-any.
                        ArrayList tagIds = new ArrayList();
                        for (Tags tag : confessionListFragment.matchingTags) {
                            String upperCase = tag.getId().toUpperCase();
                            ih.i_2.e(upperCase, "this as java.lang.String).toUpperCase()");
                            tagIds.add(upperCase);
                        }
                        ViewTypeModel viewTypeModel = confessionListFragment.viewTypeModel;
                        ViewType type = viewTypeModel != null ? viewTypeModel.getType() : null;
                        // For the NSFW view type, the query omits the adt == false condition;
                        // every other type, including a null view model, keeps it. Both variants
                        // order descending, by ct when defaultQueryUsed is true and by ut
                        // otherwise.
                        ViewType viewType = ViewType.NSFW_DATA;
                        String sortField = "ct";
                        Query query = type == viewType ? confessionListFragment.firestore.collection("Confessions").whereArrayContainsAny("tag", tagIds).orderBy(!confessionListFragment.defaultQueryUsed ? "ut" : sortField, Query.Direction.DESCENDING) : confessionListFragment.firestore.collection("Confessions").whereEqualTo("adt", Boolean.FALSE).whereArrayContainsAny("tag", tagIds).orderBy(!confessionListFragment.defaultQueryUsed ? "ut" : sortField, Query.Direction.DESCENDING);
                        // Paging loads 24 items first and then pages of 8, fetching more when 5
                        // items remain, with placeholders off. updateOptions swaps the query on
                        // the existing adapter and is skipped when the adapter is null.
                        PagedList.Config pagingConfig = new PagedList.Config.Builder().setEnablePlaceholders(false).setPageSize(8).setPrefetchDistance(5).setInitialLoadSizeHint(24).build();
                        FirestorePagingOptions pagingOptions = new FirestorePagingOptions.Builder<Confession>().setQuery(query, pagingConfig, Confession.class).build();
                        FirestorePagingAdapter pagingAdapter = confessionListFragment.adapter;
                        if (pagingAdapter != null) {
                            pagingAdapter.updateOptions(pagingOptions);
                        }
                    } else if (!confessionListFragment.autoSelectTags || changed) {
                        confessionListFragment.scrollBlocked = false;
                        confessionListFragment.autoSelectTags = true;
                        FirestorePagingAdapter pagingAdapter2 = confessionListFragment.adapter;
                        if (pagingAdapter2 != null) {
                            pagingAdapter2.updateOptions(confessionListFragment.createOptions());
                        }
                    }
                }
                return;
            // Selects the other discussion sort. It runs only when filterChanged is false, sets
            // the flag, and swaps the two backgrounds the opposite way from ActionClickListener's
            // index 5, so repeated clicks on this choice do nothing.
            case 3:
                DiscussionFragment discussionFragment = (DiscussionFragment) this.target;
                int discussionInit = DiscussionFragment.INITIAL_POSITION;
                ih.i_2.f(discussionFragment, "this$0");
                if (!discussionFragment.filterChanged) {
                    discussionFragment.filterChanged = true;
                    SwipeListBinding swipeListBinding = discussionFragment.binding;
                    if (swipeListBinding == null) {
                        ih.i_2.l("binding");
                        throw null;
                    }
                    swipeListBinding.emptyState.loadingAnimation.setBackgroundResource(R.drawable.sort_circualar_bg);
                    SwipeListBinding swipeListBinding2 = discussionFragment.binding;
                    if (swipeListBinding2 != null) {
                        swipeListBinding2.emptyState.titleText.setBackgroundResource(R.drawable.sort_circualar_unselect_bg);
                        return;
                    } else {
                        ih.i_2.l("binding");
                        throw null;
                    }
                } else {
                    return;
                }
            // Opens the blocked-user list. When the fragment has no context, as when it is
            // detached, the click does nothing.
            case 4:
                ProfileSettingsFragment profileSettingsFragment = (ProfileSettingsFragment) this.target;
                int settingsInit = ProfileSettingsFragment.INITIAL_INDEX;
                ih.i_2.f(profileSettingsFragment, "this$0");
                Context context = profileSettingsFragment.getContext();
                if (context != null) {
                    context.startActivity(new Intent(context, BlockUserListActivity.class));
                    return;
                }
                return;
            // Expands the story list's bottom sheet unless it is already in state 3
            // (STATE_EXPANDED); a null sheetBehavior throws.
            case 5:
                StoryListFragment storyListFragment = (StoryListFragment) this.target;
                int storyListInit = StoryListFragment.ZERO_INDEX;
                ih.i_2.f(storyListFragment, "this$0");
                BottomSheetBehavior storySheetBehavior = storyListFragment.sheetBehavior;
                if (storySheetBehavior != null) {
                    if (storySheetBehavior.getState() != 3) {
                        storySheetBehavior.setState(3);
                        return;
                    }
                    return;
                }
                ih.i_2.l("sheetBehavior");
                throw null;
            // Shares the current story under the key "S_" plus refKey, so refKey "x12" gives
            // "S_x12". A null refKey throws before anything is shared.
            case 6:
                StoryDetailActivity storyDetailActivity = (StoryDetailActivity) this.target;
                int storyDetailInit = StoryDetailActivity.UNSET_VALUE;
                ih.i_2.f(storyDetailActivity, "this$0");
                String refKey = storyDetailActivity.refKey;
                if (refKey == null) {
                    ih.i_2.l("refKey");
                    throw null;
                }
                String storyKey = BindingInflater.concat("S_", refKey);
                Story story = storyDetailActivity.story;
                // Title and content fall back to empty strings when story or the field is null, so
                // shareStory gets non-null text for both. Media, by contrast, may pass as null
                // into prodStorageUrl.
                String content = "";
                String title;
                if (story == null || (title = story.getTitle()) == null) {
                    title = "";
                }
                Story story2 = storyDetailActivity.story;
                if (story2 != null) {
                    String storyContent = story2.getContent();
                    if (storyContent != null) {
                        content = storyContent;
                    }
                }
                Pattern pattern8 = CommonUtils.URL_PATTERN;
                Story story3 = storyDetailActivity.story;
                String media = story3 != null ? story3.getMedia() : null;
                storyDetailActivity.shareStory(storyKey, title, content, CommonUtils.Helpers.prodStorageUrl(media));
                return;
            // Commits the composer text and animates the send container back to its start bounds.
            // binding is re-read before each use, and a null binding or startBounds at any point
            // throws, leaving later steps undone.
            case 7:
                EditorActivity editorActivity = (EditorActivity) this.target;
                int editorInit = EditorActivity.initialValue;
                ih.i_2.f(editorActivity, "this$0");
                ComposerBinding composerBinding = editorActivity.binding;
                if (composerBinding != null) {
                    // The text is trimmed first. For post types exactly "Ask Question" or
                    // "Feeling", compared case-sensitively, line breaks become spaces, so
                    // "Hi\nthere" becomes "Hi there".
                    String text = kotlin.text.StringsKt.trim((CharSequence) String.valueOf(composerBinding.inputField.getText())).toString();
                    Pattern pattern9 = CommonUtils.URL_PATTERN;
                    ComposerBinding composerBinding2 = editorActivity.binding;
                    if (composerBinding2 != null) {
                        CommonUtils.Helpers.hideKeyboard(editorActivity, composerBinding2.inputField);
                        if (kotlin.text.StringsKt.equals("Ask Question", editorActivity.postType, false) || kotlin.text.StringsKt.equals("Feeling", editorActivity.postType, false)) {
                            text = kotlin.text.StringsKt.replace(text, "\n", " ", false);
                        }
                        ComposerBinding composerBinding3 = editorActivity.binding;
                        if (composerBinding3 != null) {
                            // An empty result sets nameText to null instead of an empty string.
                            composerBinding3.nameText.setText(text.length() == 0 ? null : text);
                            // A running animation is cancelled before the new one starts. The new
                            // set is stored in animator afterwards so that the next click can
                            // cancel it in turn.
                            Animator animator = editorActivity.animator;
                            if (animator != null) {
                                animator.cancel();
                            }
                            AnimatorSet animatorSet = new AnimatorSet();
                            ComposerBinding composerBinding4 = editorActivity.binding;
                            if (composerBinding4 != null) {
                                RectF startBounds = editorActivity.startBounds;
                                if (startBounds == null) {
                                    ih.i_2.l("startBounds");
                                    throw null;
                                }
                                // X and Y animate to startBounds left and top while both scales
                                // animate to bottomSheetHeight. All four run together over
                                // animationDuration with deceleration, and an AnimatorListener
                                // built with the activity is attached to the set.
                                AnimatorSet.Builder play = animatorSet.play(ObjectAnimator.ofFloat(composerBinding4.sendContainer, View.X, new float[]{startBounds.left}));
                                ComposerBinding composerBinding5 = editorActivity.binding;
                                if (composerBinding5 != null) {
                                    RectF startBounds2 = editorActivity.startBounds;
                                    if (startBounds2 == null) {
                                        ih.i_2.l("startBounds");
                                        throw null;
                                    }
                                    AnimatorSet.Builder with = play.with(ObjectAnimator.ofFloat(composerBinding5.sendContainer, View.Y, new float[]{startBounds2.top}));
                                    ComposerBinding composerBinding6 = editorActivity.binding;
                                    if (composerBinding6 != null) {
                                        AnimatorSet.Builder with2 = with.with(ObjectAnimator.ofFloat(composerBinding6.sendContainer, View.SCALE_X, new float[]{editorActivity.bottomSheetHeight}));
                                        ComposerBinding composerBinding7 = editorActivity.binding;
                                        if (composerBinding7 != null) {
                                            with2.with(ObjectAnimator.ofFloat(composerBinding7.sendContainer, View.SCALE_Y, new float[]{editorActivity.bottomSheetHeight}));
                                            animatorSet.setDuration(editorActivity.animationDuration);
                                            animatorSet.setInterpolator(new DecelerateInterpolator());
                                            animatorSet.addListener(new AnimatorListener(editorActivity));
                                            animatorSet.start();
                                            editorActivity.animator = animatorSet;
                                            return;
                                        }
                                        ih.i_2.l("binding");
                                        throw null;
                                    }
                                    ih.i_2.l("binding");
                                    throw null;
                                }
                                ih.i_2.l("binding");
                                throw null;
                            }
                            ih.i_2.l("binding");
                            throw null;
                        }
                        ih.i_2.l("binding");
                        throw null;
                    }
                    ih.i_2.l("binding");
                    throw null;
                }
                ih.i_2.l("binding");
                throw null;
            // Every index outside 1 to 7 lands here and acts on a SignUpActivity target.
            default:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                int signUpInit = SignUpActivity.INIT_MARKER;
                ih.i_2.f(signUpActivity, "this$0");
                EditorLayoutBinding editorLayoutBinding = signUpActivity.binding;
                if (editorLayoutBinding != null) {
                    // Clears the country search text. A null binding throws instead.
                    editorLayoutBinding.actionBar.cardView.setText((CharSequence) null);
                    return;
                } else {
                    ih.i_2.l("binding");
                    throw null;
                }
        }
    }
}
