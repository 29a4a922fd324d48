/*
 * Declares user storage: insert, two lookups by id, a full list, a name-ordered observable list
 * and delete by id. Among the default aliases, getUserById forwards to findUserById and findUser
 * and getUser forward to findById.
 */
package app.comment;

import in.telling.ly.model.User;

import java.util.ArrayList;

import androidx.lifecycle.LiveData;

public interface UserDao {
    void insert(User user);

    User findById(String id);

    User findUserById(String id);

    ArrayList getAll();

    LiveData observeAllByName();

    void deleteById(String id);

    // The names callers use for the members above.
    default User getUserById(String id) { return findUserById(id); }

    default User findUser(String id) { return findById(id); }

    default User getUser(String id) { return findById(id); }

    default LiveData getUsers() { return observeAllByName(); }

    default ArrayList getAllUsers() { return getAll(); }
}
