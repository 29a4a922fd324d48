/*
 * Holds the reusable delete-by-id statement for users. deleteById binds its single placeholder and
 * runs it.
 */
package app.comment;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class UserDeleter extends SharedSQLiteStatement {
   public UserDeleter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "delete from users where id=?";
   }
}
