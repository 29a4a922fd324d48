/*
 * Applies a Firestore snapshot of Friends records to local state for the current user. It maps
 * every document to Friends and sorts them with FriendsComparator. For each key in a record's
 * details map other than the current user id, it copies the current user's delete time and mute
 * flag into preferences keyed by the pair of the two ids. It then decodes that details entry as a
 * User, starts listening to the chat, stores the user through reactionDao and records the record's
 * createdAt. The service supplies the user id, a database context and listenChat.
 */
package app.friends;

import app.content.CommonUtils;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.EventListener;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Friends;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.regex.Pattern;

public final class FriendsSnapshotListener implements
        EventListener<QuerySnapshot> {
    @Override
    public final void onEvent(QuerySnapshot value, FirebaseFirestoreException error)
    {
        QuerySnapshot snapshot = value;
        ih.i_2.f(service, "this$0");
        if (error == null) {
            if (snapshot != null) {
                // Holds one Friends object per document, in snapshot order until sorted.
                ArrayList list = new ArrayList();
                Iterator iterator = snapshot.iterator();

                while (true) {
                    Iterator documents = iterator;
                    if (!documents.hasNext()) {
                        break;
                    }
                    DocumentSnapshot document = (DocumentSnapshot) documents.next();
                    list.add((Friends) document.toObject(Friends.class));
                }

                // Sorting runs only for two or more records, and the order it gives decides which
                // record's createdAt is written last to LAST_FRIEND_ADDED.
                if (list.size() > 1) {
                    FriendsComparator comparator = new FriendsComparator<>();
                    if (list.size() > 1) {
                        Collections.sort(list, comparator);
                    }
                }

                Iterator friendsIterator = list.iterator();

                while (friendsIterator.hasNext()) {
                    Friends friends_ = (Friends) friendsIterator.next();
                    Iterator keyIterator = friends_.getDetails().keySet().iterator();

                    while (keyIterator.hasNext()) {
                        // Each key is compared with the current user id and, when different,
                        // paired with it to build the chat key used for preferences and the
                        // database.
                        String key_ = (String) keyIterator.next();
                        String currentUserId = service.userId;
                        // A null userId throws a NullPointerException here that nothing in this
                        // method catches, so the rest of the snapshot is not processed.
                        if (currentUserId == null) {
                            ih.i_2.l("userId");
                            throw null;
                        }
                        // The block runs only for keys other than the current user id.
                        if (!kotlin.text.StringsKt.equals(key_, currentUserId, false)) {
                            HashMap deleteTimeMap = friends_.getDeleteTime();
                            if (deleteTimeMap != null) {
                                String ownerId = service.userId;
                                if (ownerId == null) {
                                    ih.i_2.l("userId");
                                    throw null;
                                }
                                // The lookup uses the current user's id, not the details key, so
                                // it reads the current user's entry of the record's map.
                                Long deleteTime_ = (Long) deleteTimeMap.get(ownerId);
                                if (deleteTime_ != null) {
                                    Pattern pattern = CommonUtils.URL_PATTERN;
                                    TellingGeneralService generalService = service;
                                    String userId = generalService.userId;
                                    if (userId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }
                                    Long lastDeleteTime = deleteTime_;
                                    ih.i_2.e(key_, "key");
                                    String pid_ = CommonUtils.Helpers.orderedPairKey(userId, key_);
                                    // Example: a stored delete time of 1000 gives 1005, which goes
                                    // both to the chat row through userDao().updateTime and to the
                                    // delete-chat preferences under the same pid_.
                                    long deleteTimeInMillies = lastDeleteTime + 5L;
                                    // Uses the service as the database context, while the user
                                    // insert below uses the application instance.
                                    TellingDatabase db = TellingDatabase.Provider.getDatabase(generalService);
                                    db.userDao().updateTime(pid_, deleteTimeInMillies);

                                    ih.i_2.f(pid_, "pid");
                                    generalService.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0)
                                            .edit().putLong(pid_, deleteTimeInMillies).commit();
                                }
                            }

                            HashMap muteMap = friends_.getMuteUser();
                            if (muteMap != null) {
                                String ownerId = service.userId;
                                if (ownerId == null) {
                                    ih.i_2.l("userId");
                                    throw null;
                                }
                                // A missing entry leaves the stored mute preference for this chat
                                // unchanged; a present one overwrites it with true or false.
                                Boolean muteUser_ = (Boolean) muteMap.get(ownerId);
                                if (muteUser_ != null) {
                                    Pattern pattern = CommonUtils.URL_PATTERN;
                                    TellingGeneralService generalService = service;
                                    String userId = generalService.userId;
                                    if (userId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }

                                    ih.i_2.e(key_, "key");
                                    String pid_ = CommonUtils.Helpers.orderedPairKey(userId, key_);

                                    boolean muteValue = muteUser_;
                                    ih.i_2.f(pid_, "pid");
                                    generalService.getSharedPreferences("_MUTE_CHAT_PREFERENCE", 0).edit().putBoolean(pid_, muteValue).commit();
                                }
                            }

                            // The details value for this key is parsed from JSON into a User; a
                            // null result skips listenChat, the insert and the LAST_FRIEND_ADDED
                            // write.
                            Object user = (new Gson()).fromJson((String) friends_.getDetails().get(key_), User.class);

                            if (user != null) {
                                String userId = service.userId;
                                if (userId == null) {
                                    ih.i_2.l("userId");
                                    throw null;
                                }

                                String friendId = ((User) user).getId();
                                ih.i_2.e(friendId, "id");
                                // Listening uses the current user id and the id from the decoded
                                // User, and nothing here checks that this id equals the details
                                // key.
                                service.listenChat(userId, friendId);

                                TellingDatabase db = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
                                db.reactionDao().insert((User) user);

                                // Overwritten for every decoded entry, so after the loop it holds
                                // the createdAt of the last record processed in sorted order.
                                long createdAt = friends_.getCreatedAt();
                                TellingApplication.AppHolder.getInstance()
                                        .getSharedPreferences("_PREFERENCE", 0).edit()
                                        .putLong("LAST_FRIEND_ADDED", createdAt).commit();
                            }
                        }
                    }
                }
            }
        }
    }

    public FriendsSnapshotListener(TellingGeneralService service) {
        this.service = service;
    }

    /**
     * Source of userId, firestore context and listenChat; userId must be set before events arrive,
     * or the listener throws.
     */
    public final TellingGeneralService service;
}
