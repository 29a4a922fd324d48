package app.comment;

import in.telling.ly.model.Notification;

import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.a0_2;
import app.tasks.c0_2;
import app.tasks.d0_2;
import o1.f;

/**
 * Reads and writes the notification table. Both the ordering in getAll and the cutoff in
 * deleteOlderThan use tt.
 */
public final class NotificationDaoImpl implements NotificationDao {
  public final a0_2 __db;

  public final NotificationInsert __insertAdapterOfNotification;

  public final NotificationDeleteAdapter __deleteAdapterOfNotification;

  public final NotificationDeleteOlderStatement __preparedStmtOfDeleteOlderThan;

  public NotificationDaoImpl(a0_2 __db) {
    this.__db = __db;
    this.__insertAdapterOfNotification = new NotificationInsert(__db);
    this.__deleteAdapterOfNotification = new NotificationDeleteAdapter(__db);
    // Lock object that is created and not kept.
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOlderThan = new NotificationDeleteOlderStatement(__db);
  }

  @Override
  public final d0_2 getAll() {
    // Newest tt first. The statement is handed to a NotificationLoader together with the table
    // name notification, rather than being run in this method.
    final String _sql = "select `notification`.`id` AS `id`, `notification`.`i` AS `i`, `notification`.`u` AS `u`, `notification`.`uid` AS `uid`, `notification`.`a` AS `a`, `notification`.`n` AS `n`, `notification`.`g` AS `g`, `notification`.`t` AS `t`, `notification`.`b` AS `b`, `notification`.`f` AS `f`, `notification`.`tt` AS `tt` from notification ORDER BY tt DESC";
    final c0_2 _statement = c0_2.h(0, _sql);
    return __db.e.b(new String[]{"notification"}, new NotificationLoader(this, _statement));
  }

  @Override
  public final void insert(Notification notificationModel) {
    __db.b();
    __db.c();
    try {
      __insertAdapterOfNotification.g(notificationModel);
      __db.l();
    } finally {
      __db.i();
    }
  }

  @Override
  public final void delete(Notification notificationModel) {
    __db.b();
    __db.c();
    try {
      __deleteAdapterOfNotification.e(notificationModel);
      __db.l();
    } finally {
      __db.i();
    }
  }

  @Override
  public final void deleteOlderThan(long millis) {
    __db.b();
    final f _stmt = __preparedStmtOfDeleteOlderThan.a();
    int _argIndex = 1;
    // Rows whose tt equals millis are kept, since the test is strictly less than.
    _stmt.K(_argIndex, millis);
    __db.c();
    try {
      _stmt.v();
      __db.l();
    } finally {
      __db.i();
      // c() returns the statement in finally, after i(), even when the delete throws.
      __preparedStmtOfDeleteOlderThan.c(_stmt);
    }
  }
}
