/*
 * Serves as one click listener for three kinds of rows, chosen by type: 0 accepts a friend
 * request, 1 opens a notification's detail, and any other value opens a confession. Each branch
 * casts holder and owner to the classes its kind expects and reads the row's current binding
 * position at click time. A position of -1 or missing data drops the click.
 */
package app.feed;

import android.view.View;

import in.telling.ly.model.Confession;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Notification;
import in.telling.ly.module.ui.dashboard.adapter.ConfessionPagingAdapter;

import app.confession.ConfessionAdapter2;

import java.util.ArrayList;
import java.util.List;

/**
 * Shared click listener; {@code type} selects which row action runs.
 */
public final class RowClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; any value other than 0 or 1 takes the confession branch.
     */
    public final int type;
    /**
     * For kind 1 the two arguments come in the other order: holder is the NotificationAdapter and
     * owner is the row's view holder.
     */
    public final Object holder;
    public final Object owner;

    public RowClickListener(int type, Object holder, Object owner) {
        this.type = type;
        this.holder = holder;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int action = this.type;
        if (action == 0) {
            FriendRequestAdapter.FriendRequestViewHolder holder = (FriendRequestAdapter.FriendRequestViewHolder) this.holder;
            FriendRequestAdapter owner = (FriendRequestAdapter) this.owner;

            // The click is dropped when the position is -1, and also when the list or the entry is
            // null.
            if (holder.getBindingAdapterPosition() != -1) {
                List<? extends FriendRequest> list = owner.friendRequests;
                if (list != null) {
                    FriendRequest fr = list.get(holder.getBindingAdapterPosition());
                    if (fr != null) {
                        owner.listener.onAcceptRequest(fr);
                    }
                }
            }


        } else if (action == 1) {
            NotificationAdapter notificationAdapter = (NotificationAdapter) this.holder;
            NotificationAdapter.RequestViewHolder holder = (NotificationAdapter.RequestViewHolder) this.owner;

            ArrayList<Notification> list = notificationAdapter.notifications;

            // A null list or a position of -1 leaves notification null, which ends the click.
            Notification notification = list != null && holder.getBindingAdapterPosition() != -1 ? list.get(holder.getBindingAdapterPosition()) : null;

            String detailText = notification != null ? notification.getI() : null;

            if (detailText != null) {
                // The detail opens only when both getI and getF are non-null; they are passed as
                // the detail text and the message type.
                String messageType = notification.getF();

                if (messageType != null)
                    NotificationAdapter.openNotificationDetail(notificationAdapter, detailText, messageType);
            }

        } else {
            ConfessionAdapter2.ConfessionViewHolder holder = (ConfessionAdapter2.ConfessionViewHolder) this.holder;
            ConfessionAdapter2 owner = (ConfessionAdapter2) this.owner;

            if (holder.getBindingAdapterPosition() != -1) {
                // Passes the holder's refId and model as they were when the row was bound.
                ConfessionPagingAdapter.ConfessionListener callback = owner.callback;
                holder.getBindingAdapterPosition();
                String refId = holder.refId;

                Confession model = holder.model;

                callback.onConfessionOpened(refId, model);
            }
        }

    }
}
