package app.friends;

import app.comment.FriendRequestDao;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.module.TellingApplication;

/**
 * Mirrors each friend request sent to this user into the local request table (refId = document
 * id). Rejected or removed requests are deleted from it. The createdAt of the last request in
 * snapshot order is kept as LAST_FRIEND_REQUEST_ADDED, where the next sync starts.
 */
public final class ReceivedFriendRequestsListener implements EventListener<QuerySnapshot> {
    @Override
    public final void onEvent(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null || snapshot == null) {
            return;
        }
        FriendRequestDao dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).mediaDao();
        for (DocumentSnapshot document : snapshot.getDocuments()) {
            FriendRequest request = document.toObject(FriendRequest.class);
            if (request == null) {
                continue;
            }
            request.setRefId(document.getId());
            if (request.isReject() || request.isRemoved()) {
                dao.delete(request);
            } else {
                dao.insert(request);
            }
            TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).edit()
                    .putLong("LAST_FRIEND_REQUEST_ADDED", request.getCreatedAt()).commit();
        }
    }
}
