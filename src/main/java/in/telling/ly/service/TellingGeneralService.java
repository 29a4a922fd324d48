package in.telling.ly.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.activity.h_2;

import bc.n_2;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.e_2;

import gc.m_2;
import gc.s_2;

import ii.b_2;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.BlockUser;
import in.telling.ly.model.Comment;
import in.telling.ly.model.DeleteComment;
import in.telling.ly.model.DeviceDisable;
import in.telling.ly.model.Like;
import in.telling.ly.model.Message;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.MessageUploadListener;
import in.telling.ly.module.ui.dashboard.activity.UserMappingSuccessListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.friends.DeleteRequestCallback;
import app.detail.DetailSuccessHandler;
import app.detail.DetailResultHandler;
import app.detail.FailureHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import tb.c_2;
import tb.d_2;
import tb.f;
import tb.i_2;
import tb.o_2;
import tb.q;

import app.friends.KeySuccessListener;
import app.friends.LoggingFailureListener;
import app.friends.FriendRequestsSnapshotListener;
import app.friends.FeelingCommentsListener;
import app.friends.ChatHistoryListener;
import app.friends.DeleteChatRequestCallback;
import app.friends.ActionSuccessListener;
import app.friends.LogErrorListener;
import app.friends.FriendsSnapshotListener;
import app.friends.RemovedFriendsListener;
import app.friends.SentFriendRequestsListener;
import app.friends.ServerTimeOffsetListener;
import app.friends.FriendRequestTimestampListener;

import app.content.CommonUtils;

import app.callback.SuccessDispatcher;
import app.callback.KeyedSuccessListener;

import app.listeners.CommentFailureListener;

import app.likes.LikeSuccessListener;

import app.events.ChatMessageEvent;

import app.keys.KeyFormatter;

public final class TellingGeneralService extends Service {
    public static final int DEFAULT_STATE;

    public final i_2 chatDatabase;
    public final HashMap<String, o_2> chatListeners;
    public final i_2 commentsDatabase;
    public final i_2 presenceDatabase;
    public final f chatsRef;
    public final i_2 deleteCommentsDatabase;
    public f lastOnlineRef;
    public final f likesRef;
    public final i_2 blockUserDatabase;
    public final i_2 disableDeviceDatabase;
    public f disableDeviceRef;
    public final FirebaseFirestore firestore;
    public final Handler handler;
    public final FirebaseAuth auth;
    public final tb.a_2 chatListener;
    public final h_2 presenceRunnable;
    public f userPresenceRef;
    public String userId;
    public final i_2 userDatabase;
    public final f tokensRef;
    public final ServiceBinder binder = new ServiceBinder();
    public final q blockedByListener = new q() {
        @Override
        public final void a(d_2 error) {
        }

        @Override
        public final void b(c_2 snapshot) {
            Context context = TellingGeneralService.this;
            // Clearing the stored set and setting BLOCKED_SYNC happen before the snapshot is
            // checked, so even an empty result wipes earlier entries and counts as a finished
            // sync. onCreate then stops issuing the query.
            context.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().clear().commit();
            Context context1 = TellingGeneralService.this;
            context1.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("BLOCKED_SYNC", true).commit();
            if (snapshot.a() && zg.i_2.y(snapshot.b()) > 0) {
                ArrayList<BlockUser> items = new ArrayList<>();
                tb.b_2 children = snapshot.b();
                while (children.g.hasNext()) {
                    m_2 child = (m_2) children.g.next();
                    children.r.b.p(child.a.g);
                    BlockUser item = (BlockUser) cc.a_2.b(BlockUser.class, gc.i_2.b(child.b).g.getValue());
                    if (item != null) {
                        Context context2 = TellingGeneralService.this;
                        // Only items with a non-null block key are recorded in the preference set;
                        // each is stored as true under that key.
                        String key = item.getBlock();
                        if (key != null) {
                            context2.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(key, true).commit();
                        }
                        items.add(item);
                    }
                }
            }
        }
    };

