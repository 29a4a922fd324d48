/*
 * Loads every friend-request row into a list for the LiveData that FriendRequestDaoImpl.observeAll
 * creates. call() runs the statement supplied by the DAO on dao.__db and maps each cursor row to a
 * FriendRequest, using the same per-column steps as findById. It closes the cursor on each call,
 * while the statement itself is kept across calls. Repeated runs therefore share one statement, so
 * it must not be released between them.
 */
package app.comment;

import android.database.Cursor;

import in.telling.ly.model.FriendRequest;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.RoomSQLiteQuery;
import m1.b_2;

public final class FriendRequestListLoader implements Callable<List<FriendRequest>> {
   /**
    * This statement is shared by every call(). It was acquired with zero bind arguments, so reruns
    * need no rebinding.
    */
   public final RoomSQLiteQuery _statement;
   /**
    * The DAO is held only to reach its __db for the query.
    */
   public final FriendRequestDaoImpl dao;

   public FriendRequestListLoader(FriendRequestDaoImpl dao, RoomSQLiteQuery statement) {
      this.dao = dao;
      this._statement = statement;
   }

   /**
    * _statement.release() runs here rather than in call(), so the same statement serves repeated calls.
    * The collector decides when this runs, if it runs at all.
    */
   @Override
   public void finalize() {
      this._statement.release();
   }

   @Override
   public List<FriendRequest> call() {
      Cursor cursor = this.dao.__db.query(this._statement);

      try {
         // Column indexes are fetched from b_2.a by name once per call, before the first row is
         // read, and are reused for every row of this cursor.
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
         // The list is presized to cursor.getCount(). For an empty table it starts at capacity 0
         // and is returned empty, not null.
         ArrayList requests = new ArrayList(cursor.getCount());

         while(true) {
            // The cursor starts before the first row, so the first moveToNext() lands on row 0.
            // When it returns false, the list is returned from inside try, and finally still
            // closes the cursor.
            if (!cursor.moveToNext()) {
               return requests;
            }

            FriendRequest request = new FriendRequest();
            String value;
            // Each text column is checked with isNull() first, so a NULL cell becomes a null field
            // on the request.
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
            // Any nonzero integer maps to true. For example, reject stored as 1 gives true and 0
            // gives false.
            request.setReject(cursor.getInt(rejectIndex) != 0);
            request.setRemoved(cursor.getInt(removedIndex) != 0);
            // Rows are appended in cursor order. The query has no ORDER BY, so the order is
            // whatever SQLite returns.
            requests.add(request);
         }
      } finally {
         // Only the cursor is closed here. Releasing _statement would take it away from later
         // calls that reuse it.
         cursor.close();
      }
   }
}
