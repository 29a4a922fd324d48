package app.comment;

import in.telling.ly.model.User;

import java.util.ArrayList;

import app.tasks.d0_2;

/**
 * Access to users rows. In the implementation, both find methods yield null when no row matches.
 */
public interface UserDao {
    void insert(User user);

    User findById(String id);

    User findUserById(String id);

    ArrayList getAll();

    d0_2 observeAllByName();

    void deleteById(String id);
}
