/*
 * Shows a post's comments in a RecyclerView, one row per Comment in the comments list, and keeps
 * that list in step with the adapter's notify calls. onBindViewHolder picks which parts of a row
 * to show from the comment's type (sticker, emoji, GIF, image or text), styles mentions, loads or
 * caches link previews, formats the send time and loads the avatar. addComments, replaceComments
 * and removeComment change the list and report the exact ranges they touched, while
 * getPreviewComments returns a short copy of the first rows. The constructor reads the signed-in
 * user's id once, and that id decides whether the menu button and the delete option show.
 */
package app.feed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.format.DateUtils;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.skydoves.powermenu.AbstractPowerMenu;
import com.skydoves.powermenu.CustomPowerMenu;

import app.callbacks.PreviewCallback;
import kotlin.collections.CollectionsKt;
import app.content.CommonUtils;
import app.databinding.BaseCommentItemBinding;
import com.google.gson.Gson;
import app.listeners.BaseActivity;
import app.listeners.OptionClickListener;
import com.skydoves.powermenu.MenuBaseAdapter;
import io.github.ponnamkarthik.richlinkpreview.MetaData;
import androidx.core.content.ContextCompat;
import kotlin.text.StringsKt;
import app.ui.ClickHandler;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.signin.SignInActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Backing list for every row. Each change made by the methods below is followed by a notify
     * call with the matching range, and a change made from outside needs one too.
     */
    public ArrayList<Comment> comments;
    /**
     * Receives row actions through CommentListener; the constructor does not set it, so it stays
     * null until assigned.
     */
    public CommentAdapter.CommentListener listener;
    /**
     * Id of the signed-in user, or null when no user JSON is stored; a null or empty value hides
     * the menu button and the delete option.
     */
    public String userId;
    /**
     * Row menu currently in use, if any; dismissPowerMenu, onViewRecycled and clearSelection close
     * it.
     */
    public CustomPowerMenu<?, ? extends MenuBaseAdapter<?>> powerMenu;
    public BaseActivity activity;
    public LayoutInflater inflater;

    /**
     * Reads the user JSON stored under _userData in the _PREFERENCE preferences (mode 0, private)
     * and parses it with Gson to take its id; a missing entry leaves userId null.
     */
    public CommentAdapter(BaseActivity activity) {
        super();
        this.activity = activity;
        comments = new ArrayList<>();
        inflater = LayoutInflater.from(activity);
        Context context = activity;
        SharedPreferences preferences = context.getSharedPreferences("_PREFERENCE", 0);
        User userData = null;
        String d = preferences.getString("_userData", (String) null);

        if (d != null) {
            userData = new Gson().fromJson(d, User.class);
        }
        userId = userData != null ? userData.getId() : null;
    }

    /**
     * Closes the menu only when a menu has been assigned and is showing; otherwise does
     * nothing.
     */
    public final void dismissPowerMenu() {
        boolean isShowing = false;
        AbstractPowerMenu cPowerMenu = this.powerMenu;

        if (cPowerMenu != null && (cPowerMenu.isShowing())) {
            isShowing = true;
        }
        if (isShowing && cPowerMenu != null) {
            cPowerMenu.dismiss();
        }
    }

    @Override
    public final int getItemCount() {
        return this.comments.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only builds CommentViewHolder.
        CommentViewHolder vh = (CommentViewHolder) holder;
        Comment comment = this.comments.get(position);
        Comment currentItem = comment;
        BaseCommentItemBinding binding = vh.binding;

        // Visibility 8 is View.GONE and 0 is View.VISIBLE. Every typed row first hides media, text
        // and the text section, and each branch turns back on only what it needs; a row with a
        // null type only hides the media layout.
        if (currentItem.getType() != null) {
            binding.mediaLayout.setVisibility(8);
            binding.comment.setVisibility(8);
            binding.commentTextSection.setVisibility(8);
            // Gives the preview view this row's uuid, the same uuid later passed to fetchMeta.
            binding.richLinkPreview.setCurrentRowUUID(currentItem.getUuid());
            String t = currentItem.getType();

            // Type names match ignoring case, so "sticker" takes this branch too. STICKER and
            // EMOJI each load into their own image view, while GIF and IMAGE share binding.image.
            if (StringsKt.equals("STICKER", t, true)) {
                binding.richLinkPreview.setVisibility(8);
                binding.commentTextSection.setVisibility(0);
                binding.mediaLayout.setVisibility(0);
                binding.mediaImage.setVisibility(0);
                binding.image.setVisibility(8);
                binding.emojiImage.setVisibility(8);
                RequestBuilder<?> gifT = (RequestBuilder<?>) Glide.with(this.activity).load(
                        currentItem.getImageUrl());
                gifT.into(binding.mediaImage);
            } else if (StringsKt.equals("EMOJI", t, true)) {
                binding.richLinkPreview.setVisibility(8);
                binding.mediaLayout.setVisibility(0);
                binding.commentTextSection.setVisibility(0);
                binding.emojiImage.setVisibility(0);
                binding.mediaImage.setVisibility(8);
                binding.image.setVisibility(8);
                RequestBuilder<?> gifT = (RequestBuilder<?>) Glide.with(this.activity).load(
                        currentItem.getImageUrl());
                gifT.into(binding.emojiImage);
            } else if (StringsKt.equals("GIF", t, true)) {
                binding.richLinkPreview.setVisibility(8);
                binding.mediaLayout.setVisibility(0);
                binding.commentTextSection.setVisibility(0);
                binding.emojiImage.setVisibility(8);
                binding.mediaImage.setVisibility(8);
                binding.image.setVisibility(0);
                RequestBuilder<?> gifT = (RequestBuilder<?>) Glide.with(this.activity).load(
                        currentItem.getImageUrl());
                gifT.into(binding.image);
            } else if (StringsKt.equals("IMAGE", t, true)) {
                binding.richLinkPreview.setVisibility(8);
                binding.mediaLayout.setVisibility(0);
                binding.emojiImage.setVisibility(8);
                binding.mediaImage.setVisibility(8);
                binding.image.setVisibility(0);
                RequestBuilder<?> gifT = (RequestBuilder<?>) Glide.with(this.activity).load(
                        currentItem.getImageUrl());
                gifT.into(binding.image);
            } else if (StringsKt.equals("TEXT", t, true)) {
                binding.richLinkPreview.setVisibility(8);
                binding.comment.setVisibility(0);
                binding.commentTextSection.setVisibility(8);

                // Without mention data the text is set as is; otherwise spans read from mStartEnd
                // are laid over a copy of it.
                if (currentItem.getMention() == null) {
                    binding.comment.setText(currentItem.getText());
                } else {
                    TextView textView = binding.comment;
                    String text = currentItem.getText();
                    CharSequence styledText = null;

                    if (text != null) {
                        String mStartEnd = currentItem.getMStartEnd();

                        // A missing range list is read as an empty JSON array.
                        if (mStartEnd == null) {
                            mStartEnd = "[]";
                        }
                        SpannableStringBuilder styled = new SpannableStringBuilder(text);
                        styledText = styled;

                        try {
                            // Each array entry is an object whose s and e values are used as the
                            // start and end offsets of the spans.
                            JSONArray mentionArrays = new JSONArray(mStartEnd);
                            final int lastIndex = mentionArrays.length();

                            if (0 <= lastIndex) {
                                int mentionIndex = 0;

                                while (true) {
                                    JSONObject mentionObject = mentionArrays.getJSONObject(mentionIndex);
                                    int mentionStart = mentionObject.getInt("s");
                                    int mentionEnd = mentionObject.getInt("e");
                                    // StyleSpan(1) is Typeface.BOLD, and flag 18 is
                                    // Spanned.SPAN_INCLUSIVE_INCLUSIVE, so text inserted at either
                                    // edge of a mention takes its style.
                                    StyleSpan boldSpan = new StyleSpan(1);
                                    // Offsets are shifted back by the mention's index
                                    styled.setSpan(boldSpan, mentionStart - mentionIndex, mentionEnd - mentionIndex, 18);
                                    BaseActivity context = this.activity;
                                    int mentionColor = ContextCompat.getColor(context, R.color.attachment_color);
                                    // The color span uses the same shifted range as the bold one.
                                    // For example, the second mention (index 1) stored as s=10,
                                    // e=15 is styled from 9 to 14 exclusive, which is characters 9
                                    // through 13.
                                    styled.setSpan(new ForegroundColorSpan(mentionColor), mentionStart - mentionIndex, mentionEnd - mentionIndex, 18);

                                    if (mentionIndex == lastIndex) {
                                        break;
                                    }
                                    ++mentionIndex;
                                }
                            }
                        } catch (Exception e) {
                            // ignore
                        }
                    }
                    // Any parse or index error ends span setting early, but the text keeps the
                    // spans already applied; styledText stays null only when the comment text is
                    // null.
                    textView.setText(styledText);
                }
                // Text rows never show the media layout.
                binding.mediaLayout.setVisibility(8);
                String text = currentItem.getText();
                if (text != null) {
                    // preview holds link metadata as Gson JSON. Null means no lookup has been done
                    // yet, and "*" means the text was found to contain no URL.
                    String metaData = currentItem.getPreview();
                    if (metaData == null) {
                        // Only the first URL found in the text is previewed; PreviewCallback
                        // receives the comment and kind 7.
                        ArrayList<String> urlList = CommonUtils.Helpers.INSTANCE.extractUrls(text);
                        if (!urlList.isEmpty()) {
                            String url = urlList.get(0);
                            String uuid = currentItem.getUuid();
                            binding.richLinkPreview.fetchMeta(url, uuid, false, new PreviewCallback(currentItem, 7));
                        } else {
                            String uuid = currentItem.getUuid();
                            // Stores "*" for this uuid, and a row whose preview is "*" skips both
                            // the lookup and the display below.
                            TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().updatePreview(uuid, "*");
                        }
                    } else if (metaData != null && !StringsKt.equals("*", metaData, true)) {
                        Gson gson = new Gson();
                        // Rebuilds the stored MetaData and shows it directly instead of fetching
                        // again.
                        Object objMetaData = gson.fromJson(metaData, MetaData.class);
                        MetaData envelope = (MetaData) objMetaData;
                        binding.richLinkPreview.setLinkFromMeta(envelope);
                    }
                }
            }
        } else {
            binding.mediaLayout.setVisibility(8);
        }
        // Media clicks go to ClickHandler kind 1 with this comment. The listener is set on every
        // bind, so a recycled row does not keep an earlier comment.
        binding.mediaLayout.setOnClickListener(
                new ClickHandler(1, currentItem, this));
        vh.binding.timeStamp.setVisibility(0);
        // getSendAt is read as epoch milliseconds.
        Calendar sentAt = Calendar.getInstance();
        sentAt.setTimeInMillis(currentItem.getSendAt());
        String timeFormat;
        // The same day shows only the time
        if (DateUtils.isToday(sentAt.getTimeInMillis())) {
            timeFormat = CommonUtils.INSTANCE.getTimeOfDayFormat().format(sentAt.getTime());
        } else {
            // Any other day, including a future time, shows day, month and year.
            timeFormat = CommonUtils.INSTANCE.getDayMonthYearFormat().format(sentAt.getTime());
        }
        vh.binding.timeStamp.setText(timeFormat);
        // LinkMovementMethod makes link spans in the comment text clickable.
        vh.binding.comment.setMovementMethod(LinkMovementMethod.getInstance());
        vh.binding.userName.setText(currentItem.getName());
        // The menu button shows only when isAuthenticated() returns false and userId is non-empty;
        // every other case hides it.
        if (!this.activity.isAuthenticated()) {
            String str = this.userId;
            boolean hasNoUserId = str != null && str.length() != 0 ? false : true;
            if (hasNoUserId) {
                vh.binding.menuButton.setVisibility(8);
            } else {
                vh.binding.menuButton.setVisibility(0);
            }
        } else {
            vh.binding.menuButton.setVisibility(8);
        }
        // Glide errors are swallowed so a bad avatar cannot stop the bind. Clearing on a null
        // avatar keeps a recycled row from showing the previous commenter's picture.
        try {
            String avatar = currentItem.getAvatar();

            if (avatar != null) {
                Glide.with(this.activity)
                        .load(CommonUtils.Helpers.avatarStorageUrl(avatar))
                        .into(vh.binding.personImage);
            } else {
                Glide.with(this.activity).clear(vh.binding.personImage);
            }
        } catch (Exception e) {
            // avatar loading errors are ignored
        }
    }

    /**
     * Returns true when the activity is destroyed or finishing. For a live activity it returns
     * true after starting SignInActivity when isAuthenticated() reports true, and returns false
     * otherwise.
     */
    public static final boolean ensureSignedIn(CommentAdapter adapter) {
        boolean activityNotDestroyedOrFinishing = !adapter.activity.isDestroyed() && !adapter.activity.isFinishing();

        if (activityNotDestroyedOrFinishing) {
            if (adapter.activity.isAuthenticated()) {
                adapter.activity.startActivity(new Intent(adapter.activity, SignInActivity.class));
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
        // Every row inflates comment_row_layout whatever viewType is, and the binding is cast to
        // BaseCommentItemBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(inflater, R.layout.comment_row_layout, parent, false);
        BaseCommentItemBinding commentDetailBinding = (BaseCommentItemBinding) binding;
        return new CommentAdapter.CommentViewHolder(commentDetailBinding);
    }

    /**
     * Recycling any row closes the menu, not only the row it was opened from.
     */
    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Close any open menu
        dismissPowerMenu();
    }

    /**
     * Appends a copy of the given comments, reversed first when reverse is true, so the caller's
     * list is never reordered. Empty input returns without notifying. For example, with 5 rows,
     * adding 3 notifies an insert at position 5 with count 3.
     */
    public final void addComments(List<Comment> comments, boolean reverse) {
        if (comments.isEmpty()) {
            return;
        }
        ArrayList<Comment> newComments = new ArrayList<>(comments);

        if (reverse) {
            Collections.reverse(newComments);
        }
        int startAt = this.comments.size();
        this.comments.addAll(newComments);
        int itemCount = this.comments.size() - startAt;
        notifyItemRangeInserted(startAt, itemCount);
    }

    /**
     * Swaps out the whole list. Removal is notified with the old size before clearing, then the
     * new rows are notified as inserted from 0; empty input leaves the current rows in place.
     */
    public final void replaceComments(List<Comment> comments) {
        if (comments.isEmpty()) {
            return;
        }
        notifyItemRangeRemoved(0, this.comments.size());
        this.comments.clear();
        ArrayList<Comment> newComments = new ArrayList<>(comments);
        int startAt = this.comments.size();
        this.comments.addAll(newComments);
        int itemCount = this.comments.size() - startAt;
        notifyItemRangeInserted(startAt, itemCount);
    }

    /**
     * Removes only the first comment whose uuid equals the given one, compared case-sensitively,
     * with two nulls counting as equal. A match at index 2 removes index 2 and notifies one
     * removal there; no match changes nothing.
     */
    public final void removeComment(String uuid) {
        int pos = -1;
        int i = 0;
        Iterator<Comment> iterator = this.comments.iterator();
        while (true) {
            if (iterator.hasNext()) {
                int index = i + 1;
                Comment comment = iterator.next();
                boolean matches = StringsKt.equals(uuid, comment.getUuid(), false);

                if (matches) {
                    pos = i;
                    break;
                }
                i = index;
                continue;
            }
            break;
        }
        final int insertIndex = pos;
        if (insertIndex != -1) {
            this.comments.remove(insertIndex);
            notifyItemRangeRemoved(insertIndex, 1);
        }
    }

    /**
     * Copies at most the first three comments. endIndex is the size when the list has three or
     * fewer rows and 3 otherwise, so five rows give rows 0 to 2. Two or more are returned
     * reversed, a single row is copied as is, and an empty list gives an empty ArrayList.
     */
    public final List<Comment> getPreviewComments() {
        List<Comment> comments = new ArrayList<>();

        if (!this.comments.isEmpty()) {
            ArrayList<Comment> commentList = this.comments;
            final int endIndex = 3 > commentList.size() - 1
                    ? this.comments.size() : 3;
            List<Comment> subList = commentList.subList(0, endIndex);
            List<Comment> asList = subList;

            if (asList.size() <= 1) {
                comments = CollectionsKt.toList(asList);
            } else {
                comments = CollectionsKt.toMutableList(asList);
                Collections.reverse(comments);
            }
        }
        return comments;
    }

    /** Names the detail screens and the row menu use for the members above. */
    public final ArrayList<Comment> getItems() { return comments; }

    /**
     * Returns the preview copy, not the full list.
     */
    public final List<Comment> getCommentList() { return getPreviewComments(); }

    /**
     * Removes the matching comment; nothing is reloaded.
     */
    public final void refreshComment(String uuid) { removeComment(uuid); }

    /**
     * Only closes the row menu; no selection state is kept here.
     */
    public final void clearSelection() { dismissPowerMenu(); }

    public interface CommentListener {
        void onCommentSelected(Comment item);

        void onReply(String refId, String comment);

        void onUserClick(String userId);

        void onLoadMore();
    }


    /**
     * Holds one row's binding. The constructor gives the row's comment_content the inverse chat
     * bubble background, sends menu-button clicks to OptionClickListener kind 1 with this adapter
     * and holder, and wraps the same pair in CommentMenuHandler kind 0.
     */
    public final class CommentViewHolder extends RecyclerView.ViewHolder {
        public static final int viewType = 0;
        /** The name ClickHandler gives viewType (alias, j1). */
        public static final int NOTHING = viewType;
        public BaseCommentItemBinding binding;
        public CommentMenuHandler clickHelper;

        public CommentViewHolder(BaseCommentItemBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
            this.clickHelper = new CommentMenuHandler(0, CommentAdapter.this, this);
            binding.getRoot().findViewById(R.id.comment_content).setBackgroundResource(
                    R.drawable.comment_chat_bubble_background_inverse);
            this.binding.menuButton.setOnClickListener(
                    new OptionClickListener(1, CommentAdapter.this, this));
        }

        /**
         * Both this getter and adapter give helpers that hold only the view holder a way to reach
         * the enclosing adapter.
         */
        public final CommentAdapter getAdapter() { return CommentAdapter.this; }

        public final CommentAdapter adapter = CommentAdapter.this;

        /**
         * Returns View.VISIBLE only when userId is non-empty, the comment has a non-empty post
         * creator id, its fromUuid is non-null and differs from userId, and the database holds no
         * non-empty draft, no user and no friend request for that fromUuid. Every other case
         * returns View.GONE.
         */
        public final int getDeleteVisibility(Comment comment) {
            String currentUserId = CommentAdapter.this.userId;
            boolean hasNoUserId = currentUserId != null && currentUserId.length() != 0 ? false : true;

            if (!hasNoUserId) {
                String postCreatorId = comment.getPostCreatorId();
                boolean hasNoPostCreator = postCreatorId != null && postCreatorId.length() != 0 ? false : true;

                if (!hasNoPostCreator
                        && !StringsKt.equals(comment.getFromUuid(), CommentAdapter.this.userId, false)) {
                    boolean canShow = true;
                    String fromUuid = comment.getFromUuid();

                    if (fromUuid != null) {
                        TellingDatabase menuHandler = TellingDatabase.Provider.getDatabase(CommentAdapter.this.activity);
                        String draft = menuHandler.draftDao().findByUuid(fromUuid);
                        User reaction = menuHandler.reactionDao().findUser(fromUuid);
                        FriendRequest mediaModel = menuHandler.mediaDao().findRequest(fromUuid);

                        boolean isEmptyDraft = (draft != null && draft.length() != 0) ? false : true;

                        if (!isEmptyDraft || reaction != null || mediaModel != null) {
                            canShow = false;
                        }
                    } else {
                        canShow = false;
                    }
                    if (canShow) {
                        return View.VISIBLE;
                    }
                }
            }
            return View.GONE;
        }
    }

}
