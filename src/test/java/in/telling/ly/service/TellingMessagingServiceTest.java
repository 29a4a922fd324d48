/*
 * Feeds data pushes to TellingMessagingService.onMessageReceived and checks the effects in Room,
 * shared preferences, started services and EventBus events. setUp resets FirebaseStubs and
 * registers onEvent. It also saves a User with id me1 as the stored profile JSON, so the pushes
 * are handled for that user. push builds a new service for each message and drains the main looper
 * afterwards. tearDown unregisters and closes the shared Room instance, nulling it for the next
 * test.
 */
package in.telling.ly.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;

import app.content.CommonUtils;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import event.MessageEvent;

import in.telling.ly.database.TellingDatabase;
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

/** Pushes handled by TellingMessagingService, with the fetch service it starts, on real Room. */
@RunWith(RobolectricTestRunner.class)
public class TellingMessagingServiceTest {
    private final List<MessageEvent> events = new ArrayList<>();
    private Application app;

    @Subscribe
    public void onEvent(MessageEvent event) {
        events.add(event);
    }

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        EventBus.getDefault().register(this);
        app = TellingApplication.AppHolder.getInstance();
        // commit writes the profile synchronously, so it is in place before any push is handled.
        app.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(new User("me1"))).commit();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
    }

    private static void push(Map<String, String> data) {
        // A new service instance is built for each push, and the map becomes the RemoteMessage's
        // data payload.
        TellingMessagingService service = Robolectric.buildService(TellingMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("me1").setData(data).build());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void chatPushForUnknownMessageStartsTheFetchServiceWhichStoresTheRows() {
        // The chat key for me1 and friend1, which the started fetch service must receive as
        // chatUUID.
        String chat = CommonUtils.Helpers.INSTANCE.orderedPairKey("me1", "friend1");
        Message message = new Message("m5");
        message.setFromUuid("friend1");
        message.setToUuid("me1");
        message.setText("hello");
        message.setSendAt(System.currentTimeMillis() + 60_000L);
        // The message already exists in the chat database while Room has no row for m5, so the
        // push names a message the app has not stored.
        FirebaseDatabase.getInstance("https://chat-database.example/").getReference("Chats").child(chat).child("m5").setValue(message);
        Map<String, String> data = new HashMap<>();
        // f selects the handling: #CHAT here, and #CONFESSION_REACT in the other test.
        data.put("f", "#CHAT");
        data.put("uid", "friend1");
        data.put("ci", "m5");
        data.put("b", "hello");
        push(data);

        // Robolectric records started services instead of running them, so the intent is read
        // back, and the fetch service is built and started from it by hand.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(TellingChatDataFetchService.class.getName(), started.getComponent().getClassName());
        assertEquals(chat, started.getStringExtra("chatUUID"));
        Robolectric.buildService(TellingChatDataFetchService.class, started).create().startCommand(0, 1);
        shadowOf(Looper.getMainLooper()).idle();
        Message stored = TellingDatabase.Provider.getDatabase(app).userDao().getById("m5");
        assertNotNull(stored);
        assertFalse(stored.isRead());
    }

    @Test
    public void otherPushIsStoredAsNotificationAndCounted() {
        Map<String, String> data = new HashMap<>();
        data.put("f", "#CONFESSION_REACT");
        data.put("uid", "friend1");
        data.put("i", "post1");
        data.put("t", "Reaction");
        data.put("b", "Someone reacted");
        push(data);

        // A raw query on the notification table must find exactly one row for the single push.
        Cursor rows = TellingDatabase.Provider.getDatabase(app).query("select i from notification", null);
        assertEquals(1, rows.getCount());
        rows.close();
        // The push also raises NOTIFICATION_COUNT in _MODE_PREFERENCE from 0 to 1, and the first
        // collected event has type 8.
        assertEquals(1, app.getSharedPreferences("_MODE_PREFERENCE", 0).getInt("NOTIFICATION_COUNT", 0));
        assertEquals(8, events.get(0).type);
    }
}
