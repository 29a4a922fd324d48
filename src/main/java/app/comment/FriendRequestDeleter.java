/*
 * Deletes request rows by id. createQuery supplies a statement with one placeholder, and bind
 * fills that placeholder from the FriendRequest's id.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.FriendRequest;

import androidx.room.RoomDatabase;
import androidx.room.EntityDeletionOrUpdateAdapter;

public final class FriendRequestDeleter extends EntityDeletionOrUpdateAdapter {
   public FriendRequestDeleter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      return "DELETE FROM `request` WHERE `id` = ?";
   }

   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      FriendRequest request = (FriendRequest) item;
      // A null id binds NULL. In SQL, `id` = NULL is never true, so such a request deletes no row.
      if (request.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, request.getId());
      }

   }
}
