/*
 * Reads every row that the given statement returns into a list of Notification objects, serving as
 * a Callable. call() runs _statement on the owning DAO's __db, maps each row column by column, and
 * closes the cursor in finally. The statement is kept open across calls and is released only in
 * finalize, so each rerun reuses it.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.Notification;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import m1.b_2;

public final class NotificationLoader implements Callable<List<Notification>> {
   /**
    * The caller supplies this statement already prepared, and it is reused on every call(); this
    * class binds nothing to it.
    */
   public final RoomSQLiteQuery _statement;
   public final NotificationDaoImpl dao;

   public NotificationLoader(NotificationDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   /**
    * _statement.release() runs here rather than in call(), so call() leaves the statement in place for
    * later calls. A finalizer runs only when the collector reaches this object, and it may never
    * run.
    */
   @Override
   public void finalize() {
      this._statement.release();
   }

   @Override
   public List<Notification> call() {
      Cursor cursor = this.dao.__db.query(this._statement);
      try {
         // Each column index is obtained from b_2.a by name before iteration, and the reads below
         // use those indexes for every row.
         int idIndex = b_2.a(cursor, "id");
         int iIndex = b_2.a(cursor, "i");
         int uIndex = b_2.a(cursor, "u");
         int uidIndex = b_2.a(cursor, "uid");
         int aIndex = b_2.a(cursor, "a");
         int nIndex = b_2.a(cursor, "n");
         int gIndex = b_2.a(cursor, "g");
         int tIndex = b_2.a(cursor, "t");
         int bIndex = b_2.a(cursor, "b");
         int fIndex = b_2.a(cursor, "f");
         int ttIndex = b_2.a(cursor, "tt");
         // The list is presized to cursor.getCount(), and an empty result returns an empty list
         // rather than null.
         ArrayList notifications = new ArrayList(cursor.getCount());

         while(cursor.moveToNext()) {
            Notification notification = new Notification();
            // id is read with getInt() directly, without the isNull() check that the text columns
            // get.
            notification.setId(cursor.getInt(idIndex));
            String value;
            // The text columns i, u, uid, a, n, g, t, b and f are each checked with isNull(), so a
            // NULL cell becomes a null field.
            if (cursor.isNull(iIndex)) {
               value = null;
            } else {
               value = cursor.getString(iIndex);
            }

            notification.setI(value);
            if (cursor.isNull(uIndex)) {
               value = null;
            } else {
               value = cursor.getString(uIndex);
            }

            notification.setU(value);
            if (cursor.isNull(uidIndex)) {
               value = null;
            } else {
               value = cursor.getString(uidIndex);
            }

            notification.setUid(value);
            if (cursor.isNull(aIndex)) {
               value = null;
            } else {
               value = cursor.getString(aIndex);
            }

            notification.setA(value);
            if (cursor.isNull(nIndex)) {
               value = null;
            } else {
               value = cursor.getString(nIndex);
            }

            notification.setN(value);
            if (cursor.isNull(gIndex)) {
               value = null;
            } else {
               value = cursor.getString(gIndex);
            }

            notification.setG(value);
            if (cursor.isNull(tIndex)) {
               value = null;
            } else {
               value = cursor.getString(tIndex);
            }

            notification.setT(value);
            if (cursor.isNull(bIndex)) {
               value = null;
            } else {
               value = cursor.getString(bIndex);
            }

            notification.setB(value);
            if (cursor.isNull(fIndex)) {
               value = null;
            } else {
               value = cursor.getString(fIndex);
            }

            notification.setF(value);
            // tt is read as a long with no null check.
            notification.setTt(cursor.getLong(ttIndex));
            notifications.add(notification);
         }

         // The return happens inside try, so finally closes the cursor before the list reaches the
         // caller.
         return notifications;
      } finally {
         cursor.close();
      }
   }
}
