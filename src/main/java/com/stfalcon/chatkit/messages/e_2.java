package com.stfalcon.chatkit.messages;

import android.view.View;

import in.telling.ly.model.Confession;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.Story;
import in.telling.ly.module.ui.dashboard.adapter.MyFeedAdapter;

/**
 * An app click-lambda group that R8 parked in chatkit's package (written from its callers). Kind 3
 * (MyFeedAdapter's delete button): asks the screen to confirm deleting the row's own post, with the
 * post's category tag. Kind 2 (FriendAdapter's unfriend button): asks to remove that friend. Kind 1
 * (BookmarkAdapter's row): opens the bookmarked confession or story by its key. Kind 5
 * (CommentDetailActivity's footer): shares the feeling ("F_" + key), as
 * OptionClickListener kind 5 does for a discussion ("D_" + key).
 */
public final class e_2 implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public e_2(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void onClick(View view) {
        if (kind == 3) {
            MyFeedAdapter.FeedViewHolder holder = (MyFeedAdapter.FeedViewHolder) first;
            Object item = holder.getItem();
            String category = item instanceof Confession ? "#CONFESSION" : item instanceof Story ? "#STORY"
                    : item instanceof Feeling ? "#FEELING" : "#DISCUSSION";
            ((MyFeedAdapter) second).feedListener().onCategoryChanged(holder.getAbsoluteAdapterPosition(), category, holder.refId);
        }
        if (kind == 5) {
            in.telling.ly.module.ui.detail.CommentDetailActivity activity = (in.telling.ly.module.ui.detail.CommentDetailActivity) first;
            String topic = ((Feeling) second).getTopic();
            activity.shareApp("F_" + activity.refKey, activity.getString(in.telling.ly.R.string.feeling), topic != null ? topic : "", "");
        }
        if (kind == 1) {
            app.feed.BookmarkAdapter adapter = (app.feed.BookmarkAdapter) first;
            int position = ((app.feed.BookmarkAdapter.BookmarkViewHolder) second).getAbsoluteAdapterPosition();
            if (position == androidx.recyclerview.widget.RecyclerView.NO_POSITION || adapter.bookmarks == null) {
                return;
            }
            in.telling.ly.model.Bookmark bookmark = adapter.bookmarks.get(position);
            Class<?> screen = "Confession".equalsIgnoreCase(bookmark.getType())
                    ? in.telling.ly.module.ui.detail.ConfessionDetailActivity.class
                    : in.telling.ly.module.ui.detail.StoryDetailActivity.class;
            adapter.activity.startActivity(new android.content.Intent(adapter.activity, screen)
                    .putExtra("_KEY", bookmark.getRefId()));
        }
        if (kind == 2) {
            // FriendAdapter's unfriend button: ask to remove the row's friend.
            app.feed.FriendAdapter.FriendViewHolder holder = (app.feed.FriendAdapter.FriendViewHolder) first;
            app.feed.FriendAdapter adapter = (app.feed.FriendAdapter) second;
            int position = holder.getAbsoluteAdapterPosition();
            if (position != androidx.recyclerview.widget.RecyclerView.NO_POSITION && adapter.users != null) {
                adapter.listener.onItemAction(position, adapter.users.get(position));
            }
        }
    }
}