    public final q disableDeviceListener = new q() {
        @Override
        public final void a(d_2 error) {
        }

        @Override
        public final void b(c_2 snapshot) {
            if (snapshot.a()) {
                DeviceDisable disable = snapshot.c(DeviceDisable.class);
                // The intent carries no extras; receivers get only the action. The decoded
                // DeviceDisable is not attached.
                g1.a_2.a(TellingGeneralService.this).b(new Intent("BLOCK_DEVICE_FOR_USE"));
            }
        }
    };

    static {
        DEFAULT_STATE = 0;
    }

    public TellingGeneralService() {
        i_2 defaultDatabase = i_2.b("https://main-db.example/");
        i_2 likesDatabase = i_2.b("https://like-db.example/");
        commentsDatabase = i_2.b("https://comment-db.example/");
        userDatabase = i_2.b("https://user-db.example/");
        firestore = FirebaseFirestore.b();
        chatDatabase = i_2.b("https://chat-db.example/");
        presenceDatabase = i_2.b("https://presence-db.example/");
        auth = FirebaseAuth.getInstance();
        this.chatsRef = chatDatabase.e("Chats");
        likesRef = likesDatabase.e("Like");
        tokensRef = defaultDatabase.e("Tokens");

        this.blockUserDatabase = i_2.b("https://block-user-db.example/");
        this.disableDeviceDatabase = i_2.b("https://disable-device-db.example/");
        this.deleteCommentsDatabase = i_2.b("https://delete-comments-db.example/");
        // Keyed by the conversation key from orderedPairKey, holding the live query for that
        // conversation.
        this.chatListeners = new HashMap<>();
        // Bound to the main looper, so presenceRunnable and anything else posted here run on the
        // UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.presenceRunnable = new h_2(this, 9);
        this.chatListener = new tb.a_2() {
            @Override
            public final void a(d_2 error) {
            }

            @Override
            public final void b(c_2 snapshot) {
                Message message = snapshot.c(Message.class);
                if (message != null) {
                    CommonUtils.lastTimestamp = CommonUtils.Helpers.currentTimeMillis();
                    // Both branches mark the message synced. Only the read flag depends on
                    // comparing the sender with userId.
                    if (!oh.h_2.x(message.getFromUuid(), userId, false)) {
                        message.setRead(false);
                        message.setSync(true);
                    } else {
                        message.setRead(true);
                        message.setSync(true);
                    }
                    // The local insert comes before the event, so subscribers reading the database
                    // on code 2 already find the message.
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().insertMessage(message);
                    b_2.b().f(new ChatMessageEvent(2, message));
                }
            }

            @Override
            public final void c(c_2 snapshot) {
            }

            @Override
            public final void d(c_2 snapshot) {
            }

            @Override
            public final void e(c_2 snapshot) {
                Message message = snapshot.c(Message.class);
                if (message != null) {
                    // Updates go through the same order as inserts, with the event posted as code
                    // 3 after the local update.
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().updateMessage(message);
                    b_2.b().f(new ChatMessageEvent(3, message));
                }
            }
        };

    }

    public final void removeLike(Like like) {
        String currentUid = userId;

        likesRef.p(currentUid).p(like.getI()).s(null).h(new SuccessDispatcher(like, 1));
    }

    public final void saveLike(Like like) {
        String currentUid = userId;

        likesRef.p(currentUid).p(like.getI()).s(like).h(new LikeSuccessListener(like, 3));
    }

    public final void uploadMessage(Message msgObject) {
        f chats = chatsRef;
        String fromUuid = msgObject.getFromUuid();
        String toUuid = msgObject.getToUuid();
        chats.p(CommonUtils.Helpers.orderedPairKey(fromUuid, toUuid)).p(msgObject.getUuid()).s(msgObject).h(new DetailSuccessHandler(msgObject, 1));
    }

