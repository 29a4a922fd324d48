/*
 * Exercises the drawer's Friends section against Firestore, the chat realtime database and Room.
 * It covers incoming requests accepted or rejected on the Request tab, and an existing friendship
 * listed and removed on the Friends tab. It also covers the Messages tab showing a partner's last
 * message, and the chat screen sending text, images and GIFs and deleting the conversation.
 * Helpers write what the other phone would write (requestFromFriend, friendship, partnerWrites)
 * and read back what the app stored (remote, doc, docs, db). Each test seeds data, opens
 * friendsSection or chat(), acts through taps, then asserts on onScreen and on the stored records.
 */
package app.confession.ui;

import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.shows;
import static in.telling.ly.UserPath.shownTexts;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import app.content.CommonUtils;
import in.telling.ly.R;
import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Friends;
import in.telling.ly.model.Message;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.ChatActivity;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Friends, friend requests, conversations and chat, from the main screen's drawer section "Friends". */
@RunWith(RobolectricTestRunner.class)
public class FriendsChatJobsTest {
    private User me;
    /**
     * The friend's fields feed both the request and the Friends details, so the texts the tests
     * look for, such as "Friend One", come from here.
     */
    private final User friend = user("friend1", "Friend One");

    @Before
    public void setUp() {
        UserPath.freshDevice();
        me = UserPath.signedIn("me", "Me Myself");
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        UserPath.closeRoom();
        MainThreadExecutor.uninstall();
        // The screens of a case are not destroyed: a fresh app-wide bus keeps them from hearing the next case's events.
        org.robolectric.util.ReflectionHelpers.setStaticField(org.greenrobot.eventbus.EventBus.class, "defaultInstance", null);
    }

    /**
     * Every user built here has age 27, gender M and country Chile, which the Friends row shows as
     * "27M, Chile".
     */
    private static User user(String id, String name) {
        User user = new User(id);
        user.setName(name);
        user.setUserName(id);
        user.setAge(27);
        user.setGender("M");
        user.setCountry("Chile");
        user.setAvatar("M_1.png");
        return user;
    }

    /**
     * Every chat path, Friends chatUID and Room lookup in these tests uses this one key, built
     * from the friend's id and then mine.
     */
    private String chatId() {
        return CommonUtils.Helpers.INSTANCE.orderedPairKey(friend.getId(), me.getId());
    }

