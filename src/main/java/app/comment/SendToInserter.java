/*
 * Inserts a Requested's sendTo value as a single-column row of the sendTo table, with bind filling
 * the one placeholder.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.Requested;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class SendToInserter extends EntityInsertionAdapter {
   public SendToInserter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // OR IGNORE skips a row that breaks a table constraint without raising an error, and the
      // stored row stays unchanged.
      return "INSERT OR IGNORE INTO `sendTo` (`sendTo`) VALUES (?)";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      Requested requested = (Requested) item;
      // A null sendTo binds NULL, which stores NULL in the column.
      if (requested.getSendTo() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, requested.getSendTo());
      }

   }
}
