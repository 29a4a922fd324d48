/*
 * Implements UserDao over a Room database for the users table. insert goes through UserInserter
 * and deleteById through the shared UserDeleter statement, each inside a transaction. findById,
 * findUserById and getAll query on the calling thread and map the nine columns by hand.
 * observeAllByName hands its statement to UserListCallable, giving LiveData that reloads when
 * users changes. Every method uses the one RoomDatabase held in __db.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import android.database.Cursor;

import in.telling.ly.model.User;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import m1.b_2;

public final class UserDaoImpl implements UserDao {
   /**
    * This is the database that every method and both helpers run against.
    */
   public final RoomDatabase __db;
   public final UserInserter __insertionAdapterOfUser;
   /**
    * Holds the UserDeleter statement, which deleteById acquires and hands back on every call.
    */
   public final UserDeleter __preparedStmtOfDeleteById;

   public UserDaoImpl(RoomDatabase db) {
      this.__db = db;
      this.__insertionAdapterOfUser = new UserInserter(db);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      this.__preparedStmtOfDeleteById = new UserDeleter(db);
   }

   /**
    * The statement is fetched and bound before beginTransaction(), and executeUpdateDelete() runs inside the
    * try. In finally, endTransaction() runs first and then the statement goes back through
    * release(statement), even when the delete throws.
    */
   @Override
   public void deleteById(String id) {
      this.__db.assertNotSuspendingTransaction();
      SupportSQLiteStatement statement = this.__preparedStmtOfDeleteById.acquire();
      // acquire() returns the shared compiled delete. The id is bound at index 1, the only
      // placeholder in UserDeleter's query.
      statement.bindString(1, id);
      this.__db.beginTransaction();

      try {
         // The count of removed rows is ignored. An unknown id removes 0 rows and raises nothing.
         statement.executeUpdateDelete();
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
         this.__preparedStmtOfDeleteById.release(statement);
      }

   }

   @Override
   public User findById(String id) {
      // Returns the first user whose id matches, or null when no row has that id.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from users where id=?", 1);
      statement.bindString(1, id);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase db = this.__db;
      // avatar starts as null before the query, so when the avatar column is NULL the user keeps
      // that null without an else branch.
      String avatar = null;
      Cursor cursor = db.query(statement);

      User user;
      try {
         int idIndex = b_2.a(cursor, "id");
         int nameIndex = b_2.a(cursor, "name");
         int userNameIndex = b_2.a(cursor, "userName");
         int ageIndex = b_2.a(cursor, "age");
         int genderIndex = b_2.a(cursor, "gender");
         int regionIndex = b_2.a(cursor, "region");
         int countryIndex = b_2.a(cursor, "country");
         int avatarIndex = b_2.a(cursor, "avatar");
         int createdAtIndex = b_2.a(cursor, "createdAt");
         // When moveToFirst() returns false there is no matching row, and user is set to null.
         if (cursor.moveToFirst()) {
            String value;
            (user = new User()).setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
            user.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            if (cursor.isNull(userNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(userNameIndex);
            }

            user.setUserName(value);
            // age and createdAt are read without an isNull() check.
            user.setAge(cursor.getInt(ageIndex));
            if (cursor.isNull(genderIndex)) {
               value = null;
            } else {
               value = cursor.getString(genderIndex);
            }

            user.setGender(value);
            if (cursor.isNull(regionIndex)) {
               value = null;
            } else {
               value = cursor.getString(regionIndex);
            }

            user.setRegion(value);
            if (cursor.isNull(countryIndex)) {
               value = null;
            } else {
               value = cursor.getString(countryIndex);
            }

            user.setCountry(value);
            if (!cursor.isNull(avatarIndex)) {
               avatar = cursor.getString(avatarIndex);
            }

            user.setAvatar(avatar);
            user.setCreatedAt(cursor.getLong(createdAtIndex));
         } else {
            user = null;
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return user;
   }

   @Override
   public User findUserById(String id) {
      // Same query, column mapping and null-on-miss result as findById. The interface exposes
      // both.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from users where id=?", 1);
      statement.bindString(1, id);
      this.__db.assertNotSuspendingTransaction();
      RoomDatabase db = this.__db;
      // As in findById, a NULL avatar cell leaves this initial null in place.
      String avatar = null;
      Cursor cursor = db.query(statement);

      User user;
      try {
         int idIndex = b_2.a(cursor, "id");
         int nameIndex = b_2.a(cursor, "name");
         int userNameIndex = b_2.a(cursor, "userName");
         int ageIndex = b_2.a(cursor, "age");
         int genderIndex = b_2.a(cursor, "gender");
         int regionIndex = b_2.a(cursor, "region");
         int countryIndex = b_2.a(cursor, "country");
         int avatarIndex = b_2.a(cursor, "avatar");
         int createdAtIndex = b_2.a(cursor, "createdAt");
         // No matching row leads to a null return.
         if (cursor.moveToFirst()) {
            String value;
            (user = new User()).setId(cursor.isNull(idIndex) ? null : cursor.getString(idIndex));
            user.setName(cursor.isNull(nameIndex) ? null : cursor.getString(nameIndex));
            if (cursor.isNull(userNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(userNameIndex);
            }

            user.setUserName(value);
            user.setAge(cursor.getInt(ageIndex));
            if (cursor.isNull(genderIndex)) {
               value = null;
            } else {
               value = cursor.getString(genderIndex);
            }

            user.setGender(value);
            if (cursor.isNull(regionIndex)) {
               value = null;
            } else {
               value = cursor.getString(regionIndex);
            }

            user.setRegion(value);
            if (cursor.isNull(countryIndex)) {
               value = null;
            } else {
               value = cursor.getString(countryIndex);
            }

            user.setCountry(value);
            if (!cursor.isNull(avatarIndex)) {
               avatar = cursor.getString(avatarIndex);
            }

            user.setAvatar(avatar);
            user.setCreatedAt(cursor.getLong(createdAtIndex));
         } else {
            user = null;
         }
      } finally {
         cursor.close();
         statement.release();
      }

      return user;
   }

   @Override
   public void insert(User user) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // UserInserter uses INSERT OR REPLACE, so a user that conflicts with a stored row
         // replaces it, whereas the friend-request insert ignores such a row.
         this.__insertionAdapterOfUser.insert(user);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public LiveData observeAllByName() {
      // The results are sorted by name and the query takes no bind arguments. This method gives
      // the statement to UserListCallable and does not release it.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`userName` AS `userName`, `users`.`age` AS `age`, `users`.`gender` AS `gender`, `users`.`region` AS `region`, `users`.`country` AS `country`, `users`.`avatar` AS `avatar`, `users`.`createdAt` AS `createdAt` from users ORDER BY name", 0);
      // The LiveData watches only the users table, so writes made through insert or deleteById
      // trigger a reload.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"users"}, new UserListCallable(this, statement));
   }

   @Override
   public ArrayList getAll() {
      // Selects the same nine columns as observeAllByName but without ORDER BY, so rows come back
      // in whatever order SQLite returns.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select `users`.`id` AS `id`, `users`.`name` AS `name`, `users`.`userName` AS `userName`, `users`.`age` AS `age`, `users`.`gender` AS `gender`, `users`.`region` AS `region`, `users`.`country` AS `country`, `users`.`avatar` AS `avatar`, `users`.`createdAt` AS `createdAt` from users", 0);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = this.__db.query(statement);

      try {
         // Column indexes are fetched from b_2.a by name once, before the loop, and reused for
         // every row.
         int idIndex = b_2.a(cursor, "id");
         int nameIndex = b_2.a(cursor, "name");
         int userNameIndex = b_2.a(cursor, "userName");
         int ageIndex = b_2.a(cursor, "age");
         int genderIndex = b_2.a(cursor, "gender");
         int regionIndex = b_2.a(cursor, "region");
         int countryIndex = b_2.a(cursor, "country");
         int avatarIndex = b_2.a(cursor, "avatar");
         int createdAtIndex = b_2.a(cursor, "createdAt");
         // The list is presized to cursor.getCount(); an empty table gives an empty list, never
         // null.
         ArrayList users = new ArrayList(cursor.getCount());

         String value;
         while(true) {
            // The return is inside try, so the finally still closes the cursor and calls
            // statement.release().
            if (!cursor.moveToNext()) {
               return users;
            }

            User user = new User();
            if (cursor.isNull(idIndex)) {
               value = null;
            } else {
               value = cursor.getString(idIndex);
            }

            user.setId(value);
            if (cursor.isNull(nameIndex)) {
               value = null;
            } else {
               value = cursor.getString(nameIndex);
            }

            user.setName(value);
            if (cursor.isNull(userNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(userNameIndex);
            }

            user.setUserName(value);
            // age and createdAt are read without an isNull() check.
            user.setAge(cursor.getInt(ageIndex));
            if (cursor.isNull(genderIndex)) {
               value = null;
            } else {
               value = cursor.getString(genderIndex);
            }

            user.setGender(value);
            if (cursor.isNull(regionIndex)) {
               value = null;
            } else {
               value = cursor.getString(regionIndex);
            }

            user.setRegion(value);
            if (cursor.isNull(countryIndex)) {
               value = null;
            } else {
               value = cursor.getString(countryIndex);
            }

            user.setCountry(value);
            if (cursor.isNull(avatarIndex)) {
               value = null;
            } else {
               value = cursor.getString(avatarIndex);
            }

            user.setAvatar(value);
            user.setCreatedAt(cursor.getLong(createdAtIndex));
            // Each mapped user is appended in cursor order.
            users.add(user);
         }
      } finally {
         cursor.close();
         statement.release();
      }
   }
}