    /** The friend's request to me, as the other phone writes it. */
    private void requestFromFriend() {
        // The sender's profile is copied from friend and the recipient from me, with an empty msg
        // and createdAt set to now. The fixed document id req1 lets later asserts read back the
        // same request.
        FriendRequest request = new FriendRequest();
        request.setId(friend.getId());
        request.setName(friend.getName());
        request.setUserName(friend.getUserName());
        request.setAge(friend.getAge());
        request.setGender(friend.getGender());
        request.setCountry(friend.getCountry());
        request.setAvatar(friend.getAvatar());
        request.setToId(me.getId());
        request.setToName(me.getName());
        request.setMsg("");
        request.setCreatedAt(System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection("FriendRequest").document("req1").set(request);
    }

    /** A friendship made earlier (an accepted request). */
    private void friendship() {
        Friends friends = new Friends();
        // uuids lists both users, details maps each id to that user's Gson JSON, and chatUID ties
        // the friendship to chatId(). The fixed id fr1 is read back by the unfriend and delete
        // tests.
        friends.setUuids(new ArrayList<>(Arrays.asList(friend.getId(), me.getId())));
        friends.setDetails(new HashMap<>(Map.of(me.getId(), new Gson().toJson(me), friend.getId(), new Gson().toJson(friend))));
        friends.setChatUID(chatId());
        friends.setCreatedAt(System.currentTimeMillis());
        FirebaseFirestore.getInstance().collection("Friends").document("fr1").set(friends);
    }

    /** A message the friend's phone writes into the chat database. */
    private void partnerWrites(String id, String text) {
        Message message = new Message(id);
        message.setFromUuid(friend.getId());
        message.setToUuid(me.getId());
        message.setText(text);
        message.setType("TEXT");
        message.setParentUuid(chatId());
        // sendAt lies 5 s past now, which puts it after any message sent at the current time. idle
        // then lets the app's listeners deliver the message before returning.
        message.setSendAt(System.currentTimeMillis() + 5_000);
        chats().getReference("Chats").child(chatId()).child(id).setValue(message);
        idle();
    }

    private static FirebaseDatabase chats() {
        return FirebaseDatabase.getInstance("https://chat-db.example/");
    }

    private static Object remote(String path) {
        // Single read of a chat database path: the array carries the value out of the listener,
        // idle runs it, and null comes back for a missing node.
        Object[] value = new Object[1];
        chats().getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return value[0];
    }

    private static DocumentSnapshot doc(String collection, String id) {
        com.google.android.gms.tasks.Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        // Firestore reads finish asynchronously, so this waits on isComplete before getResult,
        // which throws on an unfinished task.
        idle(read::isComplete);
        return read.getResult();
    }

    private static List<DocumentSnapshot> docs(String collection) {
        com.google.android.gms.tasks.Task<com.google.firebase.firestore.QuerySnapshot> read = FirebaseFirestore.getInstance().collection(collection).get();
        idle(read::isComplete);
        return read.getResult().getDocuments();
    }

    private static TellingDatabase db() {
        return TellingDatabase.Provider.getDatabase(UserPath.app());
    }

    /** The main screen, its drawer, the section "Friends" and one of its tabs (0 Messages, 1 Friends, 2 Request). */
    private static DashboardActivity friendsSection(int tab) {
        // Opens the drawer through arrowView, picks Friends and selects the tab. settle lets the
        // pager's scroll finish so onScreen sees the chosen page rather than the previous one.
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText("Friends");
        FriendChatFragment section = (FriendChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertNotNull(section);
        tap(section.binding.tablayout.getTabAt(tab));
        settle();
        return activity;
    }

    /** The chat with the friend, opened from the Friends tab by the row's "Message" button. */
    private ChatActivity chat() {
        DashboardActivity activity = friendsSection(1);
        tapText("Message");
        ChatActivity chat = UserPath.next(activity, ChatActivity.class);
        // Returns only once chat.serviceBound is true, the point from which the tests send or
        // receive messages.
        UserPath.idle(() -> chat.serviceBound);
        return chat;
    }

    /** Lets a second of frames pass, each drawn as the display would, so the pager's scroll ends. */
    private static void settle() {
        // Twenty steps of 50 ms make one second. Every window is drawn at each step so animations
        // and scrolling advance as on a device; the 1080×1920 bitmap is only a draw target.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1080, 1920, android.graphics.Bitmap.Config.ARGB_8888));
        for (int i = 0; i < 20; i++) {
            org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : UserPath.windows()) root.draw(canvas);
        }
    }

    /** Whether a window shows the text in its visible part (not on a pager page scrolled away). */
    private static boolean onScreen(String text) {
        for (View root : UserPath.windows()) {
            if (onScreen(root, text)) return true;
        }
        return false;
    }

    private static boolean onScreen(View view, String text) {
        // A view counts only if it is shown and has some part inside the window. A page the pager
        // has scrolled away fails getGlobalVisibleRect, so it is skipped together with all its
        // children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) return false;
        // contentEquals compares against any CharSequence, so styled text matches on its
        // characters alone.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (onScreen(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** Taps the confirming button of the dialog on top. */
    private static void confirm() {
        List<View> windows = UserPath.windows();
        // The last window is taken to be the top dialog, and its positive_button is tapped.
        tap(windows.get(windows.size() - 1).findViewById(R.id.positive_button));
    }

    @Test
    public void requestAcceptedFromTheRequestTabMakesUsFriends() {
        requestFromFriend();
        DashboardActivity activity = friendsSection(2);
        screenshot(activity.binding.arrowView, "friends-request-tab");
        // shownTexts() is the failure message: it lists what was on screen when the name is
        // missing.
        assertTrue(shownTexts(), onScreen("Friend One"));

        tapText("Accept");

        // After Accept the row leaves the Request tab and no mediaDao row remains for the friend.
        // Exactly one Friends document exists, with chatUID equal to chatId(), and req1 is checked
        // only after two seconds of main-looper time.
        assertFalse(onScreen("Friend One"));
        assertNull(db().mediaDao().findById(friend.getId()));
        List<DocumentSnapshot> friends = docs("Friends");
        assertEquals(1, friends.size());
        assertEquals(chatId(), friends.get(0).toObject(Friends.class).getChatUID());
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(doc("FriendRequest", "req1").exists());
        // Switching the same section to its Friends tab (index 1) must now list the new friend.
        FriendChatFragment section = (FriendChatFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        tap(section.binding.tablayout.getTabAt(1));
        settle();
        assertTrue(shownTexts(), onScreen("Friend One"));
    }

    @Test
    public void requestRejectedFromTheRequestTabLeavesNoFriendship() {
        requestFromFriend();
        friendsSection(2);

        tapText("Reject");

        assertFalse(onScreen("Friend One"));
        assertNull(db().mediaDao().findById(friend.getId()));
        // Unlike accept, reject keeps req1, marks it rejected and creates no Friends document.
        assertTrue(doc("FriendRequest", "req1").toObject(FriendRequest.class).isReject());
        assertEquals(0, docs("Friends").size());
    }

    @Test
    public void friendsTabListsTheFriendAndUnfriendRemovesThem() {
        friendship();
        DashboardActivity activity = friendsSection(1);
        screenshot(activity.binding.arrowView, "friends-friends-tab");
        assertTrue(shownTexts(), onScreen("Friend One"));
        assertTrue(onScreen("27M, Chile"));

        tapText("Unfriend");
        // Unfriend opens a confirming dialog. Afterwards the row is gone, no reactionDao user row
        // remains, and the Friends document is kept with its rm flag set.
        confirm();

        assertFalse(onScreen("Friend One"));
        assertNull(db().reactionDao().findUserById(friend.getId()));
        assertTrue(doc("Friends", "fr1").toObject(Friends.class).isRm());
    }

    @Test
    public void conversationsTabShowsTheLastMessageAndOpensItsChat() {
        friendship();
        // The dashboard is opened before the partner writes. Friends then opens on its Messages
        // tab (index 0), so no tab is tapped before the last message is checked.
        DashboardActivity activity = UserPath.dashboard();
        partnerWrites("m1", "hello there");
        tap(activity.binding.arrowView);
        tapText("Friends");
        screenshot(activity.binding.arrowView, "friends-messages-tab");
        assertTrue(shownTexts(), onScreen("hello there"));

        tapText("Friend One");

        UserPath.next(activity, ChatActivity.class);
        assertTrue(onScreen("hello there"));
        // Once the chat is open, Room counts no rows for this chat id.
        assertEquals(0, db().userDao().countByChatId(chatId()));
    }

    @Test
    public void sentMessageIsShownAndWrittenToTheChatDatabase() {
        friendship();
        ChatActivity chat = chat();

        // The text is typed with surrounding spaces. The screen must show "good morning", and
        // exactly one message under Chats/<chatId> must contain it.
        UserPath.type(chat.binding.messageInput.getInputEditText(), "  good morning  ");
        tap(chat.binding.messageInput.getButton());

        screenshot(chat.binding.messageInput, "chat-sent");
        assertTrue(onScreen("good morning"));
        Map<?, ?> sent = (Map<?, ?>) remote("Chats/" + chatId());
        assertEquals(1, sent.size());
        assertTrue(sent.values().iterator().next().toString(), sent.values().iterator().next().toString().contains("good morning"));
    }

    @Test
    public void partnerMessageArrivesInTheOpenChat() {
        friendship();
        ChatActivity chat = chat();

        partnerWrites("m2", "are you there?");

        // A message written remotely while the chat is open must appear without any tap, and Room
        // must count no rows for the chat afterwards.
        assertTrue(shownTexts(), onScreen("are you there?"));
        assertEquals(0, db().userDao().countByChatId(chatId()));
    }

    /** The input's attachment button (the image button left of the field). */
    private static View attachButton(ChatActivity chat) {
        // The input's first child is its button row. The attachment button is the ImageButton
        // there that is not the send button; if none exists, the helper throws.
        android.view.ViewGroup row = (android.view.ViewGroup) chat.binding.messageInput.getChildAt(0);
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof android.widget.ImageButton && row.getChildAt(i) != chat.binding.messageInput.getButton()) return row.getChildAt(i);
        }
        throw new AssertionError("no attachment button");
    }

    /** Chat messages of a type, as the chat database holds them. */
    private String sentOfType(String type) {
        // Each stored message is matched on its string form, so a type name or any field value
        // such as a URL can be searched. A missing chat node gives an empty string.
        Map<?, ?> sent = (Map<?, ?>) remote("Chats/" + chatId());
        StringBuilder found = new StringBuilder();
        if (sent != null) {
            for (Object message : sent.values()) if (message.toString().contains(type)) found.append(message);
        }
        return found.toString();
    }

    @Test
    public void pickedImageIsSentAsAnImageMessage() throws Exception {
        friendship();
        ChatActivity chat = chat();
        // A 64×48 JPEG written to the chat's cache directory is the file returned as the gallery
        // result.
        java.io.File photo = new java.io.File(chat.getCacheDir(), "photo.jpg");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(64, 48, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }

        tap(attachButton(chat));
        tapText("Gallery");
        // Gallery starts an activity for a result. The test answers that same intent with
        // RESULT_OK and the file URI, then waits until an IMAGE message is stored remotely.
        org.robolectric.Shadows.shadowOf(chat).receiveResult(org.robolectric.Shadows.shadowOf(chat).peekNextStartedActivityForResult().intent,
                android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.fromFile(photo)));
        UserPath.idle(() -> !sentOfType("IMAGE").isEmpty());

        screenshot(chat.binding.messageInput, "chat-image");
        assertFalse(sentOfType("IMAGE"), sentOfType("IMAGE").isEmpty());
        // The stored copy is marked uploaded, so reopening the chat does not upload it again.
        assertTrue(db().userDao().getAllByChatId(chatId()).isEmpty());
    }