    public final void listenChat(String from, String to) {
        String orderedPairKey = CommonUtils.Helpers.orderedPairKey(from, to);
        // One query per conversation key; repeated calls for the same pair add no second listener.
        // The map is also what removeListeners walks to detach them.
        if (!chatListeners.containsKey(orderedPairKey)) {
            Number storedTimestamp = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().getLastTimestamp(orderedPairKey);

            long lastTimestamp;
            if (storedTimestamp != null) {
                lastTimestamp = storedTimestamp.longValue();
            } else {
                lastTimestamp = 0L;
            }

            // Without a stored message, load the recent history before listening for new ones
            if (lastTimestamp == 0L) {
                lastTimestamp = CommonUtils.Helpers.currentTimeMillis();
                Context applicationContext = getApplicationContext();
                // The history fetch is skipped when the flag stored under this conversation key is
                // true. Its lower bound is the per-conversation value in _DELETE_CHAT_PREFERENCE
                // (0 if absent), and it is capped at 30.
                if (!applicationContext.getSharedPreferences("_PREFERENCE", 0).getBoolean(orderedPairKey, false)) {
                    o_2 historyQuery = chatDatabase.e("Chats").p(orderedPairKey).h("s").l(getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getLong(orderedPairKey, 0L)).e(lastTimestamp - 1L).g(30);
                    historyQuery.d(new ChatHistoryListener(historyQuery, this, orderedPairKey));
                }
            }

            // The bound is one past the newest known timestamp, e.g. 1700 stored gives 1701, so
            // the boundary message is not taken twice. With no stored message, the "now" value
            // used for the history bound is reused here.
            o_2 chatQuery = chatsRef.p(orderedPairKey).h("s").l(lastTimestamp + 1L);
            chatQuery.a(chatListener);
            chatListeners.put(orderedPairKey, chatQuery);
        }
    }

    public final void setOnlinePresence() {
        // Requires userId to be set: with null, Java concatenation gives the path "Users/null".
        // The refs are kept in fields so removeListeners can later write OFFLINE and the
        // last-online time.
        f presenceRef = presenceDatabase.e("Users/" + userId);
        userPresenceRef = presenceRef;
        n_2.d(presenceRef.b);
        new tb.m_2(presenceRef.a, presenceRef.b).a("OFFLINE");
        f onlineRef = userPresenceRef;
        if (onlineRef != null) {
            onlineRef.s("ONLINE");
        }
        f lastOnline = lastOnlineRef = presenceDatabase.e("LastOnline/" + userId);
        lastOnline.s(CommonUtils.Helpers.currentTimeMillis());
    }

    public final void listenFeelingComments(String refId, String uuid) {
        f commentsRef = commentsDatabase.e("FeelingComments").p(refId + "/" + uuid);
        FeelingCommentsListener listener = new FeelingCommentsListener(uuid, this, refId);
        commentsRef.t(null, x3.c_2.w(commentsRef.b, null), listener);
    }

    public final void uploadFeelingComment(Comment comment, String key, String refKey) {
        commentsDatabase.e("FeelingComments").p(refKey).p(key).s(comment).h(new KeySuccessListener(key, 0)).f(new LoggingFailureListener(0));
    }

    public final void listenDiscussionComments(String refId, String uuid) {
        f commentsRef = commentsDatabase.e("DiscussionComments").p(refId + "/" + uuid);
        FriendRequestTimestampListener listener = new FriendRequestTimestampListener(uuid, this, refId, 1);
        commentsRef.t(null, x3.c_2.w(commentsRef.b, null), listener);
    }

    public final void uploadDiscussionComment(Comment comment, String key, String refKey) {
        commentsDatabase.e("DiscussionComments").p(refKey).p(key).s(comment).h(new ActionSuccessListener(key, 0)).f(new MessageUploadListener(1));
    }

    public final void listenConfessionComments(String refId, String uuid) {
        f commentsRef = commentsDatabase.e("ConfessionComments").p(refId + "/" + uuid);
        FriendRequestTimestampListener listener = new FriendRequestTimestampListener(uuid, this, refId, 0);
        commentsRef.t(null, x3.c_2.w(commentsRef.b, null), listener);
    }

