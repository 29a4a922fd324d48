package app.friends;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Requested;
import in.telling.ly.module.TellingApplication;

import java.util.Iterator;

/**
 * Mirrors each friend request into the local Requested table, keyed by its toId.
 */
public final class FriendRequestsSnapshotListener implements
        rc.g_2 {
    @Override
    public final void a(Object value, com.google.firebase.firestore.c_2 error)
    {
        rc.s_2 snapshot = (rc.s_2) value;
        if (error == null)
        {
            if (snapshot != null)
            {
                Iterator iterator = snapshot.a().iterator();

                while(iterator.hasNext())
                {
                    rc.f document = (rc.f) iterator.next();
                    FriendRequest request = (FriendRequest) document.d(FriendRequest.class);

                    // A null request is skipped entirely, including the timestamp write.
                    if (request != null)
                    {
                        request.setRefId(document.c());
                        // Rejected or removed requests delete the entry. All others insert it.
                        if (request.isReject() || request.isRemoved())
                        {
                            TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                            db.draftDao().delete(new Requested(request.getToId()));
                        } else {
                            TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                            db.draftDao().insert(new Requested(request.getToId()));
                        }

                        // Overwritten for each request, so the last request in snapshot order
                        // wins.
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
