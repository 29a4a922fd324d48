package app.comment;

import app.tasks.a0_2;
import app.tasks.g0_2;

public final class UserDeleter extends g0_2 {
   public UserDeleter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // The one placeholder is bound by deleteById and removes every row with that id.
      return "delete from users where id=?";
   }
}
