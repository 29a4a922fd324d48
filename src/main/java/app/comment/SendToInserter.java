package app.comment;

import in.telling.ly.model.Requested;

import app.tasks.a0_2;

public final class SendToInserter extends k1.l_2 {
   public SendToInserter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // On a key clash the existing row stays, and no error is raised.
      return "INSERT OR IGNORE INTO `sendTo` (`sendTo`) VALUES (?)";
   }

   @Override
   public void d(o1.f statement, Object item) {
      Requested requested = (Requested) item;
      // A null sendTo binds j0, which stores NULL in the column.
      if (requested.getSendTo() == null) {
         statement.j0(1);
      } else {
         statement.u(1, requested.getSendTo());
      }

   }
}
