package app.comment;

import in.telling.ly.model.Requested;

import app.tasks.a0_2;

public final class SendToDeleter extends k1.l_2 {
   public SendToDeleter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // Deletes every row equal to the bound value. A null binding matches nothing, because NULL =
      // NULL is not true in SQL.
      return "DELETE FROM `sendTo` WHERE `sendTo` = ?";
   }

   @Override
   public void d(o1.f statement, Object item) {
      Requested requested = (Requested) item;
      if (requested.getSendTo() == null) {
         statement.j0(1);
      } else {
         statement.u(1, requested.getSendTo());
      }

   }
}
