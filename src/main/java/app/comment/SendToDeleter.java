/*
 * Deletes sendTo rows that match a Requested's sendTo value. createQuery gives the statement, and
 * bind fills its one placeholder.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.Requested;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class SendToDeleter extends EntityDeletionOrUpdateAdapter {
   public SendToDeleter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `sendTo` WHERE `sendTo` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      Requested requested = (Requested) item;
      // A null sendTo binds NULL, which `sendTo` = NULL never matches, so such a call deletes
      // nothing.
      if (requested.getSendTo() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, requested.getSendTo());
      }

   }
}
