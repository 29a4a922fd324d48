package app.comment;

import in.telling.ly.model.FriendRequest;

import app.tasks.a0_2;

/**
 * Binds one FriendRequest to an insert into the request table.
 */
public final class FriendRequestInserter extends k1.l_2 {
   public FriendRequestInserter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // OR IGNORE means a row that clashes with an existing key is skipped without an error. The
      // stored row keeps its old values, unlike UserInserter, which uses OR REPLACE.
      return "INSERT OR IGNORE INTO `request` (`id`,`refId`,`name`,`userName`,`age`,`gender`,`country`,`avatar`,`toId`,`toName`,`msg`,`createdAt`,`reject`,`removed`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
   }

   // fills the placeholders in the order of the column list above
   @Override
   public void d(o1.f statement, Object item) {
      FriendRequest request = (FriendRequest) item;
      // A null field binds j0 at its own index, so later indexes stay aligned with the column
      // list.
      if (request.getId() == null) {
         statement.j0(1);
      } else {
         statement.u(1, request.getId());
      }

      if (request.getRefId() == null) {
         statement.j0(2);
      } else {
         statement.u(2, request.getRefId());
      }

      if (request.getName() == null) {
         statement.j0(3);
      } else {
         statement.u(3, request.getName());
      }

      if (request.getUserName() == null) {
         statement.j0(4);
      } else {
         statement.u(4, request.getUserName());
      }

      statement.K(5, (long)request.getAge());
      if (request.getGender() == null) {
         statement.j0(6);
      } else {
         statement.u(6, request.getGender());
      }

      if (request.getCountry() == null) {
         statement.j0(7);
      } else {
         statement.u(7, request.getCountry());
      }

      if (request.getAvatar() == null) {
         statement.j0(8);
      } else {
         statement.u(8, request.getAvatar());
      }

      if (request.getToId() == null) {
         statement.j0(9);
      } else {
         statement.u(9, request.getToId());
      }

      if (request.getToName() == null) {
         statement.j0(10);
      } else {
         statement.u(10, request.getToName());
      }

      if (request.getMsg() == null) {
         statement.j0(11);
      } else {
         statement.u(11, request.getMsg());
      }

      statement.K(12, request.getCreatedAt());
      // Booleans are written as 1 or 0, which the != 0 reads in the loaders turn back into the
      // same value.
      int flag;
      if (request.isReject()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.K(13, (long)flag);
      if (request.isRemoved()) {
         flag = 1;
      } else {
         flag = 0;
      }

      statement.K(14, (long)flag);
   }
}
