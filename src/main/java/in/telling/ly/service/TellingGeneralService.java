/*
 * Keeps a signed-in user's local app database and several Firebase Realtime Database instances and
 * Firestore in step while the service exists. onCreate runs the whole sequence, but only for a
 * non-anonymous signed-in user. It opens one chat stream per stored User row and starts the
 * friend-request, friend, block-list and device-disable listeners. It then re-uploads unsent
 * messages, comments, likes and pending deletions, and marks the user ONLINE. userId, set in
 * onCreate, is shared by the like, presence and token writes, and chatListeners stops a chat pair
 * being subscribed twice. removeListeners undoes the chat, device and presence work and runs from
 * both onDestroy and onTaskRemoved, while onDestroy alone also detaches the Firestore and
 * server-time-offset listeners; bound clients reach the instance through ServiceBinder.
 */
package in.telling.ly.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.Gson;

import kotlin.text.StringsKt;

import org.greenrobot.eventbus.EventBus;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import app.friends.DeleteRequestCallback;
import app.detail.DetailSuccessHandler;
import app.detail.DetailResultHandler;
import app.detail.FailureHandler;
import app.detail.SuccessHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.Query;
import com.google.firebase.database.ServerValue;
import com.google.firebase.database.ValueEventListener;

import app.friends.KeySuccessListener;
import app.friends.LoggingFailureListener;
import app.friends.FriendRequestsSnapshotListener;
import app.friends.ReceivedFriendRequestsListener;
import app.friends.ChatHistoryListener;
import app.friends.DeleteChatRequestCallback;
import app.friends.ActionSuccessListener;
import app.friends.LogErrorListener;
import app.friends.FriendsSnapshotListener;
import app.friends.RemovedFriendsListener;
import app.friends.ServerTimeOffsetListener;

import app.content.CommonUtils;

import app.callback.SuccessDispatcher;

import app.likes.LikeSuccessListener;

import event.MessageEvent;

public final class TellingGeneralService extends Service {
    /**
     * Set to 0 in the static block; NONE and NO_VALUE are assigned from it, so all three equal 0.
     */
    public static final int DEFAULT_STATE;

    /** The names the detail handlers use for DEFAULT_STATE. */
    public static final int NONE;
    public static final int NO_VALUE;

    /**
     * Holds the "Chats" tree; besides chatsRef it serves the history query in listenChat and the
     * chat-node deletions in onCreate.
     */
    public final FirebaseDatabase chatDatabase;
    /**
     * Maps a chat pair key to the live query built for it; listenChat treats an existing key as
     * already subscribed, and removeListeners detaches chatListener from every value.
     */
    public final HashMap<String, Query> chatListeners;
    public final FirebaseDatabase commentsDatabase;
    /**
     * Holds "Users/<uid>" presence strings ("ONLINE"/"OFFLINE") and "LastOnline/<uid>" timestamps.
     */
    public final FirebaseDatabase presenceDatabase;
    public final DatabaseReference chatsRef;
    public final FirebaseDatabase deleteCommentsDatabase;
    /**
     * Null until onCreate or setOnlinePresence assigns it, which is why removeListeners checks it
     * before writing.
     */
    public DatabaseReference lastOnlineRef;
    public final DatabaseReference likesRef;
    public final FirebaseDatabase blockUserDatabase;
    public final FirebaseDatabase disableDeviceDatabase;
    /**
     * Points at this device's node keyed by Android ID; stays null when onCreate finds no usable
     * user, so removeListeners checks it.
     */
    public DatabaseReference disableDeviceRef;
    public final FirebaseFirestore firestore;
    public final Handler handler;
    public final FirebaseAuth auth;
    public final ChildEventListener chatListener;
    public final Runnable presenceRunnable;
    /**
     * Assigned only by setOnlinePresence; removeListeners writes OFFLINE through it.
     */
    public DatabaseReference userPresenceRef;
    /**
     * Set only in onCreate, for a non-anonymous user; removeLike, saveLike, presence and token
     * writes all build paths from it, so they need onCreate to have run with a user.
     */
    public String userId;
    public final FirebaseDatabase userDatabase;
    public final DatabaseReference tokensRef;
    public final ServiceBinder binder = new ServiceBinder();
    /**
     * Kept so onDestroy can remove exactly the listener that onCreate attached to
     * ".info/serverTimeOffset".
     */
    private ValueEventListener serverTimeOffsetListener;
    /**
     * Firestore snapshot registrations from onCreate; only onDestroy removes them, not
     * removeListeners.
     */
    private final ArrayList<ListenerRegistration> snapshotRegistrations = new ArrayList<>();
    /**
     * Used once per start with addListenerForSingleValueEvent; each result rebuilds the
     * "_BLOCKED_BY_PREFERENCE" set from scratch.
     */
    public final ValueEventListener blockedByListener = new ValueEventListener() {
        @Override
        public final void onCancelled(DatabaseError error) {
        }

        @Override
        public final void onDataChange(DataSnapshot snapshot) {
            Context context = TellingGeneralService.this;
            // Clearing first means entries missing from the new result do not survive; commit()
            // writes synchronously before the next step.
            context.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().clear().commit();
            Context context1 = TellingGeneralService.this;
            // BLOCKED_SYNC is set before the result is examined, so even an empty result stops
            // onCreate from querying again on later starts.
            context1.getSharedPreferences("_PREFERENCE", 0).edit().putBoolean("BLOCKED_SYNC", true).commit();
            // A missing or childless snapshot leaves the preference cleared.
            if (snapshot.exists() && snapshot.getChildrenCount() > 0) {
                ArrayList<BlockUser> items = new ArrayList<>();
                for (DataSnapshot child : snapshot.getChildren()) {
                    BlockUser item = child.getValue(BlockUser.class);
                    if (item != null) {
                        Context context2 = TellingGeneralService.this;
                        String key = item.getBlock();
                        if (key != null) {
                            // Each row's getBlock() value becomes a key mapped to true; rows with
                            // a null value are kept in the list but not stored.
                            context2.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(key, true).commit();
                        }
                        items.add(item);
                    }
                }
            }
        }
    };

