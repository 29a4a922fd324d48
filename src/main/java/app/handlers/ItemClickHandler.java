package app.handlers;

import android.view.View;

import app.feed.NotificationAdapter;
import in.telling.ly.model.Notification;

/**
 * R8 click-lambda group, body merged away; written from its caller NotificationAdapter (kind 2,
 * FeedItemViewHolder rows): opens the notification's detail screen.
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final int kind;
    public final NotificationAdapter adapter;
    public final NotificationAdapter.FeedItemViewHolder holder;

    public ItemClickHandler(int kind, NotificationAdapter adapter, NotificationAdapter.FeedItemViewHolder holder) {
        this.kind = kind;
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        int position = holder.getAdapterPosition();
        // A negative position is RecyclerView's no-position value, seen while a row is being
        // removed or rebound; skipping it avoids indexing the list with -1.
        if (adapter.notifications == null || position < 0) return;
        Notification notification = adapter.notifications.get(position);
        if (notification != null && notification.getF() != null) {
            NotificationAdapter.openNotificationDetail(adapter, notification.getI(), notification.getF());
        }
    }
}
