/*
 * Routes a click to an action chosen by kind, casting owner and target to the types that action
 * needs. Kind 0 passes the tapped mention to its adapter's listener, kind 1 opens an image or GIF
 * comment full screen, kind 3 opens a notification's detail, and every other kind stores a
 * notification in the local database. The constructor checks nothing, so a mismatched kind and
 * argument pair fails with ClassCastException only when the view is clicked.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.feed.CommentAdapter;
import app.feed.NotificationAdapter;
import app.confession.ui.NotificationFragment;
import kotlin.text.StringsKt;
import ih.KotlinUtils;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.MentionFriend;
import in.telling.ly.model.Notification;
import in.telling.ly.module.ui.dashboard.activity.ChatZoomImageActivity;

import java.util.ArrayList;

public final class ClickHandler implements View.OnClickListener {
    public final Object owner;
    public final Object target;
    public final int kind;

    public ClickHandler(int kind, Object owner, Object target) {
        this.kind = kind;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // kind, fixed at construction, picks the branch; each branch checks owner and target for
        // null after casting them.
        switch (this.kind) {
            case 0: {
                MentionAdapter adapter = (MentionAdapter) owner;
                MentionAdapter.MentionViewHolder holder = (MentionAdapter.MentionViewHolder) target;
                KotlinUtils.checkNotNullParameter(adapter, "this$0");
                KotlinUtils.checkNotNullParameter(holder, "this$1");
                MentionFriend mentionFriend;
                ArrayList<MentionFriend> friends = adapter.mentions;
                // -1 means the holder is no longer bound to a row, so a click arriving during
                // removal is ignored.
                if (holder.getBindingAdapterPosition() == -1) return;
                // The index from getBindingAdapterPosition() is passed straight to ArrayList.get, so a value
                // outside the list throws. A null list or a null entry makes the click do nothing.
                if (friends != null && (mentionFriend = friends.get(holder.getBindingAdapterPosition())) != null) {
                    adapter.mentionListener.onMentionSelected(mentionFriend);
                }
                return;
            }
            case 1: {
                Comment comment = (Comment) owner;
                CommentAdapter adapter = (CommentAdapter) target;
                int i = CommentAdapter.CommentViewHolder.NOTHING;
                KotlinUtils.checkNotNullParameter(comment, "$comment");
                KotlinUtils.checkNotNullParameter(adapter, "this$0");
                // Type matching ignores case, and comments of any other type ignore the click.
                if (StringsKt.equals("IMAGE", comment.getType(), true) || StringsKt.equals("GIF", comment.getType(), true)) {
                    Intent intent = new Intent(adapter.activity, ChatZoomImageActivity.class);
                    // The zoom screen receives the comment's image URL under the IMAGE_URL key.
                    intent.putExtra("IMAGE_URL", comment.getImageUrl());
                    adapter.activity.startActivity(intent);
                }
                return;
            }
            case 3: {
                NotificationAdapter adapter = (NotificationAdapter) owner;
                NotificationAdapter.StoryCommentViewHolder holder = (NotificationAdapter.StoryCommentViewHolder) target;
                int i = NotificationAdapter.StoryCommentViewHolder.DEFAULT_POSITION;
                KotlinUtils.checkNotNullParameter(adapter, "this$0");
                KotlinUtils.checkNotNullParameter(holder, "this$1");
                ArrayList<Notification> notifications = adapter.notifications;
                // Same unbound-holder guard as kind 0; the position again goes straight to
                // ArrayList.get, so a stale index throws.
                if (holder.getBindingAdapterPosition() == -1) return;
                if (notifications != null) {
                    Notification notification = notifications.get(holder.getBindingAdapterPosition());
                    String detailText;
                    String messageType;
                    // The detail needs both the text and the message type, so a notification
                    // missing either is skipped.
                    if (notification != null && (detailText = notification.getDetailText()) != null && (messageType = notification.getMessageType()) != null) {
                        NotificationAdapter.openNotificationDetail(adapter, detailText, messageType);
                    }
                }
                return;
            }
            // Every kind other than 0 to 3 ends up here, so the owner must be a FragmentActivity and the target
            // a Notification.
            default: {
                // Kind 2 also lands here, having no case of its own.
                FragmentActivity context = (FragmentActivity) owner;
                Notification notification = (Notification) target;
                int i = NotificationFragment.INITIAL_INDEX;
                KotlinUtils.checkNotNullParameter(context, "$this_apply");
                KotlinUtils.checkNotNullParameter(notification, "$notification");
                // The activity serves only as the context for getting the database; the
                // notification is inserted through sessionDao.
                TellingDatabase.Provider.getDatabase(context).sessionDao().insert(notification);
                return;
            }
        }
    }
}
