/*
 * Starts TellingGeneralService under Robolectric and checks how it moves data between Realtime
 * Database, Firestore and the app's Room database. setUp resets FirebaseStubs and registers this
 * instance on the default EventBus so onEvent collects each MessageEvent. It also creates a user
 * whose uid becomes me. Each test seeds one side, then starts the service or calls it directly,
 * and drains the main looper. It then reads back Room rows, database paths, preferences or the
 * collected events. tearDown unregisters and closes the shared Room instance.
 */
package in.telling.ly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.Settings;

import app.content.CommonUtils;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;

import event.MessageEvent;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Like;
import in.telling.ly.model.Message;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** TellingGeneralService against the in-memory Firebase stand-in and the app's real Room database. */
@RunWith(RobolectricTestRunner.class)
public class TellingGeneralServiceTest {
    /**
     * Every MessageEvent posted since setUp registered this instance, in arrival order.
     */
    private final List<MessageEvent> events = new ArrayList<>();
    private String me;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(TellingApplication.AppHolder.getInstance().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        EventBus.getDefault().register(this);
        // The create-user task completes only after idle drains the main looper, after which
        // getCurrentUser gives the uid used as me.
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@users.example", "secret1");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        // Closing and nulling the static INSTANCE keeps this test's open database from being
        // reused by the next test.
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
    }

    /**
     * Drains the tasks queued on Robolectric's main looper so pending callbacks run before the
     * next step or assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TellingDatabase db() {
        return TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance());
    }

    private static TellingGeneralService startService() {
        TellingGeneralService service = Robolectric.buildService(TellingGeneralService.class).create().get();
        idle();
        return service;
    }

    /**
     * Reads one Realtime Database value through a single-value listener; the one-element array
     * lets the anonymous listener store it, and the result stays null if the path holds nothing or
     * the read is cancelled.
     */
    private static Object read(String url, String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance(url).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError error) {
            }
        });
        idle();
        return value[0];
    }

    @Test
    public void partnerMessageReachesRoomAndPostsEvent() {
        // The sender is stored as a User row before the service starts, so the message comes from
        // a known partner.
        db().reactionDao().insert(new User("friend1"));
        startService();
        Message message = new Message("m1");
        message.setFromUuid("friend1");
        message.setToUuid(me);
        message.setText("hi");
        message.setSendAt(System.currentTimeMillis() + 60_000L);
        // The message goes under Chats/<orderedPairKey(me, friend1)>/m1, the chat path for this
        // pair.
        FirebaseDatabase.getInstance("https://chat-db.example/").getReference("Chats")
                .child(CommonUtils.Helpers.INSTANCE.orderedPairKey(me, "friend1")).child("m1").setValue(message);
        idle();

        Message stored = db().userDao().getById("m1");
        assertNotNull(stored);
        // The received message is stored unread, and exactly one event of type 2 is posted with
        // the Message as its data.
        assertFalse(stored.isRead());
        assertEquals(1, events.size());
        assertEquals(2, events.get(0).type);
        assertEquals("m1", ((Message) events.get(0).data).getUuid());
    }

    @Test
    public void receivedFriendRequestLandsInRoom() {
        startService();
        // A plain map with createdAt 5000, so the stored preference can be compared exactly.
        Map<String, Object> request = new HashMap<>();
        request.put("id", "friend2");
        request.put("toId", me);
        request.put("name", "Friend");
        request.put("createdAt", 5_000L);
        FirebaseFirestore.getInstance().collection("FriendRequest").document("req1").set(request);
        idle();

        // The row is looked up by the sender id friend2, and it keeps the Firestore document id
        // req1 as refId.
        FriendRequest stored = db().mediaDao().findById("friend2");
        assertNotNull(stored);
        assertEquals("req1", stored.getRefId());
        assertEquals(5_000L, TellingApplication.AppHolder.getInstance().getSharedPreferences("_PREFERENCE", 0)
                .getLong("LAST_FRIEND_REQUEST_ADDED", 0L));
    }

    @Test
    public void saveLikeWritesTheLikeAndMarksTheRowSynced() {
        TellingGeneralService service = startService();
        // The Like for post1 is in Room before saveLike is called directly.
        Like like = new Like("post1", 2);
        db().groupDao().insert(like);

        service.saveLike(like);
        idle();

        // The like appears at Like/<uid>/post1 in the like database, getS() of the post1 row is
        // then true, and getAll() returns nothing.
        assertNotNull(read("https://like-db.example/", "Like/" + me + "/post1"));
        assertTrue(db().groupDao().getById("post1").getS());
        assertTrue(db().groupDao().getAll().isEmpty());
    }

    @Test
    public void unsentCommentIsUploadedOnStartAndRemovedLocally() {
        // A comment on story1 with ct #COMMENT_STORY is left in Room before the service exists.
        Comment comment = new Comment();
        comment.setUuid("c1");
        comment.setRefId("story1");
        comment.setCt("#COMMENT_STORY");
        comment.setText("nice");
        db().deleteCommentDao().insert(comment);

        // Starting the service alone uploads it to StoryComments/story1/c1 and deletes the local
        // row, with no further call.
        startService();

        assertNotNull(read("https://comment-db.example/", "StoryComments/story1/c1"));
        assertNull(db().deleteCommentDao().findByUuid("c1"));
    }
}
