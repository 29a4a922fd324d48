/*
 * Turns an Android layout resource id plus an inflated root view into the matching generated
 * data-binding object, and maps tag strings and binding-variable ids back to names. The class-load
 * static block fills a SparseIntArray from R.layout ids to the indices 1 through 87. getDataBinder
 * looks up that index, checks the root view's tag string and constructs the binding class paired
 * with that index. getLayoutId runs the reverse path through a String-to-id HashMap. The two
 * tables and the switch must stay in step: every layout needs the same index, the same tag text
 * and a case in each.
 */
package in.telling.ly;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.List;

import app.databinding.AdultModeSettingsBindingImpl;
import app.databinding.AnimToolBinding;
import app.databinding.AnimToolBindingImpl;
import app.databinding.AnimationToolBinding;
import app.databinding.AvatarListBindingImpl;
import app.databinding.BackgroundAnimBindingImpl;
import app.databinding.BlockedUserItemBindingImpl;
import app.databinding.CardFeedBinding;
import app.databinding.CardFeedFilterBinding;
import app.databinding.CardLayoutBindingImpl;
import app.databinding.ChatBindingImpl;
import app.databinding.ChatTabsBinding;
import app.databinding.CollapsingListBindingImpl;
import app.databinding.CommentInputBinding;
import app.databinding.CommentItemBindingImpl;
import app.databinding.CommentSectionBindingImpl;
import app.databinding.CompactCommentBindingImpl;
import app.databinding.ConfessionDetailBinding2;
import app.databinding.ConfessionItemBinding;
import app.databinding.ConfirmDialogBinding;
import app.databinding.CountryItemBindingImpl;
import app.databinding.CountryPickerBindingImpl;
import app.databinding.DashboardBinding;
import app.databinding.FeedBindingImpl;
import app.databinding.FeedBindingImpl2;
import app.databinding.FeedPostBindingImpl;
import app.databinding.FloatingButtonBinding;
import app.databinding.MessageListBinding;
import app.databinding.FriendQuotesBindingImpl;
import app.databinding.NotificationBinding2;
import app.databinding.SettingsBinding;
import app.databinding.ShareButtonsBindingImpl;
import app.databinding.FeedLandscapeBindingImpl;
import app.databinding.UserCardBinding;
import app.databinding.FriendListBinding;
import app.databinding.FriendRequestItemBinding;
import app.databinding.FriendRequestListBinding;
import app.databinding.LoaderBinding;
import app.databinding.HelpKeyValueBindingImpl;
import app.databinding.HelpSectionBinding2;
import app.databinding.HelpSectionBindingImpl;
import app.databinding.ConfessionCardBinding;
import app.databinding.HorizontalSectionBindingImpl;
import app.databinding.ConfessionSectionBinding2;
import app.databinding.StoriesSectionBinding;
import app.databinding.HomeShimmerBinding;
import app.databinding.ShimmerBindingImpl;
import app.databinding.NativeAdBinding4;
import app.databinding.ConfessionDetailBinding;
import app.databinding.ImageCardItemBindingImpl;
import app.databinding.ImageViewerBindingImpl;
import app.databinding.MediaItemBindingImpl;
import app.databinding.NotificationItemBindingImpl;
import app.databinding.NotificationItemBinding;
import app.databinding.NotificationItemBinding2;
import app.databinding.MenuItemBinding;
import app.databinding.NotificationBindingImpl;
import app.databinding.LoginBindingImpl;
import app.databinding.MediaTagsBinding;
import app.databinding.MediaBindingImpl;
import app.databinding.ReactionPostCardBinding;
import app.databinding.PostCardBinding;
import app.databinding.MyFeedTabsBindingImpl;
import app.databinding.NativeAdBinding3;
import app.databinding.NativeAdBindingImpl2;
import app.databinding.PostDetailBinding;
import app.databinding.PostEditorBinding;
import app.databinding.ProfileEditBindingImpl;
import app.databinding.ProfileSetupBindingImpl;
import app.databinding.QuotesListBinding;
import app.databinding.ReactionCardBinding;
import app.databinding.ReactionsBindingImpl;
import app.databinding.SingleImageBinding;
import app.databinding.RelatedItemBinding;
import app.databinding.AdsBinding;
import app.databinding.AvatarCardBindingImpl;
import app.databinding.SingleTextBinding;
import app.databinding.NativeAdBindingImpl;
import app.databinding.ReactionBinding;
import app.databinding.StoryBindingImpl;
import app.databinding.StoryBindingImpl2;
import app.databinding.StoryCardBinding;
import app.databinding.TagFilterBindingImpl;
import app.databinding.TagNameBindingImpl;
import app.databinding.TextHolderBinding;
import app.databinding.TitledFragmentBinding;
import app.databinding.WebViewBinding;

