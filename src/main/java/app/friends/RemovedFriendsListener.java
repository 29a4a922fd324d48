/*
 * Reacts to Firestore snapshots of Friends records removed by another user and clears the
 * friendship locally and remotely. It acts on each document whose record has rm set and whose
 * removedBy differs from the current user id. It records the createdAt, deletes the remover
 * through reactionDao and the pair's chat through userDao, deletes the Friends document, adds the
 * pair key to the DELETE_CHAT_IDS JSON in preferences, and removes the chat node under Chats in
 * the Realtime Database. Any throwable is rethrown unchecked.
 */
package app.friends;

import app.comment.MessageDao;
import app.content.CommonUtils;
import app.detail.SuccessHandler;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Friends;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.service.TellingGeneralService;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

public final class RemovedFriendsListener implements EventListener<QuerySnapshot> {
    @Override
    public final void onEvent(QuerySnapshot value, FirebaseFirestoreException error)
    {
        // The try lets checked exceptions from JSONObject leave onEvent, which declares none,
        // through rethrow.
        try {
            TellingGeneralService service = this.service;
            ih.i_2.f(service, "this$0");
            QuerySnapshot snapshots = value;
            if (error == null) {
                if (snapshots != null) {
                    Iterator iterator = snapshots.getDocuments().iterator();

                    while (iterator.hasNext()) {
                        DocumentSnapshot snapshot = (DocumentSnapshot) iterator.next();
                        // Snapshots with pending local writes are skipped.
                        if (snapshot != null && !snapshot.getMetadata().hasPendingWrites()) {
                            Friends friend = (Friends) snapshot.toObject(Friends.class);
                            // Records that map to null or have rm unset are ignored.
                            if (friend != null && friend.isRm()) {
                                String userId = service.userId;
                                if (userId == null) {
                                    ih.i_2.l("userId");
                                    throw null;
                                }
                                // Runs only when the current user id and removedBy differ.
                                if (!kotlin.text.StringsKt.equals(userId, friend.getRemovedBy(), false)) {
                                    long createdAt_ = friend.getCreatedAt();
                                    // Overwritten for each matching document, so the value from
                                    // the last one in snapshot order is kept.
                                    TellingApplication.AppHolder.getInstance()
                                            .getSharedPreferences("_PREFERENCE", 0).edit()
                                            .putLong("LAST_REMOVED_FRIEND_ADDED", createdAt_).commit();
                                    String friendId = snapshot.getId();
                                    ih.i_2.e(friendId, "snapshot.id");
                                    String removedBy = friend.getRemovedBy();

                                    ih.i_2.e(removedBy, "it.removedBy");
                                    TellingDatabase database = TellingDatabase.Provider.getDatabase(service);
                                    // The remover's id serves as the other party for both the
                                    // reactionDao delete and the chat key.
                                    database.reactionDao().deleteById(removedBy);
                                    database = TellingDatabase.Provider.getDatabase(service);
                                    MessageDao chatDao = database.userDao();
                                    Pattern pattern = CommonUtils.URL_PATTERN;
                                    String ownerId = service.userId;
                                    if (ownerId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }

                                    // The chat key comes from the current user id and removedBy,
                                    // in that argument order, and the same key is rebuilt below as
                                    // pid_.
                                    chatDao.deleteChat(CommonUtils.Helpers.orderedPairKey(ownerId, removedBy));
                                    // The Friends document delete runs before the preference and
                                    // chat steps, and its result is not observed.
                                    service.firestore.collection("Friends").document(friendId).delete();
                                    String currentUserId = service.userId;
                                    if (currentUserId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }

                                    String pid_ = CommonUtils.Helpers.orderedPairKey(currentUserId, removedBy);
                                    // The default "{}" means the first removal starts from an
                                    // empty JSON object. Example: stored {"a":true} with pid_ b
                                    // becomes {"a":true,"b":true}, and a pid_ already present is
                                    // set to true again.
                                    String deletedChatIds = service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0)
                                            .getString("DELETE_CHAT_IDS", "{}");
                                    if (deletedChatIds != null) {
                                        // Stored text that is not valid JSON throws JSONException
                                        // here, which the outer catch rethrows, so the Realtime
                                        // Database removal below is skipped.
                                        JSONObject jsonObject = new JSONObject(deletedChatIds);
                                        jsonObject.put(pid_, true);
                                        String json = jsonObject.toString();
                                        ih.i_2.e(json, "jsonObject.toString()");
                                        service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).edit()
                                                .putString("DELETE_CHAT_IDS", json).commit();
                                    }

                                    SuccessHandler handler = new SuccessHandler(service, pid_, 2);
                                    // setValue(null) deletes the node at Chats/pid_; the
                                    // SuccessHandler, built from the service, pid_ and kind 2,
                                    // runs only when that delete succeeds.
                                    service.chatDatabase.getReference("Chats").child(pid_).setValue(null).addOnSuccessListener(handler);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // rethrow never returns, and writing throw in front of it tells the compiler this path
            // ends.
            throw rethrow(thrown);
        }
    }

    public RemovedFriendsListener(TellingGeneralService service) {
        this.service = service;
    }

    public final TellingGeneralService service;

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, propagates unchanged while callers need no throws clause.
        throw (T) thrown;
    }
}
