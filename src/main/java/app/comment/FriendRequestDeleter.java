package app.comment;

import in.telling.ly.model.FriendRequest;

import app.tasks.a0_2;

public final class FriendRequestDeleter extends k1.l_2 {
   public FriendRequestDeleter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // Matches on id only, so the other fields of the passed request make no difference.
      return "DELETE FROM `request` WHERE `id` = ?";
   }

   @Override
   public void d(o1.f statement, Object item) {
      FriendRequest request = (FriendRequest) item;
      if (request.getId() == null) {
         statement.j0(1);
      } else {
         statement.u(1, request.getId());
      }

   }
}
