/*
 * Handles a Firestore query over Friends documents and records the current user's mute choice on
 * each of them. For every returned document it takes the existing muteUser map or a new one and
 * sets the entry for the service's userId to the mute flag given at construction. It then sends an
 * update of muteUser and createdAt for that document id. Failures are caught per document and
 * logged as warnings, so the remaining documents are still updated.
 */
package app.friends;

import android.util.Log;

import app.content.CommonUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.model.Friends;
import in.telling.ly.service.TellingGeneralService;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MuteFriendCompleteListener implements OnCompleteListener {
    @Override
    public final void onComplete(Task it)
    {
        TellingGeneralService tellingGeneralService = service;
        boolean mute_ = mute;
        ih.i_2.f(it, "task");

        // Nothing happens unless the task is complete and successful.
        if (it.isComplete()) {
            if (it.isSuccessful()) {
                QuerySnapshot snapshots = (QuerySnapshot) it.getResult();

                if (snapshots != null) {
                    Iterator iterator = snapshots.getDocuments().iterator();

                    while (iterator.hasNext()) {
                        DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();

                        try {
                            Friends friends = (Friends) snapshot.toObject(Friends.class);
                            Map muteUser;
                            if (friends != null) {
                                muteUser = friends.getMuteUser();
                            } else {
                                muteUser = null;
                            }

                            // A record that maps to null, or has no muteUser map, starts from an
                            // empty map, so its update holds only the current user's entry.
                            if (muteUser == null) {
                                muteUser = (Map) (new HashMap());
                            }

                            String id = tellingGeneralService.userId;
                            // A null userId raises a NullPointerException that the catch below
                            // logs, skipping that document.
                            if (id == null) {
                                ih.i_2.l("userId");
                                throw null;
                            }
                            // Other users' entries in the map are kept, so only the current user's
                            // flag changes.
                            muteUser.put(id, mute_);

                            Pair[] pairs = new Pair[2];
                            pairs[0] = new Pair<>("muteUser", muteUser);
                            Pattern pattern = CommonUtils.URL_PATTERN;
                            // createdAt is reset to the current time on every mute change.
                            Long createdAt = CommonUtils.Helpers.currentTimeMillis();
                            pairs[1] = new Pair<>("createdAt", createdAt);
                            HashMap data = MapsKt.hashMapOf(pairs);
                            String documentId = snapshot.getId();
                            ih.i_2.e(documentId, "snapshot.id");
                            // update replaces only the muteUser and createdAt fields, and no local
                            // preference is written here.
                            tellingGeneralService.firestore.collection("Friends").document(documentId).update(data);
                        } catch (Exception e) {
                            Log.w("MuteFriendCompleteListener", "Failed to update mute setting", e);
                        }
                    }
                }
            }
        }
    }

    public MuteFriendCompleteListener(TellingGeneralService service, boolean mute) {
        this.service = service;
        this.mute = mute;
    }

    public final TellingGeneralService service;
    public final boolean mute;
}
