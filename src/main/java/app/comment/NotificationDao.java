package app.comment;

import in.telling.ly.model.Notification;

import app.tasks.d0_2;

public interface NotificationDao {
    d0_2 getAll();

    void insert(Notification notificationModel);

    void delete(Notification notificationModel);

    /**
     * Removes rows whose tt is strictly less than millis.
     */
    void deleteOlderThan(long millis);
}