/**
 * Extends the androidx DataBinderMapper so the data-binding runtime can call these overrides. All
 * state is static and filled once by static initializers. This class's methods only read that
 * state afterwards; none of them writes to it. Unknown layouts and tags give null or 0 rather than
 * an exception, so the result can be merged with other mappers, such as the one returned by
 * collectDependencies.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the internal indices used in getDataBinder.
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(87);

  static {
    // Indices start at 1, not 0, because SparseIntArray.get returns 0 for a missing key, and
    // getDataBinder treats 0 as "not this mapper's layout". An entry mapped to 0 would therefore
    // be unreachable. The indices are only private switch labels in this class, so their order
    // need not match the resource id order.
    layoutIdLookup.put(R.layout.activity_blocked_user, 1);
    layoutIdLookup.put(R.layout.activity_bookmark, 2);
    layoutIdLookup.put(R.layout.activity_chat, 3);
    layoutIdLookup.put(R.layout.activity_comment_detail, 4);
    layoutIdLookup.put(R.layout.activity_confession_detail, 5);
    layoutIdLookup.put(R.layout.activity_dashboard, 6);
    layoutIdLookup.put(R.layout.activity_editor_layout, 7);
    layoutIdLookup.put(R.layout.activity_guideline, 8);
    layoutIdLookup.put(R.layout.activity_image_scale_zoom, 9);
    layoutIdLookup.put(R.layout.activity_interest, 10);
    layoutIdLookup.put(R.layout.activity_more_confession, 11);
    layoutIdLookup.put(R.layout.activity_my_feed, 12);
    layoutIdLookup.put(R.layout.activity_select_avatar, 13);
    layoutIdLookup.put(R.layout.activity_sign_in, 14);
    layoutIdLookup.put(R.layout.activity_sign_up, 15);
    layoutIdLookup.put(R.layout.activity_splash, 16);
    layoutIdLookup.put(R.layout.activity_story_detail, 17);
    layoutIdLookup.put(R.layout.activity_web_view, 18);
    // Index 19 is one of the dialog layouts. It goes through the same tag check as the activity
    // and fragment layouts, so a dialog view inflated without the binding tag fails just like any
    // other root.
    layoutIdLookup.put(R.layout.alert_view_dialog, 19);
    layoutIdLookup.put(R.layout.app_native_ads_layout, 20);
    layoutIdLookup.put(R.layout.app_story_native_ads_layout, 21);
    layoutIdLookup.put(R.layout.blocked_item_row_layout, 22);
    layoutIdLookup.put(R.layout.bookmark_item_row_layout, 23);
    layoutIdLookup.put(R.layout.comment_bottom_sheet_layout, 24);
    layoutIdLookup.put(R.layout.comment_row_layout, 25);
    layoutIdLookup.put(R.layout.comment_row_layout_semi, 26);
    layoutIdLookup.put(R.layout.confession_item_row_layout, 27);
    layoutIdLookup.put(R.layout.content_row_layout, 28);
    layoutIdLookup.put(R.layout.country_bottom_sheet_layout, 29);
    layoutIdLookup.put(R.layout.country_item_row_layout, 30);
    layoutIdLookup.put(R.layout.custom_chat_tab, 31);
    layoutIdLookup.put(R.layout.custom_timeline_tab, 32);
    layoutIdLookup.put(R.layout.detail_bottom_view_layout, 33);
    layoutIdLookup.put(R.layout.discussion_item_row_layout, 34);
    layoutIdLookup.put(R.layout.fab_filter_button, 35);
    layoutIdLookup.put(R.layout.feeling_item_row_layout, 36);
    // The fragment layouts start at index 37 and run through 56. Each one keeps a position that
    // matches a "case" label below and a "layout/..._0" key in InnerLayoutIdLookup.
    layoutIdLookup.put(R.layout.fragment_all_my_feed, 37);
    layoutIdLookup.put(R.layout.fragment_bookmark, 38);
    layoutIdLookup.put(R.layout.fragment_confession, 39);
    layoutIdLookup.put(R.layout.fragment_dashboard, 40);
    layoutIdLookup.put(R.layout.fragment_discussion, 41);
    layoutIdLookup.put(R.layout.fragment_edit_profile, 42);
    layoutIdLookup.put(R.layout.fragment_feeling, 43);
    layoutIdLookup.put(R.layout.fragment_friend_chat, 44);
    layoutIdLookup.put(R.layout.fragment_friend_request, 45);
    layoutIdLookup.put(R.layout.fragment_friends, 46);
    layoutIdLookup.put(R.layout.fragment_help, 47);
    layoutIdLookup.put(R.layout.fragment_home_confession, 48);
    layoutIdLookup.put(R.layout.fragment_interest, 49);
    layoutIdLookup.put(R.layout.fragment_meme, 50);
    layoutIdLookup.put(R.layout.fragment_messages, 51);
    layoutIdLookup.put(R.layout.fragment_my_feed, 52);
    layoutIdLookup.put(R.layout.fragment_notification, 53);
    layoutIdLookup.put(R.layout.fragment_profile_setting, 54);
    layoutIdLookup.put(R.layout.fragment_share, 55);
    layoutIdLookup.put(R.layout.fragment_story, 56);
    // Row layouts for list items are registered the same way as screens. A list adapter that binds
    // a row view goes through the same lookup and tag check for every row it creates.
    layoutIdLookup.put(R.layout.friend_item_row_layout, 57);
    layoutIdLookup.put(R.layout.friend_request_item_row_layout, 58);
    layoutIdLookup.put(R.layout.full_screen_loader_with_alpha, 59);
    layoutIdLookup.put(R.layout.help_item_row_layout, 60);
    layoutIdLookup.put(R.layout.home_card_item_row_layout, 61);
    layoutIdLookup.put(R.layout.home_section_layout_view, 62);
    layoutIdLookup.put(R.layout.home_section_row_view, 63);
    layoutIdLookup.put(R.layout.home_section_story_row_view, 64);
    layoutIdLookup.put(R.layout.home_shimmer_include_layout, 65);
    layoutIdLookup.put(R.layout.home_small_app_native_ads_layout, 66);
    layoutIdLookup.put(R.layout.home_vertical_card_item_row_layout, 67);
    layoutIdLookup.put(R.layout.interest_tag_item_row_layout, 68);
    layoutIdLookup.put(R.layout.item_comment_layout_row, 69);
    layoutIdLookup.put(R.layout.item_cs_layout_row, 70);
    layoutIdLookup.put(R.layout.item_fd_layout_row, 71);
    layoutIdLookup.put(R.layout.item_icon_menu, 72);
    layoutIdLookup.put(R.layout.item_request_layout_row, 73);
    layoutIdLookup.put(R.layout.media_bottom_sheet_layout, 74);
    layoutIdLookup.put(R.layout.media_row_layout, 75);
    layoutIdLookup.put(R.layout.meme_item_row_layout, 76);
    layoutIdLookup.put(R.layout.my_feed_item_row_layout, 77);
    layoutIdLookup.put(R.layout.reaction_count_view_layout, 78);
    layoutIdLookup.put(R.layout.reaction_view_layout, 79);
    layoutIdLookup.put(R.layout.related_item_row_layout, 80);
    layoutIdLookup.put(R.layout.rewards_ads_dialog, 81);
    layoutIdLookup.put(R.layout.select_avatar_item_row, 82);
    layoutIdLookup.put(R.layout.small_app_native_ads_layout, 83);
    layoutIdLookup.put(R.layout.small_reaction_count_view_layout, 84);
    layoutIdLookup.put(R.layout.story_item_row_layout, 85);
    layoutIdLookup.put(R.layout.tag_bottom_sheet_layout, 86);
    // Index 87 is the last. It equals the initial capacity passed to the SparseIntArray, so 87
    // puts fill it without a resize, and the switch's last case is 87. Adding a layout means
    // adding a 88 here, a case 88 below and a key in InnerLayoutIdLookup; otherwise the lookup
    // returns 0 and the layout silently gets null.
    layoutIdLookup.put(R.layout.tags_row_layout, 87);
  }

  /**
   * Reports the one other mapper this module depends on, the base-adapters mapper from the
   * androidx data-binding library. The runtime's merged mapper adds it, so ids handled there are
   * found even though this class returns null for them.
   */
  @Override
  public final List<DataBinderMapper> collectDependencies() {
    // Capacity 1 matches the single element added. The list is built fresh on each call, so a
    // caller that changes it does not affect later calls.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // A new instance of the library mapper on every call. This class keeps no reference to it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Two-step dispatch for a single root view. The resource id is translated to a private index,
   * and that index picks one case. The case then requires the root view's tag to equal the
   * layout's "layout/<name>_0" string before it calls the binding constructor with the component
   * and the view. For example, R.layout.activity_chat gives index 3, and a root tagged
   * "layout/activity_chat_0" returns a new ChatBindingImpl.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // A resource id missing from the table, for example a layout from another module or with no
    // binding, gives SparseIntArray's default of 0 rather than an exception.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    // Only indices 1..87 reach the tag check. A 0 skips the whole block, so views of unknown
    // layouts are not inspected at all and the method ends with null.
    if(localizedLayoutId > 0) {
      // The tag is read as a plain Object. The checks below compare it with a String literal using
      // equals, so a tag of any other type never matches.
      final Object tag = view.getTag();
      // A known layout whose root has no tag cannot be told apart from the wrong layout. It fails
      // fast here with a RuntimeException instead of reaching the switch.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case follows the same shape: an exact equals test on one tag string, a return of one
      // binding class, and otherwise an IllegalArgumentException. No case falls through to
      // another, and the switch has no default, because the lookup above only produces 1..87.
      switch(localizedLayoutId) {
        case  1: {
          // Putting the literal first keeps the call free of NullPointerException for any tag, but
          // the tag is already known non-null here. What the literal order really decides is that
          // a non-String tag simply compares false.
          if ("layout/activity_blocked_user_0".equals(tag)) {
            return new AnimationToolBinding(bindingComponent, view);
          }
          // The message names the expected layout and shows the tag that arrived. For example, a
          // view tagged "layout/activity_bookmark_0" passed with R.layout.activity_blocked_user
          // produces "The tag for activity_blocked_user is invalid. Received:
          // layout/activity_bookmark_0".
          throw new IllegalArgumentException("The tag for activity_blocked_user is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_bookmark_0".equals(tag)) {
            // Index 2 returns CollapsingListBindingImpl. Only the pairing in this case decides
            // which class a given layout gets; the import list plays no part in it.
            return new CollapsingListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_bookmark is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_chat_0".equals(tag)) {
            return new ChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_chat is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_comment_detail_0".equals(tag)) {
            return new PostDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_comment_detail is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_confession_detail_0".equals(tag)) {
            // ConfessionDetailBinding2 here and ConfessionDetailBinding in case 67 are two
            // different imported classes. Editing either case must keep the class that belongs to
            // its own layout, because each constructor receives that layout's root view.
            return new ConfessionDetailBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_confession_detail is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_dashboard_0".equals(tag)) {
            // Case 6 builds AnimToolBindingImpl, while case 10 builds AnimToolBinding, and case 1
            // builds AnimationToolBinding. These are three separate classes, each tied to one
            // layout by its case alone.
            return new AnimToolBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dashboard is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_editor_layout_0".equals(tag)) {
            return new PostEditorBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_editor_layout is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_guideline_0".equals(tag)) {
            // HelpSectionBinding2 serves activity_guideline, while HelpSectionBindingImpl in case
            // 47 serves fragment_help. The similar names do not mean the two layouts share one
            // binding.
            return new HelpSectionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_guideline is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_image_scale_zoom_0".equals(tag)) {
            return new ImageViewerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_image_scale_zoom is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/activity_interest_0".equals(tag)) {
            return new AnimToolBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_interest is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/activity_more_confession_0".equals(tag)) {
            // TitledFragmentBinding is returned for an activity layout. The class chosen depends
            // only on this case, not on whether the layout belongs to an activity or a fragment.
            return new TitledFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_more_confession is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/activity_my_feed_0".equals(tag)) {
            // FeedBindingImpl2 belongs to activity_my_feed, whereas FeedBindingImpl belongs to
            // fragment_feeling in case 43. Swapping the two would hand each constructor a view
            // tree from the other layout.
            return new FeedBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_my_feed is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/activity_select_avatar_0".equals(tag)) {
            return new AvatarListBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_select_avatar is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new LoginBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ProfileSetupBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/activity_splash_0".equals(tag)) {
            return new BackgroundAnimBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_splash is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/activity_story_detail_0".equals(tag)) {
            // StoryBindingImpl2 here and StoryBindingImpl in case 28 are distinct.
            // content_row_layout, not a story layout, receives StoryBindingImpl.
            return new StoryBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_story_detail is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/activity_web_view_0".equals(tag)) {
            return new WebViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_web_view is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/alert_view_dialog_0".equals(tag)) {
            return new ConfirmDialogBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for alert_view_dialog is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/app_native_ads_layout_0".equals(tag)) {
            // Index 20 is the first of four native-ad layouts. They use NativeAdBindingImpl2 (20),
            // NativeAdBinding3 (21), NativeAdBinding4 (66) and NativeAdBindingImpl (83), four
            // different classes.
            return new NativeAdBindingImpl2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_native_ads_layout is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/app_story_native_ads_layout_0".equals(tag)) {
            return new NativeAdBinding3(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_story_native_ads_layout is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/blocked_item_row_layout_0".equals(tag)) {
            return new BlockedUserItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for blocked_item_row_layout is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/bookmark_item_row_layout_0".equals(tag)) {
            return new ImageCardItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for bookmark_item_row_layout is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/comment_bottom_sheet_layout_0".equals(tag)) {
            return new CommentInputBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/comment_row_layout_0".equals(tag)) {
            // comment_row_layout and comment_row_layout_semi, cases 25 and 26, are separate
            // layouts with separate tags. Their constructors differ, CommentItemBindingImpl and
            // CompactCommentBindingImpl, so a row inflated from one cannot be bound as the other.
            return new CommentItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_row_layout is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/comment_row_layout_semi_0".equals(tag)) {
            return new CompactCommentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for comment_row_layout_semi is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/confession_item_row_layout_0".equals(tag)) {
            return new ConfessionItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for confession_item_row_layout is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/content_row_layout_0".equals(tag)) {
            return new StoryBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for content_row_layout is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/country_bottom_sheet_layout_0".equals(tag)) {
            return new CountryPickerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/country_item_row_layout_0".equals(tag)) {
            return new CountryItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for country_item_row_layout is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/custom_chat_tab_0".equals(tag)) {
            // The two tab layouts in cases 31 and 32 return TextHolderBinding and
            // SingleTextBinding. The tag check still separates them, so a tab view reused across
            // the two layouts would throw here.
            return new TextHolderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_chat_tab is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/custom_timeline_tab_0".equals(tag)) {
            return new SingleTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for custom_timeline_tab is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/detail_bottom_view_layout_0".equals(tag)) {
            return new CommentSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for detail_bottom_view_layout is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/discussion_item_row_layout_0".equals(tag)) {
            return new ReactionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for discussion_item_row_layout is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/fab_filter_button_0".equals(tag)) {
            return new FloatingButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fab_filter_button is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/feeling_item_row_layout_0".equals(tag)) {
            // feeling_item_row_layout is a row layout, yet its binding class is
            // FeedPostBindingImpl. The case mapping, not the name, is the source of truth.
            return new FeedPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for feeling_item_row_layout is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/fragment_all_my_feed_0".equals(tag)) {
            return new MyFeedTabsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_all_my_feed is invalid. Received: " + tag);
        }
        case  38: {
          if ("layout/fragment_bookmark_0".equals(tag)) {
            return new QuotesListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bookmark is invalid. Received: " + tag);
        }
        case  39: {
          if ("layout/fragment_confession_0".equals(tag)) {
            return new CardLayoutBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_confession is invalid. Received: " + tag);
        }
        case  40: {
          if ("layout/fragment_dashboard_0".equals(tag)) {
            return new DashboardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dashboard is invalid. Received: " + tag);
        }
        case  41: {
          if ("layout/fragment_discussion_0".equals(tag)) {
            return new CardFeedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_discussion is invalid. Received: " + tag);
        }
        case  42: {
          if ("layout/fragment_edit_profile_0".equals(tag)) {
            return new ProfileEditBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_edit_profile is invalid. Received: " + tag);
        }
        case  43: {
          if ("layout/fragment_feeling_0".equals(tag)) {
            // Pairs with case 12: FeedBindingImpl, without the 2, is the binding for
            // fragment_feeling.
            return new FeedBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feeling is invalid. Received: " + tag);
        }
        case  44: {
          if ("layout/fragment_friend_chat_0".equals(tag)) {
            return new ChatTabsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_chat is invalid. Received: " + tag);
        }
        case  45: {
          if ("layout/fragment_friend_request_0".equals(tag)) {
            return new FriendRequestListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friend_request is invalid. Received: " + tag);
        }
        case  46: {
          if ("layout/fragment_friends_0".equals(tag)) {
            return new FriendListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_friends is invalid. Received: " + tag);
        }
        case  47: {
          if ("layout/fragment_help_0".equals(tag)) {
            return new HelpSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_help is invalid. Received: " + tag);
        }
        case  48: {
          if ("layout/fragment_home_confession_0".equals(tag)) {
            return new HomeShimmerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_confession is invalid. Received: " + tag);
        }
        case  49: {
          if ("layout/fragment_interest_0".equals(tag)) {
            // fragment_interest maps to AdultModeSettingsBindingImpl. activity_interest, case 10,
            // maps to AnimToolBinding, so the two interest layouts have unrelated bindings.
            return new AdultModeSettingsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_interest is invalid. Received: " + tag);
        }
        case  50: {
          if ("layout/fragment_meme_0".equals(tag)) {
            // Index 50 is the last case before the existing note. The same shape of tag test and
            // constructor continues unchanged through index 87.
            return new CardFeedFilterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_meme is invalid. Received: " + tag);
        }
        // From this case on too, every binding class comes from app.databinding, and its name does
        // not follow the layout name.
        case  51: {
          if ("layout/fragment_messages_0".equals(tag)) {
            return new MessageListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_messages is invalid. Received: " + tag);
        }
        case  52: {
          if ("layout/fragment_my_feed_0".equals(tag)) {
            return new FriendQuotesBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_my_feed is invalid. Received: " + tag);
        }
        case  53: {
          if ("layout/fragment_notification_0".equals(tag)) {
            // NotificationBinding2 is used for fragment_notification, and NotificationBindingImpl
            // for item_request_layout_row in case 73. Both come from app.databinding but are
            // unrelated by layout.
            return new NotificationBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_notification is invalid. Received: " + tag);
        }
        case  54: {
          if ("layout/fragment_profile_setting_0".equals(tag)) {
            return new SettingsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_profile_setting is invalid. Received: " + tag);
        }
        case  55: {
          if ("layout/fragment_share_0".equals(tag)) {
            return new ShareButtonsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_share is invalid. Received: " + tag);
        }
        case  56: {
          if ("layout/fragment_story_0".equals(tag)) {
            return new FeedLandscapeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_story is invalid. Received: " + tag);
        }
        case  57: {
          if ("layout/friend_item_row_layout_0".equals(tag)) {
            // friend_item_row_layout gets UserCardBinding, while the request row in case 58 gets
            // FriendRequestItemBinding. Each adapter row type needs its own case.
            return new UserCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for friend_item_row_layout is invalid. Received: " + tag);
        }
        case  58: {
          if ("layout/friend_request_item_row_layout_0".equals(tag)) {
            return new FriendRequestItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for friend_request_item_row_layout is invalid. Received: " + tag);
        }
        case  59: {
          if ("layout/full_screen_loader_with_alpha_0".equals(tag)) {
            return new LoaderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for full_screen_loader_with_alpha is invalid. Received: " + tag);
        }
        case  60: {
          if ("layout/help_item_row_layout_0".equals(tag)) {
            return new HelpKeyValueBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for help_item_row_layout is invalid. Received: " + tag);
        }
        case  61: {
          if ("layout/home_card_item_row_layout_0".equals(tag)) {
            return new ConfessionCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_card_item_row_layout is invalid. Received: " + tag);
        }
        case  62: {
          if ("layout/home_section_layout_view_0".equals(tag)) {
            return new HorizontalSectionBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_section_layout_view is invalid. Received: " + tag);
        }
        case  63: {
          if ("layout/home_section_row_view_0".equals(tag)) {
            // ConfessionSectionBinding2 is returned for home_section_row_view. The neighbouring
            // home-section cases 62 and 64 return HorizontalSectionBindingImpl and
            // StoriesSectionBinding.
            return new ConfessionSectionBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_section_row_view is invalid. Received: " + tag);
        }
        case  64: {
          if ("layout/home_section_story_row_view_0".equals(tag)) {
            return new StoriesSectionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_section_story_row_view is invalid. Received: " + tag);
        }
        case  65: {
          if ("layout/home_shimmer_include_layout_0".equals(tag)) {
            return new ShimmerBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_shimmer_include_layout is invalid. Received: " + tag);
        }
        case  66: {
          if ("layout/home_small_app_native_ads_layout_0".equals(tag)) {
            return new NativeAdBinding4(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_small_app_native_ads_layout is invalid. Received: " + tag);
        }
        case  67: {
          if ("layout/home_vertical_card_item_row_layout_0".equals(tag)) {
            // Pairs with case 5: home_vertical_card_item_row_layout is bound by
            // ConfessionDetailBinding, the class without the 2.
            return new ConfessionDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for home_vertical_card_item_row_layout is invalid. Received: " + tag);
        }
        case  68: {
          if ("layout/interest_tag_item_row_layout_0".equals(tag)) {
            return new MediaItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for interest_tag_item_row_layout is invalid. Received: " + tag);
        }
        case  69: {
          if ("layout/item_comment_layout_row_0".equals(tag)) {
            // Cases 69, 70 and 71 return NotificationItemBindingImpl, NotificationItemBinding and
            // NotificationItemBinding2, one class per row layout. These three layouts share no
            // binding.
            return new NotificationItemBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_comment_layout_row is invalid. Received: " + tag);
        }
        case  70: {
          if ("layout/item_cs_layout_row_0".equals(tag)) {
            return new NotificationItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_cs_layout_row is invalid. Received: " + tag);
        }
        case  71: {
          if ("layout/item_fd_layout_row_0".equals(tag)) {
            return new NotificationItemBinding2(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_fd_layout_row is invalid. Received: " + tag);
        }
        case  72: {
          if ("layout/item_icon_menu_0".equals(tag)) {
            return new MenuItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_icon_menu is invalid. Received: " + tag);
        }
        case  73: {
          if ("layout/item_request_layout_row_0".equals(tag)) {
            return new NotificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_request_layout_row is invalid. Received: " + tag);
        }
        case  74: {
          if ("layout/media_bottom_sheet_layout_0".equals(tag)) {
            return new MediaTagsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  75: {
          if ("layout/media_row_layout_0".equals(tag)) {
            return new MediaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for media_row_layout is invalid. Received: " + tag);
        }
        case  76: {
          if ("layout/meme_item_row_layout_0".equals(tag)) {
            // meme_item_row_layout gets ReactionPostCardBinding, while discussion_item_row_layout,
            // case 34, gets ReactionCardBinding. These are two classes with similar names.
            return new ReactionPostCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for meme_item_row_layout is invalid. Received: " + tag);
        }
        case  77: {
          if ("layout/my_feed_item_row_layout_0".equals(tag)) {
            return new PostCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for my_feed_item_row_layout is invalid. Received: " + tag);
        }
        case  78: {
          if ("layout/reaction_count_view_layout_0".equals(tag)) {
            return new ReactionsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reaction_count_view_layout is invalid. Received: " + tag);
        }
        case  79: {
          if ("layout/reaction_view_layout_0".equals(tag)) {
            // reaction_view_layout returns SingleImageBinding. The reaction-count layouts in cases
            // 78 and 84 use ReactionsBindingImpl and ReactionBinding instead.
            return new SingleImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for reaction_view_layout is invalid. Received: " + tag);
        }
        case  80: {
          if ("layout/related_item_row_layout_0".equals(tag)) {
            return new RelatedItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for related_item_row_layout is invalid. Received: " + tag);
        }
        case  81: {
          if ("layout/rewards_ads_dialog_0".equals(tag)) {
            return new AdsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rewards_ads_dialog is invalid. Received: " + tag);
        }
        case  82: {
          if ("layout/select_avatar_item_row_0".equals(tag)) {
            return new AvatarCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for select_avatar_item_row is invalid. Received: " + tag);
        }
        case  83: {
          if ("layout/small_app_native_ads_layout_0".equals(tag)) {
            return new NativeAdBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_app_native_ads_layout is invalid. Received: " + tag);
        }
        case  84: {
          if ("layout/small_reaction_count_view_layout_0".equals(tag)) {
            return new ReactionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for small_reaction_count_view_layout is invalid. Received: " + tag);
        }
        case  85: {
          if ("layout/story_item_row_layout_0".equals(tag)) {
            return new StoryCardBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for story_item_row_layout is invalid. Received: " + tag);
        }
        case  86: {
          if ("layout/tag_bottom_sheet_layout_0".equals(tag)) {
            return new TagFilterBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tag_bottom_sheet_layout is invalid. Received: " + tag);
        }
        case  87: {
          if ("layout/tags_row_layout_0".equals(tag)) {
            // Final case, index 87. Any higher index cannot come out of layoutIdLookup, so the
            // switch needs no default branch.
            return new TagNameBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for tags_row_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in layoutIdLookup, because every known index either
    // returns or throws inside its case. Null tells the library's merged mapper that this mapper
    // does not own the layout, so it can try others.
    return null;
  }

  /**
   * Variant for a layout whose binding spans several root views; the tag is taken from the first
   * one. For a known layout it only checks that tag. No binding is constructed on any path, so the
   * result is null whatever the input, and the only effect besides that is the exception for a
   * missing tag.
   */
  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // An empty array returns before the lookup, so views[0] below is never read out of bounds. A
    // null array is not checked and would fail on .length.
    if(views.length == 0) {
      return null;
    }
    // The same translation as in the single-view overload. 0 again means the layout is unknown
    // here.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root's tag is examined. Tags on views[1] onward are never read.
      final Object tag = views[0].getTag();
      // Matches the single-view overload, where a known layout with an untagged root throws
      // instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Known and unknown layouts alike end here once the tag test passes.
    return null;
  }

  /**
   * Turns a binding-variable id from the generated BR class into its name, using the InnerBrLookup
   * table. The lookup's first use triggers that nested class's static initializer.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for an absent key. Only BR._all is registered, so any other id
    // yields null rather than an exception.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Reverse of the tag check: an exact tag string such as "layout/activity_chat_0" returns
   * R.layout.activity_chat. A tag with any other spelling, for example "layout/activity_chat",
   * returns 0, and so does null.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null guard comes before the map access. HashMap would accept a null key, but it would
    // just miss; the guard returns 0 directly instead.
    if (tag == null) {
      return 0;
    }
    // The lookup yields a boxed Integer so that a missing key shows up as null, not as a 0
    // resource id.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxing happens only after the null test. Without the ternary, a missing tag would throw
    // NullPointerException when auto-unboxed to int.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Holder class: Java initializes it on first access to sKeys, so the table is built only when
   * convertBrIdToString is first called.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry put below.
     */
    static final android.util.SparseArray<String> sKeys = new android.util.SparseArray<String>(1);

    static {
      // The only id this mapper can name. It maps BR._all to the text "_all".
      sKeys.put(BR._all, "_all");
    }
  }

  /**
   * Second holder class, loaded only when getLayoutId first reads sKeys. Its keys must be the same
   * strings that getDataBinder compares the tags with, or the two directions would disagree about
   * a layout.
   */
  private static class InnerLayoutIdLookup {
    /**
     * With the default load factor 0.75, a requested capacity of 87 rounds up to a table of 128
     * slots with a resize threshold of 96. The 87 entries below therefore fit without rehashing.
     */
    static final java.util.HashMap<String, Integer> sKeys = new java.util.HashMap<String, Integer>(87);

    static {
      // Each key is the tag text that getDataBinder requires for that layout. Its value is the
      // R.layout id, not the private 1..87 index from layoutIdLookup.
      sKeys.put("layout/activity_blocked_user_0", R.layout.activity_blocked_user);
      sKeys.put("layout/activity_bookmark_0", R.layout.activity_bookmark);
      sKeys.put("layout/activity_chat_0", R.layout.activity_chat);
      sKeys.put("layout/activity_comment_detail_0", R.layout.activity_comment_detail);
      sKeys.put("layout/activity_confession_detail_0", R.layout.activity_confession_detail);
      sKeys.put("layout/activity_dashboard_0", R.layout.activity_dashboard);
      sKeys.put("layout/activity_editor_layout_0", R.layout.activity_editor_layout);
      sKeys.put("layout/activity_guideline_0", R.layout.activity_guideline);
      sKeys.put("layout/activity_image_scale_zoom_0", R.layout.activity_image_scale_zoom);
      sKeys.put("layout/activity_interest_0", R.layout.activity_interest);
      sKeys.put("layout/activity_more_confession_0", R.layout.activity_more_confession);
      sKeys.put("layout/activity_my_feed_0", R.layout.activity_my_feed);
      sKeys.put("layout/activity_select_avatar_0", R.layout.activity_select_avatar);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/activity_splash_0", R.layout.activity_splash);
      sKeys.put("layout/activity_story_detail_0", R.layout.activity_story_detail);
      sKeys.put("layout/activity_web_view_0", R.layout.activity_web_view);
      sKeys.put("layout/alert_view_dialog_0", R.layout.alert_view_dialog);
      sKeys.put("layout/app_native_ads_layout_0", R.layout.app_native_ads_layout);
      sKeys.put("layout/app_story_native_ads_layout_0", R.layout.app_story_native_ads_layout);
      sKeys.put("layout/blocked_item_row_layout_0", R.layout.blocked_item_row_layout);
      sKeys.put("layout/bookmark_item_row_layout_0", R.layout.bookmark_item_row_layout);
      sKeys.put("layout/comment_bottom_sheet_layout_0", R.layout.comment_bottom_sheet_layout);
      sKeys.put("layout/comment_row_layout_0", R.layout.comment_row_layout);
      sKeys.put("layout/comment_row_layout_semi_0", R.layout.comment_row_layout_semi);
      sKeys.put("layout/confession_item_row_layout_0", R.layout.confession_item_row_layout);
      sKeys.put("layout/content_row_layout_0", R.layout.content_row_layout);
      sKeys.put("layout/country_bottom_sheet_layout_0", R.layout.country_bottom_sheet_layout);
      sKeys.put("layout/country_item_row_layout_0", R.layout.country_item_row_layout);
      sKeys.put("layout/custom_chat_tab_0", R.layout.custom_chat_tab);
      sKeys.put("layout/custom_timeline_tab_0", R.layout.custom_timeline_tab);
      sKeys.put("layout/detail_bottom_view_layout_0", R.layout.detail_bottom_view_layout);
      sKeys.put("layout/discussion_item_row_layout_0", R.layout.discussion_item_row_layout);
      sKeys.put("layout/fab_filter_button_0", R.layout.fab_filter_button);
      sKeys.put("layout/feeling_item_row_layout_0", R.layout.feeling_item_row_layout);
      sKeys.put("layout/fragment_all_my_feed_0", R.layout.fragment_all_my_feed);
      sKeys.put("layout/fragment_bookmark_0", R.layout.fragment_bookmark);
      sKeys.put("layout/fragment_confession_0", R.layout.fragment_confession);
      sKeys.put("layout/fragment_dashboard_0", R.layout.fragment_dashboard);
      sKeys.put("layout/fragment_discussion_0", R.layout.fragment_discussion);
      sKeys.put("layout/fragment_edit_profile_0", R.layout.fragment_edit_profile);
      sKeys.put("layout/fragment_feeling_0", R.layout.fragment_feeling);
      sKeys.put("layout/fragment_friend_chat_0", R.layout.fragment_friend_chat);
      sKeys.put("layout/fragment_friend_request_0", R.layout.fragment_friend_request);
      sKeys.put("layout/fragment_friends_0", R.layout.fragment_friends);
      sKeys.put("layout/fragment_help_0", R.layout.fragment_help);
      sKeys.put("layout/fragment_home_confession_0", R.layout.fragment_home_confession);
      sKeys.put("layout/fragment_interest_0", R.layout.fragment_interest);
      sKeys.put("layout/fragment_meme_0", R.layout.fragment_meme);
      sKeys.put("layout/fragment_messages_0", R.layout.fragment_messages);
      sKeys.put("layout/fragment_my_feed_0", R.layout.fragment_my_feed);
      sKeys.put("layout/fragment_notification_0", R.layout.fragment_notification);
      sKeys.put("layout/fragment_profile_setting_0", R.layout.fragment_profile_setting);
      sKeys.put("layout/fragment_share_0", R.layout.fragment_share);
      sKeys.put("layout/fragment_story_0", R.layout.fragment_story);
      sKeys.put("layout/friend_item_row_layout_0", R.layout.friend_item_row_layout);
      sKeys.put("layout/friend_request_item_row_layout_0", R.layout.friend_request_item_row_layout);
      sKeys.put("layout/full_screen_loader_with_alpha_0", R.layout.full_screen_loader_with_alpha);
      sKeys.put("layout/help_item_row_layout_0", R.layout.help_item_row_layout);
      sKeys.put("layout/home_card_item_row_layout_0", R.layout.home_card_item_row_layout);
      sKeys.put("layout/home_section_layout_view_0", R.layout.home_section_layout_view);
      sKeys.put("layout/home_section_row_view_0", R.layout.home_section_row_view);
      sKeys.put("layout/home_section_story_row_view_0", R.layout.home_section_story_row_view);
      sKeys.put("layout/home_shimmer_include_layout_0", R.layout.home_shimmer_include_layout);
      sKeys.put("layout/home_small_app_native_ads_layout_0", R.layout.home_small_app_native_ads_layout);
      sKeys.put("layout/home_vertical_card_item_row_layout_0", R.layout.home_vertical_card_item_row_layout);
      sKeys.put("layout/interest_tag_item_row_layout_0", R.layout.interest_tag_item_row_layout);
      sKeys.put("layout/item_comment_layout_row_0", R.layout.item_comment_layout_row);
      sKeys.put("layout/item_cs_layout_row_0", R.layout.item_cs_layout_row);
      sKeys.put("layout/item_fd_layout_row_0", R.layout.item_fd_layout_row);
      sKeys.put("layout/item_icon_menu_0", R.layout.item_icon_menu);
      sKeys.put("layout/item_request_layout_row_0", R.layout.item_request_layout_row);
      sKeys.put("layout/media_bottom_sheet_layout_0", R.layout.media_bottom_sheet_layout);
      sKeys.put("layout/media_row_layout_0", R.layout.media_row_layout);
      sKeys.put("layout/meme_item_row_layout_0", R.layout.meme_item_row_layout);
      sKeys.put("layout/my_feed_item_row_layout_0", R.layout.my_feed_item_row_layout);
      sKeys.put("layout/reaction_count_view_layout_0", R.layout.reaction_count_view_layout);
      sKeys.put("layout/reaction_view_layout_0", R.layout.reaction_view_layout);
      sKeys.put("layout/related_item_row_layout_0", R.layout.related_item_row_layout);
      sKeys.put("layout/rewards_ads_dialog_0", R.layout.rewards_ads_dialog);
      sKeys.put("layout/select_avatar_item_row_0", R.layout.select_avatar_item_row);
      sKeys.put("layout/small_app_native_ads_layout_0", R.layout.small_app_native_ads_layout);
      sKeys.put("layout/small_reaction_count_view_layout_0", R.layout.small_reaction_count_view_layout);
      sKeys.put("layout/story_item_row_layout_0", R.layout.story_item_row_layout);
      sKeys.put("layout/tag_bottom_sheet_layout_0", R.layout.tag_bottom_sheet_layout);
      // Last of the 87 entries, in the same order as layoutIdLookup. Order has no effect on a
      // HashMap, but keeping it parallel makes a missing or extra layout easy to spot.
      sKeys.put("layout/tags_row_layout_0", R.layout.tags_row_layout);
    }
  }
}
