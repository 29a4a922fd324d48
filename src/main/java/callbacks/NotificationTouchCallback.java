package callbacks;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.NotificationAdapter;
import in.telling.ly.model.Notification;

/**
 * Swipe (left or right) removes a notification row and hands it to the adapter's listener
 * (NotificationRemovedListener: Room delete + UNDO snackbar). Written from its caller
 * NotificationFragment; the class is missing from the first commit.
 */
public final class NotificationTouchCallback extends ItemTouchHelper.SimpleCallback {
    public final NotificationAdapter adapter;

    public NotificationTouchCallback(NotificationAdapter adapter) {
        super(0, ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT);
        this.adapter = adapter;
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder holder, int direction) {
        int position = holder.getAdapterPosition();
        if (adapter.notifications == null || position < 0 || position >= adapter.notifications.size()) return;
        Notification notification = adapter.notifications.remove(position);
        adapter.notifyItemRemoved(position);
        if (adapter.listener != null) adapter.listener.onNotificationClick(notification);
    }
}
