/*
 * Implements the friend-request contract over a Room database. Each write goes through its own
 * adapter, the insertion or the deletion one, both built on the same database, and runs in its own
 * transaction. findById runs a one-row query and maps the columns into a FriendRequest by hand.
 * observeAll gives a prepared statement to a FriendRequestListLoader and has the invalidation
 * tracker build LiveData that reloads when the request table changes. Every path uses the one
 * RoomDatabase held in __db.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.FriendRequest;

import java.util.concurrent.atomic.AtomicBoolean;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.lifecycle.LiveData;
import m1.b_2;

public final class FriendRequestDaoImpl implements FriendRequestDao {
   /**
    * __db is the database that every method here and both adapters run against, and
    * FriendRequestListLoader queries through it as dao.__db.
    */
   public final RoomDatabase __db;
   public final FriendRequestInserter __insertionAdapterOfFriendRequest;
   public final FriendRequestDeleter __deletionAdapterOfFriendRequest;

   public FriendRequestDaoImpl(RoomDatabase db) {
      this.__db = db;
      // Both adapters are built on the db passed here, so their statements run inside the
      // transactions that delete and insert open on __db.
      this.__insertionAdapterOfFriendRequest = new FriendRequestInserter(db);
      this.__deletionAdapterOfFriendRequest = new FriendRequestDeleter(db);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   /**
    * Every write keeps this order: assertNotSuspendingTransaction(), beginTransaction(), the adapter call,
    * setTransactionSuccessful(). Then endTransaction() runs in finally, so
    * it runs even when the adapter throws.
    */
   @Override
   public void delete(FriendRequest request) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // handle(request) binds the request's id through FriendRequestDeleter and deletes the
         // matching rows. An id that is not stored removes nothing and raises no error.
         this.__deletionAdapterOfFriendRequest.handle(request);
         // This is reached only if handle returns normally. If handle throws, the transaction is
         // never marked successful, so endTransaction() rolls it back.
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public FriendRequest findById(String id) {
      // The query takes one bind argument, filled at index 1 with the given id.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select * from request where id=?", 1);
      statement.bindString(1, id);
      this.__db.assertNotSuspendingTransaction();
      Cursor cursor = this.__db.query(statement);

      FriendRequest request;
      try {
         // Each column's index is obtained once from b_2.a by name before any row is read, and the
         // cursor getters below read through those indexes.
         int idIndex = b_2.a(cursor, "id");
         int refIdIndex = b_2.a(cursor, "refId");
         int nameIndex = b_2.a(cursor, "name");
         int userNameIndex = b_2.a(cursor, "userName");
         int ageIndex = b_2.a(cursor, "age");
         int genderIndex = b_2.a(cursor, "gender");
         int countryIndex = b_2.a(cursor, "country");
         int avatarIndex = b_2.a(cursor, "avatar");
         int toIdIndex = b_2.a(cursor, "toId");
         int toNameIndex = b_2.a(cursor, "toName");
         int msgIndex = b_2.a(cursor, "msg");
         int createdAtIndex = b_2.a(cursor, "createdAt");
         int rejectIndex = b_2.a(cursor, "reject");
         int removedIndex = b_2.a(cursor, "removed");
         // Only the first row is read. moveToFirst() returns false on an empty result, which takes
         // the else branch, so an id with no row gives a null return.
         if (cursor.moveToFirst()) {
            request = new FriendRequest();
            String value;
            // Each text column is checked with isNull() first, so a SQL NULL cell is set on the
            // request as a Java null.
            if (cursor.isNull(idIndex)) {
               value = null;
            } else {
               value = cursor.getString(idIndex);
            }

            request.setId(value);
            if (cursor.isNull(refIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(refIdIndex);
            }

            request.setRefId(value);
            if (cursor.isNull(nameIndex)) {
               value = null;
            } else {
               value = cursor.getString(nameIndex);
            }

            request.setName(value);
            if (cursor.isNull(userNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(userNameIndex);
            }

            request.setUserName(value);
            // age, createdAt, reject and removed are numeric and are read without an isNull()
            // check.
            request.setAge(cursor.getInt(ageIndex));
            if (cursor.isNull(genderIndex)) {
               value = null;
            } else {
               value = cursor.getString(genderIndex);
            }

            request.setGender(value);
            if (cursor.isNull(countryIndex)) {
               value = null;
            } else {
               value = cursor.getString(countryIndex);
            }

            request.setCountry(value);
            if (cursor.isNull(avatarIndex)) {
               value = null;
            } else {
               value = cursor.getString(avatarIndex);
            }

            request.setAvatar(value);
            if (cursor.isNull(toIdIndex)) {
               value = null;
            } else {
               value = cursor.getString(toIdIndex);
            }

            request.setToId(value);
            if (cursor.isNull(toNameIndex)) {
               value = null;
            } else {
               value = cursor.getString(toNameIndex);
            }

            request.setToName(value);
            if (cursor.isNull(msgIndex)) {
               value = null;
            } else {
               value = cursor.getString(msgIndex);
            }

            request.setMsg(value);
            request.setCreatedAt(cursor.getLong(createdAtIndex));
            // reject and removed are stored as integers, and any nonzero value maps to true. For
            // example, 1 gives true and 0 gives false, which matches the 1 or 0 that
            // FriendRequestInserter writes.
            request.setReject(cursor.getInt(rejectIndex) != 0);
            request.setRemoved(cursor.getInt(removedIndex) != 0);
         } else {
            request = null;
         }
      } finally {
         // The cursor is closed before statement.release(). Both are in finally, so both run even if a
         // column read throws.
         cursor.close();
         statement.release();
      }

      return request;
   }

   @Override
   public void insert(FriendRequest request) {
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // FriendRequestInserter uses INSERT OR IGNORE, so a request that conflicts with a table
         // constraint is skipped without an error and the stored row stays as it was.
         this.__insertionAdapterOfFriendRequest.insert(request);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public LiveData observeAll() {
      // The query aliases all fourteen request columns to their own names and takes zero bind
      // arguments. FriendRequestListLoader looks up its columns by these same names.
      RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("select `request`.`id` AS `id`, `request`.`refId` AS `refId`, `request`.`name` AS `name`, `request`.`userName` AS `userName`, `request`.`age` AS `age`, `request`.`gender` AS `gender`, `request`.`country` AS `country`, `request`.`avatar` AS `avatar`, `request`.`toId` AS `toId`, `request`.`toName` AS `toName`, `request`.`msg` AS `msg`, `request`.`createdAt` AS `createdAt`, `request`.`reject` AS `reject`, `request`.`removed` AS `removed` from request", 0);
      // The statement goes to FriendRequestListLoader, which calls release() on it only from finalize,
      // not here.
      return this.__db.getInvalidationTracker().createLiveData(new String[]{"request"}, new FriendRequestListLoader(this, statement));
   }
}
