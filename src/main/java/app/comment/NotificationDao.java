/*
 * Declares notification storage: an observable list, single-row insert and delete, and removal by
 * tt.
 */
package app.comment;

import in.telling.ly.model.Notification;

import androidx.lifecycle.LiveData;

public interface NotificationDao {
    LiveData getAll();

    void insert(Notification notificationModel);

    void delete(Notification notificationModel);

    void deleteOlderThan(long millis);
}
