/*
 * Implements SendToDao over Room. Inserts go through SendToInserter and deletes through
 * SendToDeleter, each in its own transaction, and findSendTo runs a one-column lookup. All three
 * use the RoomDatabase held in __db.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.Requested;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

public final class SendToDaoImpl implements SendToDao {
   public final RoomDatabase __db;
   public final SendToInserter __insertionAdapterOfRequested;
   public final SendToDeleter __deletionAdapterOfRequested;

   public SendToDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfRequested = new SendToInserter(db);
      this.__deletionAdapterOfRequested = new SendToDeleter(db);
      new AtomicBoolean(false);
   }

   /**
    * Same write order as the other DAOs: assertNotSuspendingTransaction(), beginTransaction(), the adapter
    * call, setTransactionSuccessful(), then endTransaction() in finally.
    */
   @Override
   public void delete(Requested requested) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // If handle throws, setTransactionSuccessful() is skipped, so endTransaction() rolls the
         // delete back.
         this.__deletionAdapterOfRequested.handle(requested);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public String findSendTo(String sendTo) {
      // The query selects the same value it filters on, so the method works as an existence check.
      // For example, findSendTo("x") returns "x" when a row holds "x", and returns null otherwise.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select sendTo from sendTo where sendTo=?", 1);
      statement.bindString(1, sendTo);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase db = this.__db;
      String result = null;
      Cursor cursor = db.query(statement);

      try {
         // Only the first row is read. Column 0 is the single selected column, and result stays
         // null when there is no row.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getString(0);
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return result;
   }

   @Override
   public void insert(Requested requested) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         this.__insertionAdapterOfRequested.insert(requested);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }
}
