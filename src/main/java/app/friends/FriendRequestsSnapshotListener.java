/*
 * Mirrors Firestore friend-request documents into the local draft table and records a request
 * timestamp. For each document that maps to a FriendRequest, it copies the document id into refId.
 * It deletes a Requested row for the recipient when the request is rejected or removed and inserts
 * one otherwise, then writes the request's createdAt to LAST_FRIEND_REQUEST_SENT. An error or a
 * null snapshot does nothing.
 */
package app.friends;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Requested;
import in.telling.ly.module.TellingApplication;

import java.util.Iterator;

public final class FriendRequestsSnapshotListener implements
        EventListener<QuerySnapshot> {
    @Override
    public final void onEvent(QuerySnapshot value, FirebaseFirestoreException error)
    {
        QuerySnapshot snapshot = value;
        if (error == null)
        {
            if (snapshot != null)
            {
                Iterator iterator = snapshot.getDocuments().iterator();

                while(iterator.hasNext())
                {
                    DocumentSnapshot document = (DocumentSnapshot) iterator.next();
                    FriendRequest request = (FriendRequest) document.toObject(FriendRequest.class);

                    // Documents that fail to map to a FriendRequest are skipped and touch neither
                    // the table nor the preference.
                    if (request != null)
                    {
                        request.setRefId(document.getId());
                        if (request.isReject() || request.isRemoved())
                        {
                            TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                            db.draftDao().delete(new Requested(request.getToId()));
                        } else {
                            TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                            db.draftDao().insert(new Requested(request.getToId()));
                        }

                        // Overwritten for every document, so the value kept comes from the last
                        // document in snapshot order, not necessarily the largest.
                        long createdAt_ = request.getCreatedAt();
                        TellingApplication.AppHolder.getInstance()
                                .getSharedPreferences("_PREFERENCE", 0).edit()
                                .putLong("LAST_FRIEND_REQUEST_SENT", createdAt_).commit();
                    }
                }
            }
        }
    }
}
