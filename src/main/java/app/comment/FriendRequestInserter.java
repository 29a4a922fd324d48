/*
 * Writes a FriendRequest as one row of the request table. createQuery gives an INSERT OR IGNORE
 * statement with fourteen placeholders, and bind copies each field into its position.
 * FriendRequestDaoImpl.insert calls this inside a transaction.
 */
package app.comment;

import androidx.sqlite.db.SupportSQLiteStatement;
import in.telling.ly.model.FriendRequest;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;

public final class FriendRequestInserter extends EntityInsertionAdapter {
   public FriendRequestInserter(RoomDatabase db) {
      super(db);
   }

   @Override
   public String createQuery() {
      // OR IGNORE means a row that would break a uniqueness or other constraint is skipped
      // silently, and the existing row is left unchanged rather than overwritten.
      return "INSERT OR IGNORE INTO `request` (`id`,`refId`,`name`,`userName`,`age`,`gender`,`country`,`avatar`,`toId`,`toName`,`msg`,`createdAt`,`reject`,`removed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   // fills the placeholders in the order of the column list above
   @Override
   public void bind(SupportSQLiteStatement statement, Object item) {
      FriendRequest request = (FriendRequest) item;
      // A null field binds NULL at its own index, so later indexes stay aligned with the column
      // list.
      if (request.getId() == null) {
         statement.bindNull(1);
      } else {
         statement.bindString(1, request.getId());
      }

      if (request.getRefId() == null) {
         statement.bindNull(2);
      } else {
         statement.bindString(2, request.getRefId());
      }

      if (request.getName() == null) {
         statement.bindNull(3);
      } else {
         statement.bindString(3, request.getName());
      }

      if (request.getUserName() == null) {
         statement.bindNull(4);
      } else {
         statement.bindString(4, request.getUserName());
      }

      // age and createdAt are primitives, so they go through bindLong and are never bound as NULL.
      // age is widened from int to long.
      statement.bindLong(5, (long)request.getAge());
      if (request.getGender() == null) {
         statement.bindNull(6);
      } else {
         statement.bindString(6, request.getGender());
      }

      if (request.getCountry() == null) {
         statement.bindNull(7);
      } else {
         statement.bindString(7, request.getCountry());
      }

      if (request.getAvatar() == null) {
         statement.bindNull(8);
      } else {
         statement.bindString(8, request.getAvatar());
      }

      if (request.getToId() == null) {
         statement.bindNull(9);
      } else {
         statement.bindString(9, request.getToId());
      }

      if (request.getToName() == null) {
         statement.bindNull(10);
      } else {
         statement.bindString(10, request.getToName());
      }

      if (request.getMsg() == null) {
         statement.bindNull(11);
      } else {
         statement.bindString(11, request.getMsg());
      }

      statement.bindLong(12, request.getCreatedAt());
      // Booleans are stored as 1 or 0: a rejected request binds 1 at index 13, any other binds 0.
      // The same flag variable is then reused for removed at index 14, and the readers turn both
      // back into booleans with != 0.
      int flag;
      if (request.isReject()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(13, (long)flag);
      if (request.isRemoved()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.bindLong(14, (long)flag);
   }
}
