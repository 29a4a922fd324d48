package app.friends;

import app.comment.MessageDao;
import app.content.CommonUtils;
import app.detail.SuccessHandler;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Friends;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.service.TellingGeneralService;

import java.util.Iterator;
import java.util.regex.Pattern;

import org.json.JSONObject;

/**
 * Handles friends removed by the other side. It clears the local user and chat, deletes the friend
 * record and marks the pair's chat as deleted.
 */
public final class RemovedFriendsListener implements rc.g_2 {
    @Override
    public final void a(Object value, com.google.firebase.firestore.c_2 error)
    {
        try {
            TellingGeneralService service = this.service;
            ih.i_2.f(service, "this$0");
            rc.s_2 snapshots = (rc.s_2) value;
            if (error == null) {
                if (snapshots != null) {
                    Iterator iterator = snapshots.a().iterator();

                    while (iterator.hasNext()) {
                        rc.f snapshot = (rc.f) iterator.next();
                        // Snapshots whose d.a flag is set are skipped.
                        if (snapshot != null && !snapshot.d.a) {
                            Friends friend = (Friends) snapshot.d(Friends.class);
                            if (friend != null && friend.isRm()) {
                                String userId = service.userId;
                                if (userId == null) {
                                    ih.i_2.l("userId");
                                    throw null;
                                }
                                // Runs only when oh.h_2.x returns false for the current user id
                                // and removedBy.
                                if (!oh.h_2.x(userId, friend.getRemovedBy(), false)) {
                                    long createdAt_ = friend.getCreatedAt();
                                    TellingApplication.AppHolder.getInstance()
                                            .getSharedPreferences("_PREFERENCE", 0).edit()
                                            .putLong("LAST_REMOVED_FRIEND_ADDED", createdAt_).commit();
                                    String friendId = snapshot.c();
                                    ih.i_2.e(friendId, "snapshot.id");
                                    String removedBy = friend.getRemovedBy();

                                    ih.i_2.e(removedBy, "it.removedBy");
                                    TellingDatabase database = TellingDatabase.Provider.getDatabase(service);
                                    // The local deletes run before the remote calls, so they stand
                                    // even if those calls throw.
                                    database.reactionDao().deleteById(removedBy);
                                    database = TellingDatabase.Provider.getDatabase(service);
                                    MessageDao chatDao = database.userDao();
                                    Pattern pattern = CommonUtils.URL_PATTERN;
                                    String ownerId = service.userId;
                                    if (ownerId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }

                                    chatDao.deleteChat(CommonUtils.Helpers.orderedPairKey(ownerId, removedBy));
                                    service.firestore.a("Friends").s(friendId).a();
                                    String currentUserId = service.userId;
                                    if (currentUserId == null) {
                                        ih.i_2.l("userId");
                                        throw null;
                                    }

                                    String pid_ = CommonUtils.Helpers.orderedPairKey(currentUserId, removedBy);
                                    // The "{}" default means a missing entry starts as an empty
                                    // JSON object.
                                    String deletedChatIds = service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0)
                                            .getString("DELETE_CHAT_IDS", "{}");
                                    if (deletedChatIds != null) {
                                        JSONObject jsonObject = new JSONObject(deletedChatIds);
                                        // Adds the pair key or overwrites it, e.g. {"a":true}
                                        // becomes {"a":true,"<pid>":true}. A duplicate key stays a
                                        // single entry.
                                        jsonObject.put(pid_, true);
                                        String json = jsonObject.toString();
                                        ih.i_2.e(json, "jsonObject.toString()");
                                        service.getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).edit()
                                                .putString("DELETE_CHAT_IDS", json).commit();
                                    }

                                    SuccessHandler handler = new SuccessHandler(service, pid_, 2);
                                    service.chatDatabase.e("Chats").p(pid_).s(null).h(handler);
                                }
                            }
                        }
                    }
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions leave the listener unwrapped, for example a JSONException from a
            // malformed stored string.
            throw rethrow(thrown);
        }
    }

    public RemovedFriendsListener(TellingGeneralService service) {
        this.service = service;
    }

    public final TellingGeneralService service;

    // Rethrows any throwable without having to declare it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
