package app.comment;

import in.telling.ly.model.User;

import app.tasks.a0_2;

public final class UserInserter extends k1.l_2 {
   public UserInserter(a0_2 db) {
      super(db);
   }

   @Override
   public String b() {
      // OR REPLACE means that on a key clash the old row is removed and this one is written. Every
      // column, createdAt included, takes the new values.
      return "INSERT OR REPLACE INTO `users` (`id`,`name`,`userName`,`age`,`gender`,`region`,`country`,`avatar`,`createdAt`) VALUES (?,?,?,?,?,?,?,?,?)";
   }

   // fills the placeholders in the order of the column list above
   @Override
   public void d(o1.f statement, Object item) {
      User user = (User) item;
      // A null field binds j0 at its own index, which keeps positions 1 to 9 aligned with the
      // column list.
      if (user.getId() == null) {
         statement.j0(1);
      } else {
         statement.u(1, user.getId());
      }

      if (user.getName() == null) {
         statement.j0(2);
      } else {
         statement.u(2, user.getName());
      }

      if (user.getUserName() == null) {
         statement.j0(3);
      } else {
         statement.u(3, user.getUserName());
      }

      // age is widened to long for binding, while createdAt is already long.
      statement.K(4, (long)user.getAge());
      if (user.getGender() == null) {
         statement.j0(5);
      } else {
         statement.u(5, user.getGender());
      }

      if (user.getRegion() == null) {
         statement.j0(6);
      } else {
         statement.u(6, user.getRegion());
      }

      if (user.getCountry() == null) {
         statement.j0(7);
      } else {
         statement.u(7, user.getCountry());
      }

      if (user.getAvatar() == null) {
         statement.j0(8);
      } else {
         statement.u(8, user.getAvatar());
      }

      statement.K(9, user.getCreatedAt());
   }
}
