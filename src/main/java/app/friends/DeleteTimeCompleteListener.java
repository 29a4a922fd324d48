/*
 * Handles the result of a Firestore query over Friends documents and stamps the current user's
 * delete time on each returned document. For every document it reads the existing deleteTime map,
 * or starts an empty one, and sets the current user's entry to now plus 5. It stores that same
 * time in the delete-chat preferences under chatUuid and sends an update of deleteTime and
 * createdAt for that document id. Each document is handled in its own try block, so one failure
 * skips only that document.
 */
package app.friends;

import app.content.CommonUtils;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.model.Friends;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class DeleteTimeCompleteListener implements OnCompleteListener<QuerySnapshot>
{
    @Override
    public final void onComplete(Task it) {
        TellingGeneralService service = this.service;
        String chatUuid = this.chatUuid;
        ih.i_2.f(service, "this$0");
        ih.i_2.f(chatUuid, "$chatUuid");
        ih.i_2.f(it, "task");
        // Nothing happens unless the task is complete and successful.
        if (it.isComplete()) {
            if (it.isSuccessful()) {
                QuerySnapshot snapshots = (QuerySnapshot) it.getResult();
                if (snapshots != null) {
                    Iterator iterator = snapshots.getDocuments().iterator();

                    while (iterator.hasNext()) {
                        DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                        Map deleteTime_;
                        try {
                            Friends friends = (Friends) snapshot.toObject(Friends.class);
                            if (friends != null) {
                                // A document that maps to null, or one with no deleteTime map,
                                // starts from an empty map, so its update holds only the current
                                // user's entry.
                                deleteTime_ = friends.getDeleteTime();
                            } else {
                                deleteTime_ = null;
                            }

                            if (deleteTime_ == null) {
                                deleteTime_ = (Map) (new HashMap());
                            }

                            Pattern pattern = CommonUtils.URL_PATTERN;
                            Map deleteTimeMap = deleteTime_;
                            // Example: if currentTimeMillis gives 1000, the stored delete time is
                            // 1005.
                            long deleteTimeInMillis = CommonUtils.Helpers.currentTimeMillis() + 5L;
                            String userId = service.userId;
                            // A null userId ends in a NullPointerException here, which the catch
                            // below swallows, so that document is skipped without an update.
                            if (userId == null) {
                                ih.i_2.l("userId");
                                throw null;
                            }

                            deleteTimeMap.put(userId, deleteTimeInMillis);
                            // Written once per document under the same chatUuid key, so with
                            // several documents the value from the last one processed remains.
                            service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0)
                                    .edit().putLong(chatUuid, deleteTimeInMillis).commit();
                            ArrayList pairs = new ArrayList();
                            // A separate clock read taken after the delete time was computed, so
                            // createdAt is not derived from deleteTimeInMillis.
                            Long createdAt = CommonUtils.Helpers.currentTimeMillis();
                            pairs.add(new Pair("deleteTime", deleteTimeMap));
                            pairs.add(new Pair("createdAt", createdAt));
                            HashMap data = MapsKt.hashMapOf((Pair[]) pairs.toArray(
                                    new Pair[0]));
                            String documentId = snapshot.getId();
                            ih.i_2.e(documentId, "snapshot.id");
                            // update changes only the deleteTime and createdAt fields of this
                            // document, and its result is not observed.
                            service.firestore.collection("Friends").document(documentId).update(data);
                        } catch (Exception e_) {
                        }
                    }
                }
            }
        }
    }

    public DeleteTimeCompleteListener(TellingGeneralService service, String chatUuid) {
        this.service = service;
        this.chatUuid = chatUuid;
    }

    public final TellingGeneralService service;
    public final String chatUuid;
}