    public final void uploadConfessionComment(Comment comment, String key, String refKey) {
        try {
            commentsDatabase.e("ConfessionComments").p(refKey).p(key).s(comment).h(new KeyedSuccessListener(key, 1)).f(new CommentFailureListener(2));
            // The comment upload is started before the stored list is parsed. A malformed
            // CONFESSION_COMMENTS string therefore throws unchecked after the upload was already
            // issued.
            JSONArray jsonArray = new JSONArray(getSharedPreferences("_PREFERENCE", 0).getString("CONFESSION_COMMENTS", "[]"));
            int length = jsonArray.length();
            int index = 0;
            boolean isNew = true;
            while (true) {
                if (index >= length) {
                    break;
                } else if (oh.h_2.x(refKey, jsonArray.getString(index), false)) {
                    isNew = false;
                    break;
                } else {
                    index++;
                }
            }
            // The list keeps each refKey once. Trimming runs before the append and only when the
            // length is over 5, so it never grows past 6. For example, 6 entries plus a new key
            // drops the oldest and stays at 6, while 5 plus a new key becomes 6.
            if (isNew) {
                if (jsonArray.length() > 5) {
                    jsonArray.remove(0);
                }
                jsonArray.put(refKey);
                String json = jsonArray.toString();
                getSharedPreferences("_PREFERENCE", 0).edit().putString("CONFESSION_COMMENTS", json).commit();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void uploadStoryComment(Comment comment, String key, String refKey) {
        try {
            commentsDatabase.e("StoryComments").p(refKey).p(key).s(comment).h(new ActionSuccessListener(key, 1)).f(new MessageUploadListener(2));
            // As with confession comments, the upload is issued first, and a malformed
            // STORY_COMMENTS string throws afterwards.
            JSONArray jsonArray = new JSONArray(getSharedPreferences("_PREFERENCE", 0).getString("STORY_COMMENTS", "[]"));
            int length = jsonArray.length();
            int index = 0;
            boolean isNew = true;
            while (true) {
                if (index >= length) {
                    break;
                } else if (oh.h_2.x(refKey, jsonArray.getString(index), false)) {
                    isNew = false;
                    break;
                } else {
                    index++;
                }
            }
            if (isNew) {
                if (jsonArray.length() > 5) {
                    jsonArray.remove(0);
                }
                jsonArray.put(refKey);
                String json = jsonArray.toString();
                getSharedPreferences("_PREFERENCE", 0).edit().putString("STORY_COMMENTS", json).commit();
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    public final void listenStoryComments(String refId, String uuid) {
        f commentsRef = commentsDatabase.e("StoryComments").p(refId + "/" + uuid);

        DeleteChatRequestCallback listener = new DeleteChatRequestCallback(uuid, this, refId);
        commentsRef.t(null, x3.c_2.w(commentsRef.b, null), listener);
    }

    public final void uploadDeletedComment(String uuid, String refKey) {
        DeleteComment comment = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().getDeleteComment(uuid);
        // Nothing is uploaded when no local delete record exists for this uuid.
        if (comment != null) {
            deleteCommentsDatabase.e(refKey).p(uuid).s(comment).h(new KeySuccessListener(uuid, 1));
        }
    }

    /**
     * Called from both onDestroy and onTaskRemoved, so it may run twice and must tolerate repeated
     * calls.
     */
    public final void removeListeners() {
        // Queries are detached but stay in chatListeners.
        for (o_2 chatQuery : chatListeners.values()) {
            chatQuery.i(chatListener);
        }
        o_2 disableRef = disableDeviceRef;
        if (disableRef != null) {
            disableRef.j(disableDeviceListener);
        }
        String currentUid = userId;
        // Presence writes happen only when onCreate found a user. The runnable is cancelled either
        // way.
        boolean isEmpty = currentUid == null || currentUid.length() == 0;
        if (!isEmpty) {
            f offlineRef = userPresenceRef;
            if (offlineRef != null) {
                offlineRef.s("OFFLINE");
            }
            f lastOnline = lastOnlineRef;
            if (lastOnline != null) {
                lastOnline.s(CommonUtils.Helpers.currentTimeMillis());
            }
        }
        handler.removeCallbacks(presenceRunnable);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    /**
     * Has no members; binding returns only this connection object.
     */
    public final class ServiceBinder extends Binder {
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            i_2.a().e(".info/serverTimeOffset").d(new ServerTimeOffsetListener(this));
            cb.p_2 firebaseUser = auth.f_3;
            // Everything below needs a current user passing this check. Otherwise userId stays
            // null, which removeListeners relies on to skip the presence writes.
            if (firebaseUser != null && !firebaseUser.f0()) {
                String uid = firebaseUser.e0();
                userId = uid;
                CommonUtils.Helpers.getAndroidId(this);
                String uId = userId;
                // The flag key is the uid itself, so the username mapping is attempted until that
                // flag is set. It also needs a stored _userData that decodes to a User.
                if (!getSharedPreferences("_PREFERENCE", 0).getBoolean(uId, false)) {
                    String userData = getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
                    User userModel;
                    if (userData != null) {
                        userModel = (User) android.support.v4.media.a_2.e(User.class, userData);
                    } else {
                        userModel = null;
                    }
                    if (userModel != null) {
                        String userNo = userModel.getUserName();
                        userDatabase.e("Users/" + userNo).s(firebaseUser.e0()).h(new UserMappingSuccessListener(1, this, firebaseUser)).f(new LogErrorListener());
                    }
                }
                for (User friend : (ArrayList<User>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).userDao().getUsers()) {
                    String currentUid = userId;
                    String id = friend.getId();
                    listenChat(currentUid, id);
                }
                FirebaseFirestore firebaseFirestore = firestore;
                e_2 friendRequests = firebaseFirestore.a("FriendRequest").f("createdAt").o(userId, "toId");
                long lastRequestAdded = TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_REQUEST_ADDED", 0L);
                // Each of these four queries starts from its own saved preference timestamp plus
                // 10. A missing value gives 10.
                friendRequests.p(lastRequestAdded + 10L).a(new FriendRequestsSnapshotListener());
                firebaseFirestore.a("FriendRequest").f("createdAt").o(userId, "id").p(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_REQUEST_SENT", 0L) + 10).a(new SentFriendRequestsListener());
                firebaseFirestore.a("Friends").f("createdAt").m(userId, "uuids").o(Boolean.FALSE, "rm").p(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_ADDED", 0L) + 10).a(new FriendsSnapshotListener(this));
                firebaseFirestore.a("Friends").f("createdAt").m(userId, "uuids").o(Boolean.TRUE, "rm").p(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_REMOVED_FRIEND_ADDED", 0L) + 10).a(new RemovedFriendsListener(this));

                // The blocked-by query runs only until blockedByListener sets BLOCKED_SYNC. Both
                // bounds use the same key built from the stored user's id, and at most 500 entries
                // are taken.
                if (!getSharedPreferences("_PREFERENCE", 0).getBoolean("BLOCKED_SYNC", false)) {
                    String storedUserData = getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
                    User storedUser;
                    if (storedUserData != null) {
                        storedUser = (User) android.support.v4.media.a_2.e(User.class, storedUserData);
                    } else {
                        storedUser = null;
                    }
                    if (storedUser != null) {
                        o_2 blockQuery = blockUserDatabase.d();
                        String startKey = KeyFormatter.join("Q_", storedUser.getId());
                        o_2 startQuery = blockQuery.m(startKey != null ? new s_2(gc.g_2.v, startKey) : gc.g_2.v);
                        String endKey = KeyFormatter.join("Q_", storedUser.getId());
                        startQuery.f(endKey != null ? new s_2(gc.g_2.v, endKey) : gc.g_2.v).h("q").g(500).c(blockedByListener);
                    }
                }
                disableDeviceRef = disableDeviceDatabase.e(CommonUtils.Helpers.getAndroidId(this));
                this.disableDeviceRef.d(disableDeviceListener);
                // Unsent messages, comments and likes are re-sent on every create, so each upload
                // path must tolerate sending the same item again.
                Iterator messages = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().getUnsentMessages().iterator();
                while (messages.hasNext()) {
                    uploadMessage((Message) messages.next());
                }

                for (Comment comment : (ArrayList<Comment>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).commentDao().getUnsentComments()) {
                    String uuid = comment.getUuid();
                    String type = comment.getCt();
                    // Switching on a null String throws NullPointerException, so every unsent
                    // comment needs a type. Unknown types are skipped.
                    switch (type) {
                        case "#COMMENT_STORY":
                            uploadStoryComment(comment, uuid, comment.getRefId());
                            break;
                        case "#COMMENT_FEELING":
                            uploadFeelingComment(comment, uuid, comment.getRefId());
                            break;
                        case "#COMMENT_DISCUSSION":
                            uploadDiscussionComment(comment, uuid, comment.getRefId());
                            break;
                        case "#COMMENT_CONFESSION":
                            uploadConfessionComment(comment, uuid, comment.getRefId());
                            break;
                        default:
                            break;
                    }
                }

                for (Like like : (ArrayList<Like>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeDao().getUnsentLikes()) {
                    // Likes flagged for deletion are removed remotely instead of saved.
                    if (like.getDel()) {
                        removeLike(like);
                    } else {
                        saveLike(like);
                    }
                }

                String currentUid2 = userId;
                lastOnlineRef = presenceDatabase.e("LastOnline/" + currentUid2);
                f lastOnline = this.lastOnlineRef;
                n_2.d(lastOnline.b);
                new tb.m_2(lastOnline.a, lastOnline.b).a(CommonUtils.Helpers.currentTimeMillis());
                f lastOnlineNow = lastOnlineRef;
                if (lastOnlineNow != null) {
                    lastOnlineNow.s(CommonUtils.Helpers.currentTimeMillis());
                }
                setOnlinePresence();
                for (DeleteComment deleteComment : (ArrayList<DeleteComment>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).deleteCommentDao().getDeleteComments()) {
                    // Comments not yet deleted get a listener chosen by their type letter (F, D, C
                    // or S; others are ignored). Deleted ones not yet synced get their delete
                    // record uploaded. Entries without a refId are skipped in both cases.
                    if (!deleteComment.getDelete()) {
                        if (oh.h_2.x("F", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenFeelingComments(refId, deleteComment.getUuid());
                            }
                        } else if (oh.h_2.x("D", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenDiscussionComments(refId, deleteComment.getUuid());
                            }
                        } else if (oh.h_2.x("C", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenConfessionComments(refId, deleteComment.getUuid());
                            }
                        } else if (oh.h_2.x("S", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenStoryComments(refId, deleteComment.getUuid());
                            }
                        }
                    } else if (!deleteComment.getSync()) {
                        String refId = deleteComment.getRefId();
                        if (refId != null) {
                            uploadDeletedComment(deleteComment.getUuid(), refId);
                        }
                    }
                }
                // Removing first keeps a repeated create from scheduling the runnable twice. The
                // first run comes 5 seconds later on the main thread.
                handler.removeCallbacks(presenceRunnable);
                handler.postDelayed(presenceRunnable, 5000L);
                String deleteChatIds = getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getString("DELETE_CHAT_IDS", "{}");
                if (deleteChatIds != null) {
                    // Only the keys of the stored JSON object are used, as chat ids; the values
                    // are ignored. A malformed string throws unchecked here, and the token mapping
                    // below is then never reached.
                    Iterator<String> keys = new JSONObject(deleteChatIds).keys();
                    while (keys.hasNext()) {
                        String chatId = keys.next();
                        chatDatabase.e("Chats").p(chatId).s(null).h(new DeleteRequestCallback(this, chatId, 2));
                    }
                }
                Context context2 = this;
                boolean registered = context2.getSharedPreferences("_PREFERENCE", 0).getBoolean("MAPPED_TOKEN_CURRENT_LOGGED", false);

                // The token is written only while MAPPED_TOKEN_CURRENT_LOGGED is false and a TOKEN
                // is stored. It sits under the uid, then the Android id.
                if (!registered) {
                    String token = context2.getSharedPreferences("_PREFERENCE", 0).getString("TOKEN", null);

                    if (token != null) {
                        String currentUid4 = userId;
                        f userTokensRef = tokensRef.p(currentUid4);
                        userTokensRef.p(CommonUtils.Helpers.getAndroidId(this)).s(token).h(new DetailResultHandler(this, 1)).f(new FailureHandler(1));
                    }
                }
            }
        } catch (JSONException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        removeListeners();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        removeListeners();

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