    /**
     * Attached persistently in onCreate; whenever the device node exists, whatever its content, a
     * local "BLOCK_DEVICE_FOR_USE" broadcast is sent, and an absent node sends nothing.
     */
    public final ValueEventListener disableDeviceListener = new ValueEventListener() {
        @Override
        public final void onCancelled(DatabaseError error) {
        }

        @Override
        public final void onDataChange(DataSnapshot snapshot) {
            if (snapshot.exists()) {
                DeviceDisable disable = snapshot.getValue(DeviceDisable.class);
                LocalBroadcastManager.getInstance(TellingGeneralService.this).sendBroadcast(new Intent("BLOCK_DEVICE_FOR_USE"));
            }
        }
    };

    static {
        DEFAULT_STATE = 0;
        NONE = DEFAULT_STATE;
        NO_VALUE = DEFAULT_STATE;
    }

    public TellingGeneralService() {
        // Each feature gets its own database instance; the first two locals are needed only to
        // derive tokensRef and likesRef.
        FirebaseDatabase defaultDatabase = FirebaseDatabase.getInstance("https://main-db.example/");
        FirebaseDatabase likesDatabase = FirebaseDatabase.getInstance("https://like-db.example/");
        commentsDatabase = FirebaseDatabase.getInstance("https://comment-db.example/");
        userDatabase = FirebaseDatabase.getInstance("https://user-db.example/");
        firestore = FirebaseFirestore.getInstance();
        chatDatabase = FirebaseDatabase.getInstance("https://chat-db.example/");
        presenceDatabase = FirebaseDatabase.getInstance("https://presence-db.example/");
        auth = FirebaseAuth.getInstance();
        this.chatsRef = chatDatabase.getReference("Chats");
        likesRef = likesDatabase.getReference("Like");
        tokensRef = defaultDatabase.getReference("Tokens");

        this.blockUserDatabase = FirebaseDatabase.getInstance("https://block-user-db.example/");
        this.disableDeviceDatabase = FirebaseDatabase.getInstance("https://disable-device-db.example/");
        this.deleteCommentsDatabase = FirebaseDatabase.getInstance("https://delete-comments-db.example/");
        this.chatListeners = new HashMap<>();
        // Bound to the main looper, so presenceRunnable runs on the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        // Re-asserts ONLINE and the last-online time once, 5 s after onCreate
        this.presenceRunnable = this::setOnlinePresence;
        // One listener instance shared by every chat query; it stores each message locally and
        // posts it on EventBus.
        this.chatListener = new ChildEventListener() {
            @Override
            public final void onCancelled(DatabaseError error) {
            }

            @Override
            public final void onChildAdded(DataSnapshot snapshot, String previousChildName) {
                Message message = snapshot.getValue(Message.class);
                if (message != null) {
                    // Records when the last chat message arrived, in the shared
                    // CommonUtils.lastTimestamp.
                    CommonUtils.lastTimestamp = CommonUtils.Helpers.currentTimeMillis();
                    // Case-sensitive comparison: a message from anyone other than userId is stored
                    // unread, one sent by this user is stored read; both are marked synced because
                    // they came from the server.
                    if (!StringsKt.equals(message.getFromUuid(), userId, false)) {
                        message.setRead(false);
                        message.setSync(true);
                    } else {
                        message.setRead(true);
                        message.setSync(true);
                    }
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().insertMessage(message);
                    // Event code 2 goes with an added message and 3 with a changed one, so
                    // subscribers can tell inserts from updates.
                    EventBus.getDefault().post(new MessageEvent(2, message));
                }
            }

            @Override
            public final void onChildMoved(DataSnapshot snapshot, String previousChildName) {
            }

            @Override
            public final void onChildRemoved(DataSnapshot snapshot) {
            }

            @Override
            public final void onChildChanged(DataSnapshot snapshot, String previousChildName) {
                Message message = snapshot.getValue(Message.class);
                if (message != null) {
                    // A changed message replaces the stored row through updateMessage rather than
                    // being inserted again.
                    TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().updateMessage(message);
                    EventBus.getDefault().post(new MessageEvent(3, message));
                }
            }
        };

    }

