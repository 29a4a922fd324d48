package app.comment;

import in.telling.ly.model.FriendRequest;

import app.tasks.d0_2;

/**
 * Access to stored FriendRequest rows. In the implementation, findById yields null when no row
 * matches.
 */
public interface FriendRequestDao {
    void delete(FriendRequest request);

    FriendRequest findById(String id);

    void insert(FriendRequest request);

    d0_2 observeAll();
}
