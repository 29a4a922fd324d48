/*
 * Writes a User as one row of the users table. createQuery gives an INSERT OR REPLACE statement
 * with nine placeholders, and bind copies the fields into them. UserDaoImpl.insert calls this
 * inside a transaction.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.User;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class UserInserter extends EntityInsertionAdapter {
   public UserInserter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // OR REPLACE removes any existing row that conflicts with the new one on a uniqueness
      // constraint and then inserts, so a repeated insert overwrites the row instead of failing.
      return "INSERT OR REPLACE INTO `users` (`id`,`name`,`userName`,`age`,`gender`,`region`,`country`,`avatar`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   // fills the placeholders in the order of the column list above
   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      User user = (User) item;
      // A null field binds NULL at its own index, which keeps positions 1 to 9 aligned with the
      // column list.
      if (user.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, user.getId());
      }

      if (user.getName() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, user.getName());
      }

      if (user.getUserName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, user.getUserName());
      }

      // age and createdAt are primitives bound with bindLong at positions 4 and 9, so they are
      // never NULL. age is widened from int to long.
      statement.bindLong(4, (long)user.getAge());
      if (user.getGender() == null) {
         statement.bindNull(5);
      } else {
         statement.bindString(5, user.getGender());
      }

      if (user.getRegion() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, user.getRegion());
      }

      if (user.getCountry() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, user.getCountry());
      }

      if (user.getAvatar() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, user.getAvatar());
      }

      statement.bindLong(9, user.getCreatedAt());
   }
}
