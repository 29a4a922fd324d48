package observers;

import android.view.View;

import androidx.lifecycle.Observer;

import app.confession.ui.NotificationFragment;
import in.telling.ly.model.Notification;

import java.util.ArrayList;
import java.util.List;

/**
 * The notification list's observer of Room `notification` (R8 lambda, body merged away; written
 * from its caller NotificationFragment, kind 9): the rows, or the message when there are none.
 */
public final class ObserverDispatcher implements Observer<List<Notification>> {
    public final Object owner;
    public final int kind;

    public ObserverDispatcher(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onChanged(List<Notification> notifications) {
        NotificationFragment fragment = (NotificationFragment) owner;
        boolean empty = notifications == null || notifications.isEmpty();
        fragment.binding.contentLayout.setVisibility(empty ? View.VISIBLE : View.GONE);
        fragment.binding.recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
        if (fragment.adapter != null) {
            fragment.adapter.notifications = notifications == null ? null : new ArrayList<>(notifications);
            fragment.adapter.notifyDataSetChanged();
        }
    }
}
