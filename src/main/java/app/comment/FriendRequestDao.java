/*
 * Declares the friend-request data access contract: delete, lookup by id, insert and an observable
 * list. The default aliases forward to findById and observeAll.
 */
package app.comment;

import in.telling.ly.model.FriendRequest;

import androidx.lifecycle.LiveData;

public interface FriendRequestDao {
    void delete(FriendRequest request);

    FriendRequest findById(String id);

    void insert(FriendRequest request);

    LiveData observeAll();

    // The names callers use for the members above.
    default LiveData getRequests() { return observeAll(); }

    default FriendRequest findRequest(String id) { return findById(id); }

    default FriendRequest getRequest(String id) { return findById(id); }
}
