/*
 * Routes a View click to one of seven actions chosen by the kind given at construction, casting
 * the stored payload and target to what that branch needs. Kind 0 runs an optional secondary
 * dialog action and dismisses the dialog. Kind 1 builds and shows a comment options popup whose
 * items depend on who wrote the comment and who owns the post. Kinds 2 to 4 pass a clicked
 * country, feeling or story from a list row to the owning adapter's listener, kind 5 shares a
 * discussion topic, and any other kind forwards view data to a confession listener.
 */
package app.listeners;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.skydoves.powermenu.CircularEffect;
import com.skydoves.powermenu.CustomPowerMenu;
import com.skydoves.powermenu.MenuAnimation;

import app.binding.BindingInflater;
import app.confession.StoryFeedAdapter;
import app.db.LikeDao;
import app.feed.CommentAdapter;
import app.feed.CountryAdapter;
import app.ui.IconMenuAdapter;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatDialog;
import in.telling.ly.R;
import in.telling.ly.model.Comment;
import in.telling.ly.model.Country;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.Story;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;
import in.telling.ly.module.ui.dashboard.adapter.FeelingPagingAdapter;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.detail.CommentDetailActivity;

import java.util.List;

import kotlin.text.StringsKt;

public final class OptionClickListener implements View.OnClickListener {
    public OptionClickListener(int i, Object obj, Object obj2) {
        this.kind = i;
        this.payload = obj;
        this.target = obj2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                BaseActivity.DialogActionListener dialogActionListener = (BaseActivity.DialogActionListener) this.payload;
                AppCompatDialog sheetDialog = (AlertDialog) this.target;
                ih.i_2.f(sheetDialog, "$dialog");
                // A null listener is allowed, and the dialog is dismissed either way.
                if (dialogActionListener != null) {
                    dialogActionListener.onSecondaryAction();
                }
                sheetDialog.dismiss();
                return;
            case 1:
                CommentAdapter commentAdapter = (CommentAdapter) this.payload;
                CommentAdapter.CommentViewHolder commentViewHolder = (CommentAdapter.CommentViewHolder) this.target;
                ih.i_2.f(commentAdapter, "this$0");
                ih.i_2.f(commentViewHolder, "this$1");
                // -1 is RecyclerView.NO_POSITION, and returning here keeps a stale holder from
                // indexing the comment list.
                if (commentViewHolder.getAbsoluteAdapterPosition() == -1) return;
                Object item = commentAdapter.comments.get(commentViewHolder.getAbsoluteAdapterPosition());
                ih.i_2.e(item, "commentList[absoluteAdapterPosition]");
                Comment comment = (Comment) item;
                // The popup is built only when isAuthenticated returns false; otherwise the click
                // does nothing.
                if (!commentAdapter.activity.isAuthenticated()) {
                    commentViewHolder.adapter.dismissPowerMenu();
                    CustomPowerMenu.Builder popup = new CustomPowerMenu.Builder<>(commentViewHolder.adapter.activity, new IconMenuAdapter());
                    popup.setMenuRadius(10.0F);
                    // Enum values are picked by declaration index: 11 - 1 selects the
                    // MenuAnimation at index 10, and 1 - 1 selects the first CircularEffect.
                    // Reordering either enum changes the popup's look.
                    popup.setAnimation(MenuAnimation.values()[11 - 1]);
                    popup.setCircularEffect(CircularEffect.values()[1 - 1]);
                    popup.setBackgroundAlpha(0.2F);
                    popup.setAutoDismiss(true);
                    // Taps on menu items are handled by the holder's clickHelper.
                    popup.setOnMenuItemClickListener(commentViewHolder.clickHelper);
                    popup.setMenuShadow(10.0F);
                    // Every item below needs a non-empty current user id and post creator id. The
                    // comparisons use StringsKt.equals with ignoreCase false, which is
                    // case-sensitive and treats two nulls as equal.
                    String userId = commentViewHolder.adapter.userId;
                    if (userId != null && userId.length() != 0) {
                        String postCreatorId = comment.getPostCreatorId();
                        // Friend Request appears only for someone else's comment, and only when
                        // getDeleteVisibility returns 0 for it.
                        if (postCreatorId != null && postCreatorId.length() != 0 && !StringsKt.equals(comment.getFromUuid(), commentViewHolder.adapter.userId, false) && commentViewHolder.getDeleteVisibility(comment) == 0) {
                            LikeDao.addMenuItem(R.drawable.ic_add_friend, "Friend Request", popup);
                        }
                    }
                    String userId2 = commentViewHolder.adapter.userId;
                    if (userId2 != null && userId2.length() != 0) {
                        String postCreatorId2 = comment.getPostCreatorId();
                        // When the current user owns the post and did not write the comment, the
                        // author's entry in "_BLOCKED_BY_PREFERENCE" picks Unblock or Report &
                        // Block. A null author id counts as not blocked.
                        if (postCreatorId2 != null && postCreatorId2.length() != 0 && StringsKt.equals(comment.getPostCreatorId(), commentViewHolder.adapter.userId, false) && !StringsKt.equals(comment.getFromUuid(), commentViewHolder.adapter.userId, false)) {
                            String fromUuid = comment.getFromUuid();
                            boolean blocked;
                            if (fromUuid != null) {
                                Context context = commentViewHolder.adapter.activity;
                                ih.i_2.f(context, "context");
                                blocked = context.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).getBoolean(fromUuid, false);
                            } else {
                                blocked = false;
                            }
                            if (!blocked) {
                                LikeDao.addMenuItem(R.drawable.ic_report_post, "Report & Block", popup);
                            } else {
                                LikeDao.addMenuItem(R.drawable.ic_blocked_user_icon, "Unblock", popup);
                            }
                        } else {
                            String userId3 = commentViewHolder.adapter.userId;
                            if (userId3 != null && userId3.length() != 0) {
                                String postCreatorId3 = comment.getPostCreatorId();
                                if (postCreatorId3 != null && postCreatorId3.length() != 0 && !StringsKt.equals(comment.getFromUuid(), commentViewHolder.adapter.userId, false)) {
                                    LikeDao.addMenuItem(R.drawable.ic_report_post, "Report", popup);
                                }
                            }
                        }
                    }
                    String userId4 = commentViewHolder.adapter.userId;
                    if (userId4 != null && userId4.length() != 0) {
                        String postCreatorId4 = comment.getPostCreatorId();
                        // Delete Comment is offered to the post creator and to the comment's
                        // author. For example, user "u1" viewing a comment by "u2" on a post by
                        // "u1", with "u2" not blocked, gets Report & Block and Delete Comment,
                        // plus Friend Request if getDeleteVisibility returns 0. User "u3" viewing
                        // the same comment gets only Report.
                        if (postCreatorId4 != null && postCreatorId4.length() != 0 && (StringsKt.equals(commentViewHolder.adapter.userId, comment.getPostCreatorId(), false) || StringsKt.equals(commentViewHolder.adapter.userId, comment.getFromUuid(), false))) {
                            LikeDao.addMenuItem(R.drawable.ic_delete, "Delete Comment", popup);
                        }
                    }
                    // The built menu is stored on the adapter and then read back from that field
                    // to be shown under the holder's menu button.
                    commentViewHolder.adapter.powerMenu = popup.build();
                    CustomPowerMenu customPowerMenu = commentViewHolder.adapter.powerMenu;
                    if (customPowerMenu != null) {
                        LinearLayout linearLayout = commentViewHolder.binding.menuButton;
                        // Show the menu only once; the flag is set before posting to the anchor
                        if (!customPowerMenu.isShowing()) {
                            // The popup is anchored as a drop-down to the holder's menuButton
                            // layout.
                            customPowerMenu.showAsDropDown(linearLayout);
                        }
                        return;
                    }
                    return;
                }
                return;
            case 2:
                CountryAdapter countryAdapter = (CountryAdapter) this.payload;
                CountryAdapter.CountryViewHolder countryViewHolder = (CountryAdapter.CountryViewHolder) this.target;
                ih.i_2.f(countryAdapter, "this$0");
                ih.i_2.f(countryViewHolder, "this$1");
                List<Country> list = countryAdapter.countries;
                // A stale holder is ignored, and a null countries list yields no country, so in
                // both cases the listener is not called.
                if (countryViewHolder.getAbsoluteAdapterPosition() == -1) return;
                Country country = list == null ? null : list.get(countryViewHolder.getAbsoluteAdapterPosition());
                if (country != null) {
                    countryAdapter.listener.onCountrySelected(country);
                    return;
                }
                return;
            case 3:
                FeelingPagingAdapter.FeelingViewHolder feelingViewHolder = (FeelingPagingAdapter.FeelingViewHolder) this.payload;
                FeelingPagingAdapter feelingPagingAdapter = (FeelingPagingAdapter) this.target;
                ih.i_2.f(feelingViewHolder, "this$0");
                ih.i_2.f(feelingPagingAdapter, "this$1");
                // If refId or the feeling is missing, onFeelingClicked is never reached for this
                // click.
                if (feelingViewHolder.getAbsoluteAdapterPosition() != -1) {
                    FeelingPagingAdapter.FeedActionListener feedActionListener = feelingPagingAdapter.listener;
                    feelingViewHolder.getAbsoluteAdapterPosition();
                    String str = feelingViewHolder.refId;
                    if (str == null) {
                        ih.i_2.l("refId");
                        throw null;
                    }
                    Feeling feeling = feelingViewHolder.feeling;
                    if (feeling != null) {
                        feedActionListener.onFeelingClicked(str, feeling);
                        return;
                    } else {
                        ih.i_2.l("model");
                        throw null;
                    }
                } else {
                    return;
                }
            case 4:
                StoryFeedAdapter.StoryViewHolder storyViewHolder = (StoryFeedAdapter.StoryViewHolder) this.payload;
                StoryFeedAdapter storyFeedAdapter = (StoryFeedAdapter) this.target;
                ih.i_2.f(storyViewHolder, "this$0");
                ih.i_2.f(storyFeedAdapter, "this$1");
                // If refId or the story model is missing, onStoryUpdated is never reached for this
                // click.
                if (storyViewHolder.getAbsoluteAdapterPosition() != -1) {
                    StoryPagingAdapter.StoryActionListener storyActionListener = storyFeedAdapter.listener;
                    storyViewHolder.getAbsoluteAdapterPosition();
                    String str2 = storyViewHolder.refId;
                    if (str2 == null) {
                        ih.i_2.l("refId");
                        throw null;
                    }
                    Story story = storyViewHolder.model;
                    if (story != null) {
                        storyActionListener.onStoryUpdated(str2, story);
                        return;
                    } else {
                        ih.i_2.l("model");
                        throw null;
                    }
                } else {
                    return;
                }
            case 5:
                CommentDetailActivity commentDetailActivity = (CommentDetailActivity) this.payload;
                Discussion discussion = (Discussion) this.target;
                ih.i_2.f(commentDetailActivity, "this$0");
                ih.i_2.f(discussion, "$model");
                String str3 = commentDetailActivity.refKey;
                if (str3 != null) {
                    // The shared link is built from the "D_" prefix and the screen's refKey
                    // through BindingInflater.concat. A null refKey means nothing is shared.
                    String link = BindingInflater.concat("D_", str3);
                    String topic = discussion.getTopic();
                    // A null topic is shared as an empty string, and the last argument is always
                    // empty here.
                    commentDetailActivity.shareContent(link, "Topic on [Storyhub] App", topic == null ? "" : topic, "");
                    return;
                } else {
                    ih.i_2.l("refKey");
                    throw null;
                }
            default:
                // Unlike the row branches there is no position check: the listener receives the
                // view data fixed at construction.
                ConfessionPagingAdapter.ConfessionListener confessionListener = (ConfessionPagingAdapter.ConfessionListener) this.payload;
                ViewTypeModel viewTypeModel = (ViewTypeModel) this.target;
                ih.i_2.f(confessionListener, "$listener");
                ih.i_2.f(viewTypeModel, "$viewData");
                confessionListener.onViewTypeClicked(viewTypeModel);
                return;
        }
    }

    /**
     * Holds the per-kind objects together with payload. For example, kind 1 takes the comment
     * adapter as payload and its view holder as target, and kind 0 takes the dialog listener and
     * the dialog.
     */
    public final Object target;

    /**
     * Fixed at construction, so an instance always takes the same branch. Values 6 and above fall
     * to the default branch.
     */
    public final int kind;

    public final Object payload;
}