    public final void removeLike(Like like) {
        // Needs userId set by onCreate; the like is removed from Like/<userId>/<like.getI()> by
        // writing null.
        String currentUid = userId;

        likesRef.child(currentUid).child(like.getI()).setValue(null).addOnSuccessListener(new SuccessDispatcher(like, 1));
    }

    public final void saveLike(Like like) {
        // Writes the whole Like object at the same path removeLike clears,
        // Like/<userId>/<like.getI()>.
        String currentUid = userId;

        likesRef.child(currentUid).child(like.getI()).setValue(like).addOnSuccessListener(new LikeSuccessListener(like, 3));
    }

    /** The name callers use for uploadMessage. */
    public final void sendMessage(Message msgObject) {
        uploadMessage(msgObject);
    }

    public final void uploadMessage(Message msgObject) {
        // Writes under Chats/<orderedPairKey(from, to)>/<message uuid>; because the node is keyed
        // by the message uuid, re-uploading an unsent message from onCreate overwrites the same
        // node instead of adding a copy.
        DatabaseReference chats = chatsRef;
        String fromUuid = msgObject.getFromUuid();
        String toUuid = msgObject.getToUuid();
        chats.child(CommonUtils.Helpers.INSTANCE.orderedPairKey(fromUuid, toUuid)).child(msgObject.getUuid()).setValue(msgObject).addOnSuccessListener(new DetailSuccessHandler(msgObject, 1));
    }

    public final void listenChat(String from, String to) {
        // Subscribes at most once per pair key; the local newest timestamp decides where the live
        // stream starts.
        String orderedPairKey = CommonUtils.Helpers.orderedPairKey(from, to);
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
                // A true flag stored under the pair key in "_PREFERENCE" suppresses the history
                // load.
                if (!applicationContext.getSharedPreferences("_PREFERENCE", 0).getBoolean(orderedPairKey, false)) {
                    // The range starts at the time stored for this pair in
                    // "_DELETE_CHAT_PREFERENCE" (0 if none), so older messages are skipped;
                    // limitToLast(30) keeps only the 30 newest in the range.
                    Query historyQuery = chatDatabase.getReference("Chats").child(orderedPairKey).orderByChild("s").startAt(getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getLong(orderedPairKey, 0L)).endAt(lastTimestamp - 1L).limitToLast(30);
                    historyQuery.addValueEventListener(new ChatHistoryListener(historyQuery, this, orderedPairKey));
                }
            }

