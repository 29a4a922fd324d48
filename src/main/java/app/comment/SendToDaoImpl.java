package app.comment;

import android.database.Cursor;

import in.telling.ly.model.Requested;

import java.util.concurrent.atomic.AtomicBoolean;

import app.tasks.a0_2;
import app.tasks.c0_2;

public final class SendToDaoImpl implements SendToDao {
   public final a0_2 __db;
   public final SendToInserter __insertionAdapterOfRequested;
   public final SendToDeleter __deletionAdapterOfRequested;

   public SendToDaoImpl(a0_2 db) {
      this.__db = db;
      this.__insertionAdapterOfRequested = new SendToInserter(db);
      this.__deletionAdapterOfRequested = new SendToDeleter(db);
      new AtomicBoolean(false);
   }

   /**
    * Same write order as the other DAOs: b(), c(), the adapter call, l(), then i() in finally.
    */
   @Override
   public void delete(Requested requested) {
      this.__db.b();
      this.__db.c();

      try {
         this.__deletionAdapterOfRequested.e(requested);
         this.__db.l();
      } finally {
         this.__db.i();
      }

   }

   /**
    * Returns the stored value when a row equal to the argument exists, otherwise null. This makes
    * it an existence check.
    */
   @Override
   public String findSendTo(String sendTo) {
      c0_2 statement = c0_2.h(1, "select sendTo from sendTo where sendTo=?");
      statement.u(1, sendTo);
      this.__db.b();
      a0_2 db = this.__db;
      String result = null;
      Cursor cursor = db.k(statement);

      try {
         // A row holding NULL also gives null, so it cannot be told apart from a missing row.
         if (cursor.moveToFirst() && !cursor.isNull(0)) {
            result = cursor.getString(0);
         }
      } finally {
         cursor.close();
         // The statement is handled in finally, after the cursor is closed.
         statement.r();
      }

      return result;
   }

   @Override
   public void insert(Requested requested) {
      this.__db.b();
      this.__db.c();

      try {
         this.__insertionAdapterOfRequested.g(requested);
         this.__db.l();
      } finally {
         this.__db.i();
      }

   }
}
