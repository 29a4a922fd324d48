/*
 * Stores notifications through Room and exposes them as LiveData. getAll only prepares a query
 * that sorts newest tt first, and hands it with this DAO to NotificationLoader. Room's
 * invalidation tracker re-runs that query after changes to the notification table. insert, delete
 * and deleteOlderThan each run inside a transaction that commits only when the statement did not
 * throw. The helpers they use are built once in the constructor.
 */
package app.comment;

import in.telling.ly.model.Notification;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class NotificationDaoImpl implements NotificationDao {
  public final RoomDatabase __db;

  public final NotificationInsert __insertAdapterOfNotification;

  public final NotificationDeleteAdapter __deleteAdapterOfNotification;

  public final NotificationDeleteOlderStatement __preparedStmtOfDeleteOlderThan;

  public NotificationDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertAdapterOfNotification = new NotificationInsert(__db);
    this.__deleteAdapterOfNotification = new NotificationDeleteAdapter(__db);
    // Lock object that is created and not kept.
    new AtomicBoolean(false);
    this.__preparedStmtOfDeleteOlderThan = new NotificationDeleteOlderStatement(__db);
  }

  @Override
  public final LiveData getAll() {
    final String _sql = "select `notification`.`id` AS `id`, `notification`.`i` AS `i`, `notification`.`u` AS `u`, `notification`.`uid` AS `uid`, `notification`.`a` AS `a`, `notification`.`n` AS `n`, `notification`.`g` AS `g`, `notification`.`t` AS `t`, `notification`.`b` AS `b`, `notification`.`f` AS `f`, `notification`.`tt` AS `tt` from notification ORDER BY tt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query is not executed here; the returned LiveData is tied to the notification table, so
    // writes through this DAO make it load again.
    return __db.getInvalidationTracker().createLiveData(new String[]{"notification"}, new NotificationLoader(this, _statement));
  }

  @Override
  public final void insert(Notification notificationModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertAdapterOfNotification.insert(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void delete(Notification notificationModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Only the id of the given notification selects the row.
      __deleteAdapterOfNotification.handle(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public final void deleteOlderThan(long millis) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderThan.acquire();
    int _argIndex = 1;
    // Rows whose tt is strictly below the value are removed, e.g. millis 1000 removes tt 999 and
    // keeps tt 1000.
    _stmt.bindLong(_argIndex, millis);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // release() returns the statement in finally, after endTransaction(), even when the delete throws.
      __preparedStmtOfDeleteOlderThan.release(_stmt);
    }
  }
}