            // The +1 skips the newest message already stored: with a stored timestamp of 1000 the
            // stream starts at 1001.
            Query chatQuery = chatsRef.child(orderedPairKey).orderByChild("s").startAt(lastTimestamp + 1L);
            chatQuery.addChildEventListener(chatListener);
            // Recorded so later calls for the same pair do nothing and removeListeners can detach
            // it.
            chatListeners.put(orderedPairKey, chatQuery);
        }
    }

    public final void setOnlinePresence() {
        // The onDisconnect write is registered before ONLINE is set, so the server switches the
        // node to OFFLINE if the connection drops. onCreate calls this method directly and again 5
        // s later through presenceRunnable.
        DatabaseReference presenceRef = presenceDatabase.getReference("Users/" + userId);
        userPresenceRef = presenceRef;
        presenceRef.onDisconnect().setValue("OFFLINE");
        DatabaseReference onlineRef = userPresenceRef;
        if (onlineRef != null) {
            onlineRef.setValue("ONLINE");
        }
        // LastOnline receives this device's clock here, whereas onCreate's onDisconnect write uses
        // the server timestamp.
        DatabaseReference lastOnline = lastOnlineRef = presenceDatabase.getReference("LastOnline/" + userId);
        lastOnline.setValue(CommonUtils.Helpers.currentTimeMillis());
    }

    public final void listenFeelingComments(String refId, String uuid) {
        // Deletes FeelingComments/<refId>/<uuid> by writing null; DeleteChatRequestCallback
        // receives the completion with uuid, this service and refId.
        DatabaseReference commentsRef = commentsDatabase.getReference("FeelingComments").child(refId + "/" + uuid);
        DeleteChatRequestCallback listener = new DeleteChatRequestCallback(uuid, this, refId);
        commentsRef.setValue(null, listener);
    }

    public final void uploadFeelingComment(Comment comment, String key, String refKey) {
        // Writes the comment under FeelingComments/<refKey>/<key>; the callbacks get the key and
        // fixed integer arguments.
        commentsDatabase.getReference("FeelingComments").child(refKey).child(key).setValue(comment).addOnSuccessListener(new KeySuccessListener(key, 0)).addOnFailureListener(new LoggingFailureListener(0));
    }

    public final void listenDiscussionComments(String refId, String uuid) {
        // Deletes DiscussionComments/<refId>/<uuid>; DeleteRequestCallback gets argument 1 here
        // and 0 for confessions.
        DatabaseReference commentsRef = commentsDatabase.getReference("DiscussionComments").child(refId + "/" + uuid);
        DeleteRequestCallback listener = new DeleteRequestCallback(uuid, this, refId, 1);
        commentsRef.setValue(null, listener);
    }

    public final void uploadDiscussionComment(Comment comment, String key, String refKey) {
        commentsDatabase.getReference("DiscussionComments").child(refKey).child(key).setValue(comment).addOnSuccessListener(new ActionSuccessListener(key, 0)).addOnFailureListener(new LoggingFailureListener(1));
    }

    public final void listenConfessionComments(String refId, String uuid) {
        // Same deletion as the discussion variant, under ConfessionComments.
        DatabaseReference commentsRef = commentsDatabase.getReference("ConfessionComments").child(refId + "/" + uuid);
        DeleteRequestCallback listener = new DeleteRequestCallback(uuid, this, refId, 0);
        commentsRef.setValue(null, listener);
    }

    public final void uploadConfessionComment(Comment comment, String key, String refKey) {
        // Starts the upload, then records refKey in a JSON array of recent keys kept under
        // "CONFESSION_COMMENTS", whatever the upload outcome.
        try {
            commentsDatabase.getReference("ConfessionComments").child(refKey).child(key).setValue(comment).addOnSuccessListener(new ActionSuccessListener(key, 1)).addOnFailureListener(new LoggingFailureListener(2));
            JSONArray jsonArray = new JSONArray(getSharedPreferences("_PREFERENCE", 0).getString("CONFESSION_COMMENTS", "[]"));
            int length = jsonArray.length();
            int index = 0;
            boolean isNew = true;
            while (true) {
                if (index >= length) {
                    break;
                } else if (StringsKt.equals(refKey, jsonArray.getString(index), false)) {
                    isNew = false;
                    break;
                } else {
                    index++;
                }
            }
            if (isNew) {
                // Removal happens only above five entries. Example: 5 entries grow to 6, and the
                // next new key removes the first before appending, so the list stays at 6.
                if (jsonArray.length() > 5) {
                    jsonArray.remove(0);
                }
                jsonArray.put(refKey);
                String json = jsonArray.toString();
                getSharedPreferences("_PREFERENCE", 0).edit().putString("CONFESSION_COMMENTS", json).commit();
            }
        } catch (JSONException e) {
            // A malformed stored array surfaces as the JSONException itself, rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    public final void uploadStoryComment(Comment comment, String key, String refKey) {
        try {
            // Same as the confession upload, under StoryComments, with its recent-key list kept
            // under "STORY_COMMENTS".
            commentsDatabase.getReference("StoryComments").child(refKey).child(key).setValue(comment).addOnSuccessListener(new ActionSuccessListener(key, 1)).addOnFailureListener(new LoggingFailureListener(2));
            JSONArray jsonArray = new JSONArray(getSharedPreferences("_PREFERENCE", 0).getString("STORY_COMMENTS", "[]"));
            int length = jsonArray.length();
            int index = 0;
            boolean isNew = true;
            while (true) {
                if (index >= length) {
                    break;
                } else if (StringsKt.equals(refKey, jsonArray.getString(index), false)) {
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
        // Deletes StoryComments/<refId>/<uuid> and uses the same completion callback type as the
        // feeling variant.
        DatabaseReference commentsRef = commentsDatabase.getReference("StoryComments").child(refId + "/" + uuid);

        DeleteChatRequestCallback listener = new DeleteChatRequestCallback(uuid, this, refId);
        commentsRef.setValue(null, listener);
    }

    public final void uploadDeletedComment(String uuid, String refKey) {
        // The deletion record is read from the local commentSyncDao; without one nothing is sent.
        DeleteComment comment = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).commentSyncDao().getDeleteComment(uuid);
        if (comment != null) {
            // refKey names a top-level node of the delete-comments database, and the record is
            // written under it by uuid.
            deleteCommentsDatabase.getReference(refKey).child(uuid).setValue(comment).addOnSuccessListener(new KeySuccessListener(uuid, 1));
        }
    }

    public final void removeListeners() {
        // Detaches only chatListener; the queries stay in chatListeners.
        for (Query chatQuery : chatListeners.values()) {
            chatQuery.removeEventListener(chatListener);
        }
        Query disableRef = disableDeviceRef;
        if (disableRef != null) {
            disableRef.removeEventListener(disableDeviceListener);
        }
        String currentUid = userId;
        // Without a user, the presence references were never assigned, so no OFFLINE or
        // last-online write is attempted.
        boolean isEmpty = currentUid == null || currentUid.length() == 0;
        if (!isEmpty) {
            DatabaseReference offlineRef = userPresenceRef;
            if (offlineRef != null) {
                offlineRef.setValue("OFFLINE");
            }
            DatabaseReference lastOnline = lastOnlineRef;
            if (lastOnline != null) {
                lastOnline.setValue(CommonUtils.Helpers.currentTimeMillis());
            }
        }
        // Cancelling the pending runnable stops a presence update due within 5 s of onCreate from
        // marking the user ONLINE again after OFFLINE was just written.
        handler.removeCallbacks(presenceRunnable);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        // Every client receives the same ServiceBinder instance.
        return binder;
    }

    /**
     * Binding returns this connection object; getService() hands the bound client the service.
     */
    public final class ServiceBinder extends Binder {
        public final TellingGeneralService getService() { return TellingGeneralService.this; }
    }

    @Override
    public final void onCreate() {
        try {
            super.onCreate();
            // addValueEventListener returns the listener it was given, which is kept for removal
            // in onDestroy.
            serverTimeOffsetListener = FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").addValueEventListener(new ServerTimeOffsetListener(this));
            FirebaseUser firebaseUser = auth.getCurrentUser();
            // With no user, or an anonymous one, only the offset listener is active and userId
            // stays null.
            if (firebaseUser != null && !firebaseUser.isAnonymous()) {
                String uid = firebaseUser.getUid();
                userId = uid;
                CommonUtils.Helpers.getAndroidId(this);
                String uId = userId;
                // While the per-uid flag in "_PREFERENCE" is false, the stored user's name is
                // mapped to the uid at Users/<userName> in the user database.
                if (!getSharedPreferences("_PREFERENCE", 0).getBoolean(uId, false)) {
                    String userData = getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
                    User userModel;
                    if (userData != null) {
                        userModel = new Gson().fromJson(userData, User.class);
                    } else {
                        userModel = null;
                    }
                    if (userModel != null) {
                        String userNo = userModel.getUserName();
                        userDatabase.getReference("Users/" + userNo).setValue(firebaseUser.getUid()).addOnSuccessListener(new MessageUploadListener(1, this, firebaseUser)).addOnFailureListener(new LogErrorListener());
                    }
                }
                // Opens one chat stream per User row from reactionDao().getAll(); listenChat
                // ignores pairs already subscribed.
                for (User friend : (ArrayList<User>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).reactionDao().getAll()) {
                    String currentUid = userId;
                    String id = friend.getId();
                    listenChat(currentUid, id);
                }
                FirebaseFirestore firebaseFirestore = firestore;
                com.google.firebase.firestore.Query friendRequests = firebaseFirestore.collection("FriendRequest").orderBy("createdAt").whereEqualTo("toId", userId);
                long lastRequestAdded = TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_REQUEST_ADDED", 0L);
                // Each Firestore query resumes from a stored timestamp plus 10: a stored 1000
                // starts at 1010, and the default 0 starts at 10.
                snapshotRegistrations.add(friendRequests.startAt(lastRequestAdded + 10L).addSnapshotListener(new ReceivedFriendRequestsListener()));
                snapshotRegistrations.add(firebaseFirestore.collection("FriendRequest").orderBy("createdAt").whereEqualTo("id", userId).startAt(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_REQUEST_SENT", 0L) + 10).addSnapshotListener(new FriendRequestsSnapshotListener()));
                // Friends documents listing this user in "uuids" are split by "rm": false here,
                // true on the next query.
                snapshotRegistrations.add(firebaseFirestore.collection("Friends").orderBy("createdAt").whereArrayContains("uuids", userId).whereEqualTo("rm", Boolean.FALSE).startAt(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_FRIEND_ADDED", 0L) + 10).addSnapshotListener(new FriendsSnapshotListener(this)));
                snapshotRegistrations.add(firebaseFirestore.collection("Friends").orderBy("createdAt").whereArrayContains("uuids", userId).whereEqualTo("rm", Boolean.TRUE).startAt(TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0).getLong("LAST_REMOVED_FRIEND_ADDED", 0L) + 10).addSnapshotListener(new RemovedFriendsListener(this)));

                // The block-list query runs only until blockedByListener has set BLOCKED_SYNC.
                if (!getSharedPreferences("_PREFERENCE", 0).getBoolean("BLOCKED_SYNC", false)) {
                    String storedUserData = getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
                    User storedUser;
                    if (storedUserData != null) {
                        storedUser = new Gson().fromJson(storedUserData, User.class);
                    } else {
                        storedUser = null;
                    }
                    if (storedUser != null) {
                        Query blockQuery = blockUserDatabase.getReference();
                        String startKey = "Q_" + storedUser.getId();
                        Query startQuery = blockQuery.startAt(startKey);
                        String endKey = "Q_" + storedUser.getId();
                        // With equal start and end bounds, only children whose "q" equals
                        // "Q_<stored user id>" match, capped at the last 500.
                        startQuery.endAt(endKey).orderByChild("q").limitToLast(500).addListenerForSingleValueEvent(blockedByListener);
                    }
                }
                // The device node is keyed by the Android ID and watched continuously.
                disableDeviceRef = disableDeviceDatabase.getReference(CommonUtils.Helpers.INSTANCE.getAndroidId(this));
                this.disableDeviceRef.addValueEventListener(disableDeviceListener);
                // Messages still unsent locally are uploaded again.
                Iterator messages = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).messageDao().getUnsentMessages().iterator();
                while (messages.hasNext()) {
                    uploadMessage((Message) messages.next());
                }

                for (Comment comment : (ArrayList<Comment>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).commentDao().getUnsentComments()) {
                    String uuid = comment.getUuid();
                    String type = comment.getCt();
                    // Comments whose type matches none of the four tags are left unsent.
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
                    // A like flagged for deletion is removed remotely; any other is written.
                    if (like.getDel()) {
                        removeLike(like);
                    } else {
                        saveLike(like);
                    }
                }

                String currentUid2 = userId;
                lastOnlineRef = presenceDatabase.getReference("LastOnline/" + currentUid2);
                DatabaseReference lastOnline = this.lastOnlineRef;
                // The server records its own timestamp here when this client disconnects.
                lastOnline.onDisconnect().setValue(ServerValue.TIMESTAMP);
                DatabaseReference lastOnlineNow = lastOnlineRef;
                if (lastOnlineNow != null) {
                    lastOnlineNow.setValue(CommonUtils.Helpers.currentTimeMillis());
                }
                setOnlinePresence();
                // A record not yet deleted triggers the matching node deletion by type letter (F,
                // D, C, S, case-insensitive); one already deleted but unsynced is uploaded to the
                // delete-comments database. Records with a null refId are skipped.
                for (DeleteComment deleteComment : (ArrayList<DeleteComment>) TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).commentSyncDao().getAllDeleteComments()) {
                    if (!deleteComment.getDelete()) {
                        if (StringsKt.equals("F", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenFeelingComments(refId, deleteComment.getUuid());
                            }
                        } else if (StringsKt.equals("D", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenDiscussionComments(refId, deleteComment.getUuid());
                            }
                        } else if (StringsKt.equals("C", deleteComment.getType(), true)) {
                            String refId = deleteComment.getRefId();
                            if (refId != null) {
                                listenConfessionComments(refId, deleteComment.getUuid());
                            }
                        } else if (StringsKt.equals("S", deleteComment.getType(), true)) {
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
                // Removing first keeps at most one presence update pending, run 5000 ms later.
                handler.removeCallbacks(presenceRunnable);
                handler.postDelayed(presenceRunnable, 5000L);
                String deleteChatIds = getSharedPreferences("_DELETE_CHAT_PREFERENCE", 0).getString("DELETE_CHAT_IDS", "{}");
                if (deleteChatIds != null) {
                    // Each key of the JSON object stored under "DELETE_CHAT_IDS" is a Chats child
                    // that gets deleted; the default "{}" yields no keys.
                    Iterator<String> keys = new JSONObject(deleteChatIds).keys();
                    while (keys.hasNext()) {
                        String chatId = keys.next();
                        chatDatabase.getReference("Chats").child(chatId).setValue(null).addOnSuccessListener(new SuccessHandler(this, chatId, 2));
                    }
                }
                Context context2 = this;
                // The push token is mapped to Tokens/<userId>/<Android ID> only while
                // MAPPED_TOKEN_CURRENT_LOGGED is false and a token is stored.
                boolean registered = context2.getSharedPreferences("_PREFERENCE", 0).getBoolean("MAPPED_TOKEN_CURRENT_LOGGED", false);

                if (!registered) {
                    String token = context2.getSharedPreferences("_PREFERENCE", 0).getString("TOKEN", null);

                    if (token != null) {
                        String currentUid4 = userId;
                        DatabaseReference userTokensRef = tokensRef.child(currentUid4);
                        userTokensRef.child(CommonUtils.Helpers.INSTANCE.getAndroidId(this)).setValue(token).addOnSuccessListener(new DetailResultHandler(this, 1)).addOnFailureListener(new FailureHandler(1));
                    }
                }
            }
        } catch (JSONException e) {
            // The JSONException from parsing "DELETE_CHAT_IDS" is rethrown unchecked.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // removeListeners covers chats, the device listener and presence; the offset and Firestore
        // listeners are removed below.
        removeListeners();
        if (serverTimeOffsetListener != null) {
            FirebaseDatabase.getInstance().getReference(".info/serverTimeOffset").removeEventListener(serverTimeOffsetListener);
        }
        for (ListenerRegistration registration : snapshotRegistrations) {
            registration.remove();
        }
        // Clearing stops a repeated call from removing the same registrations again.
        snapshotRegistrations.clear();
    }

    @Override
    public final void onTaskRemoved(Intent intent) {
        super.onTaskRemoved(intent);
        // Only removeListeners runs here; the Firestore and offset listeners stay attached until
        // onDestroy.
        removeListeners();

    }

    // Rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked under erasure, so the original exception propagates unchanged; the
        // RuntimeException return type only lets callers write "throw sneakyThrow(e)".
        throw (T) thrown;
    }

    // aliases (k2)
    /** The name the confession comment delete dialog calls listenConfessionComments by. */
    public final void deleteComment(String refId, String uuid) {
        // Deletes ConfessionComments/<refId>/<uuid>.
        listenConfessionComments(refId, uuid);
    }
}