    @Test
    public void gifPickedFromTheGiphySheetIsSent() {
        friendship();
        ChatActivity chat = chat();

        tap(attachButton(chat));
        screenshot(UserPath.windows().get(UserPath.windows().size() - 1), "chat-attach-sheet");
        tapText("GIF");
        // The GIF entry opens the picker under the tag giphy_dialog. Selecting a Media whose
        // downsized-small image carries the URL sends it, and the stored message with that URL
        // must be of type STICKER.
        com.giphy.sdk.ui.views.GiphyDialogFragment giphy = (com.giphy.sdk.ui.views.GiphyDialogFragment) chat.getSupportFragmentManager().findFragmentByTag("giphy_dialog");
        assertNotNull("the GIF picker did not open", giphy);
        com.giphy.sdk.core.models.Images images = new com.giphy.sdk.core.models.Images();
        images.setDownsizedSmall(new com.giphy.sdk.core.models.Image());
        images.getDownsizedSmall().setGifUrl("https://media.example/wave.gif");
        giphy.select(new com.giphy.sdk.core.models.Media("g1", images));
        idle();

        assertTrue(sentOfType("https://media.example/wave.gif"), sentOfType("https://media.example/wave.gif").contains("STICKER"));
    }

    @Test
    public void menuDeletesTheChat() {
        friendship();
        ChatActivity chat = chat();
        partnerWrites("m3", "delete me");
        assertTrue(onScreen("delete me"));

        tapText("Menu");
        screenshot(UserPath.windows().get(UserPath.windows().size() - 1), "chat-menu");
        tapText("Delete Chat");
        // Delete Chat shows a confirmation once settled. After confirming, the message is gone
        // from screen, Room holds no failed messages for the chat, and the Friends document
        // records a delete time under my id.
        settle();
        confirm();

        assertFalse(onScreen("delete me"));
        assertEquals(0, db().userDao().getFailedByChatId(chatId()).size());
        assertNotNull(doc("Friends", "fr1").toObject(Friends.class).getDeleteTime().get(me.getId()));
    }
}
