/*
 * Drives the detail screens through taps and typing the way a user would, then checks both what
 * the screen shows and what reached the backend. setUp signs in a fresh user and stores a second
 * user, u2, in Firestore to act as the commenter who gets blocked. Each scenario seeds a post
 * (and, where needed, a comment or block record), opens it with the Intent a home card builds,
 * opens the comment area, acts, and finally reads the Realtime Database or Firestore to confirm
 * the result. The main-thread executor is installed before every test and removed with the Room
 * database afterwards, and the `me` and `home` fields carry the signed-in user and dashboard
 * between helpers.
 */
package in.telling.ly.module.ui.detail;

import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.shows;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static in.telling.ly.UserPath.type;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcelable;
import android.view.View;


import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;

import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.Story;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.CommunityGuideLineActivity;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.view.MessageInput;

import java.time.Duration;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The detail screens a card opens (confession, story, feeling, question): comments posted and
 * refused, own comment deleted, a commenter blocked and unblocked, a friend request; all by touch.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    // The screens' and the service's placeholder hosts of the comment and block databases (fb.xml).
    private static final String COMMENTS = "https://demo-prod-comment.example/";
    /**
     * Posted comments are read back from this host, while seeded and deleted comments use
     * COMMENTS.
     */
    private static final String SERVICE_COMMENTS = "https://comment-db.example/";
    /**
     * Block records live here, keyed by the blocker's id, an underscore and the blocked user's id.
     */
    private static final String BLOCKS = "https://demo-prod-block-user.example/";

    /**
     * The signed-in reader; its id is compared with the stored comment's fid and the friend
     * request's sender.
     */
    private User me;
    /**
     * Set anew by each openCard; the detail screen is started from it.
     */
    private DashboardActivity home;

    @Before
    public void setUp() {
        // Installed first so everything the setup below posts runs on the main thread; tearDown
        // uninstalls it.
        MainThreadExecutor.install();
        UserPath.freshDevice();
        // Signed in as me1 after freshDevice, so every test starts from the same empty device with
        // this user.
        me = UserPath.signedIn("me1", "Me");
        // u2 plays the other user: the author of seeded comments that get blocked, stored under
        // the display name Pest that the block record later holds.
        Map<String, Object> pest = new HashMap<>();
        pest.put("id", "u2");
        pest.put("name", "Pest");
        pest.put("avatar", "P_1.png");
        pest.put("devices", Arrays.asList("dev2"));
        FirebaseFirestore.getInstance().collection("Users").document("u2").set(pest);
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
        UserPath.closeRoom();
    }

    /** A post in the collection by this creator, open to friend requests, not adult. */
    private static void post(String collection, String id, String creator) {
        // The post document is stored with short keys, and its id is not among the fields, so
        // openCard sets it on the model by hand.
        Map<String, Object> doc = new HashMap<>();
        doc.put("t", "Title of " + id);
        doc.put("b", "Text of " + id);
        doc.put("ci", creator);
        doc.put("cn", "Author");
        doc.put("afe", true);
        doc.put("adt", false);
        doc.put("cc", "India");
        doc.put("age", 31);
        doc.put("cg", "M");
        doc.put("ca", "F_1.png");
        doc.put("tag", Arrays.asList("LOVE"));
        doc.put("ct", new Timestamp(1_700_000_000L, 0));
        doc.put("ut", new Timestamp(1_700_000_000L, 0));
        FirebaseFirestore.getInstance().collection(collection).document(id).set(doc);
        // Idles so the write lands before a screen reads it.
        idle();
    }

    /**
     * Reads the stored document and maps it to the model class, idling until the get completes
     * before taking its result.
     */
    private static <T> T model(String collection, String id, Class<T> type) {
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection(collection).document(id).get();
        idle(read::isComplete);
        return read.getResult().toObject(type);
    }

    /** The Intent the home card's click builds (HomeConfessionFragment, HomeConfessionFragment2, FeelingFragment, DiscussionFragment). */
    private Activity openCard(String collection, String id) {
        home = UserPath.dashboard();
        Intent intent;
        Class<? extends Activity> screen;
        // Confessions and Stories open their own screens with _KEY and _MODEL extras; any other
        // collection opens CommentDetailActivity, tagged as a feeling only for Feelings and as a
        // discussion otherwise.
        switch (collection) {
            case "Confessions": {
                Confession model = model(collection, id, Confession.class);
                // The document's id is not one of its fields, so it is copied onto the model
                // before it is parceled.
                model.setId(id);
                intent = new Intent(home, ConfessionDetailActivity.class).putExtra("_KEY", id).putExtra("_MODEL", (Parcelable) model);
                screen = ConfessionDetailActivity.class;
                break;
            }
            case "Stories": {
                Story model = model(collection, id, Story.class);
                model.setId(id);
                intent = new Intent(home, StoryDetailActivity.class).putExtra("_KEY", id).putExtra("_MODEL", (Parcelable) model);
                screen = StoryDetailActivity.class;
                break;
            }
            default: {
                boolean feeling = collection.equals("Feelings");
                Parcelable model;
                if (feeling) {
                    Feeling f = model(collection, id, Feeling.class);
                    f.setId(id);
                    model = f;
                } else {
                    Discussion d = model(collection, id, Discussion.class);
                    d.setId(id);
                    model = d;
                }
                intent = new Intent(home, CommentDetailActivity.class)
                        .putExtra("COMMENT_DETAIL_TYPE", feeling ? "#COMMENT_FEELING" : "#COMMENT_DISCUSSION")
                        .putExtra("DETAIL_REF_KEY", id).putExtra("DETAIL_MODEL_KEY", model);
                screen = CommentDetailActivity.class;
            }
        }
        home.startActivity(intent);
        // Takes the screen that startActivity launched from home, requiring it to be of the
        // expected class.
        Activity detail = UserPath.next(home, screen);
        // Idles with a condition that never holds, rather than stopping at one event, so the
        // screen's asynchronous loads have the idling run to finish.
        idle(() -> false);
        return detail;
    }

    private static MessageInput input(Activity screen) {
        // The screen's MessageInput, whose text field and send button send() uses and whose
        // visibility the blocked-reader test checks.
        return screen.findViewById(in.telling.ly.R.id.input);
    }

    /** Opens the comment sheet where the screen has one (confession, story): the "Write a comment" bar. */
    private static void openComments(Activity screen) {
        // CommentDetailActivity shows its comment field directly, so only the other screens need
        // the bar tapped.
        if (!(screen instanceof CommentDetailActivity)) {
            tapText("Write a comment");
        }
    }

    /** Taps an entry of a popup menu; the menu's list handles the tap once the pressed state has shown. */
    private static void tapMenuItem(String text) {
        tapText(text);
        // Waits until the entry's text is gone, so the menu has handled the tap and closed before
        // the next step.
        idle(() -> !shows(text));
    }

    /** The confirm dialog names its action; its positive button is tapped. */
    private static void confirm(String action) {
        // Checks that the dialog shows the action's name before tapping, so the wrong dialog fails
        // here.
        assertTrue(shows(action));
        Dialog dialog = ShadowDialog.getLatestDialog();
        screenshot(dialog.getWindow().getDecorView(), "dialog-" + action);
        // Tapping the positive button is what carries out the delete or unblock; without it
        // nothing changes.
        tap(dialog.findViewById(in.telling.ly.R.id.positive_button));
    }

    private static void send(Activity screen, String text) {
        MessageInput input = input(screen);
        // Typed, then sent with a tap, then idled so the send and any refusal have run before the
        // caller checks.
        type(input.messageInput, text);
        tap(input.sendButton);
        idle(() -> false);
    }

    private static Object read(String url, String path) {
        // One-element arrays let the anonymous listener store its result, since it can only
        // capture effectively final locals.
        Object[] value = new Object[1];
        boolean[] done = new boolean[1];
        FirebaseDatabase.getInstance(url).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            // A missing path gives a null value, which the callers use to assert that nothing was
            // stored.
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); done[0] = true; }
            // A cancelled read still ends the wait, leaving the value null.
            @Override public void onCancelled(DatabaseError error) { done[0] = true; }
        });
        // Idles until either callback has run, so the returned value is final.
        idle(() -> done[0]);
        return value[0];
    }

    /** Seeded comments were sent a month ago, on this day of the month. */
    private static final Calendar SENT = Calendar.getInstance();
    static {
        // One month back, so the seeded comment falls on a day other than today and its full date
        // is shown.
        SENT.add(Calendar.MONTH, -1);
    }

    private static void seedComment(String path, String uuid, String from, String postCreator, String text) {
        // The display name follows the author: Pest for u2, Me for anyone else, matching the users
        // set up in setUp.
        Map<String, Object> c = new HashMap<>();
        c.put("uuid", uuid);
        c.put("fid", from);
        c.put("n", from.equals("u2") ? "Pest" : "Me");
        c.put("m", text);
        c.put("t", "TEXT");
        c.put("pid", postCreator);
        c.put("s", SENT.getTimeInMillis());
        // Written under the screens' comment host at the given path and uuid, so the screen finds
        // it when it loads comments.
        FirebaseDatabase.getInstance(COMMENTS).getReference(path + "/" + uuid).setValue(c);
        idle();
    }

    /** Posts a clean comment by typing and tapping send; it shows and reaches the backend. */
    private void commentIsPosted(String collection, String id, String remote) {
        post(collection, id, "author1");
        Activity screen = openCard(collection, id);
        screenshot(screen.getWindow().getDecorView(), "detail-" + collection);
        assertTrue(shows("Title of " + id));
        openComments(screen);
        screenshot(screen.getWindow().getDecorView(), "comments-" + collection);

        // Padded with spaces; the asserts below expect the shown and stored text trimmed to "what
        // a story".
        send(screen, "  what a story  ");

        assertTrue(shows("what a story"));
        screenshot(screen.getWindow().getDecorView(), "commented-" + collection);
        // The service stores the post's comments under remote/id on its own host, keyed by
        // comment.
        Map<?, ?> stored = (Map<?, ?>) read(SERVICE_COMMENTS, remote + "/" + id);
        assertNotNull(remote + " got nothing", stored);
        // Takes the first stored comment; a single posted comment is expected under the post.
        Map<?, ?> comment = (Map<?, ?>) stored.values().iterator().next();
        assertEquals("what a story", comment.get("m"));
        // fid holds the sender's id, which must be the signed-in reader's.
        assertEquals(me.getId(), comment.get("fid"));
    }

    @Test
    public void confessionCommentIsPosted() {
        commentIsPosted("Confessions", "c1", "ConfessionComments");
    }

    @Test
    public void storyCommentIsPosted() {
        commentIsPosted("Stories", "s1", "StoryComments");
    }

    /** A story's read time counts its words at 275 a minute: 600 words read in 2 minutes. */
    @Test
    public void storyReadTimeCountsWords() {
        post("Stories", "s5", "author1");
        // Replaces the body with 600 copies of "word" joined by spaces; 600 / 275 is about 2.18,
        // which the screen shows as 2.
        FirebaseFirestore.getInstance().collection("Stories").document("s5")
                .update("b", String.join(" ", Collections.nCopies(600, "word")));
        idle();
        openCard("Stories", "s5");
        assertTrue(shows("2 Min Read"));
    }

    @Test
    public void feelingCommentIsPosted() {
        commentIsPosted("Feelings", "f1", "FeelingComments");
    }

    @Test
    public void questionCommentIsPosted() {
        commentIsPosted("Discussions", "d1", "DiscussionComments");
    }

    /** A comment full of listed bad words stays in the field, with the words named; nothing is posted. */
    private Activity badCommentIsRefused(String collection, String id, String remote) {
        post(collection, id, "author1");
        Activity screen = openCard(collection, id);
        openComments(screen);

        // Three words that the assert below expects to be found and named.
        send(screen, "you idiot bastard moron");

        String shown = UserPath.shownTexts();
        // The pattern lets the three found words appear in any order, so the test does not depend
        // on the order the check reports them in.
        assertTrue(shown, shown.matches(".*Found Words : (idiot|bastard|moron), (idiot|bastard|moron), (idiot|bastard|moron) .*"));
        // The refused text stays in the field unchanged, so the reader can edit it.
        assertEquals("you idiot bastard moron", input(screen).messageInput.getText().toString());
        // Nothing exists under the post on the service host, so no comment was posted.
        assertNull(read(SERVICE_COMMENTS, remote + "/" + id));
        return screen;
    }

    /** The refusal links to the community guidelines, which open and close. */
    @Test
    public void confessionRefusesBadWords() {
        Activity screen = badCommentIsRefused("Confessions", "c1", "ConfessionComments");
        tapText("Community Guidelines");
        CommunityGuideLineActivity guidelines = UserPath.next(screen, CommunityGuideLineActivity.class);
        // Advances the main looper's clock by a second so delayed work posted by the guidelines
        // screen runs before the screenshot.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(guidelines.getWindow().getDecorView(), "guidelines");
        assertTrue(UserPath.shownTexts(), shows("Be kind"));
        tap(guidelines.binding.closeButton);
        // The close button finishes the guidelines screen.
        assertTrue(guidelines.isFinishing());
    }

    @Test
    public void storyRefusesBadWords() {
        badCommentIsRefused("Stories", "s1", "StoryComments");
    }

    @Test
    public void feelingRefusesBadWords() {
        badCommentIsRefused("Feelings", "f1", "FeelingComments");
    }

    /** The reader deletes their own comment from its menu, after confirming. */
    private void ownCommentIsDeleted(String collection, String id, String comments) {
        post(collection, id, "author1");
        // The comment is by the signed-in reader on a post by author1, so the menu offers deletion
        // of one's own comment.
        seedComment(comments + "/" + id, "k1", me.getId(), "author1", "regret this");
        Activity screen = openCard(collection, id);
        openComments(screen);
        assertTrue(shows("regret this"));
        // Sent on another day, it shows its date and not only its time.
        assertTrue(shows(app.content.CommonUtils.INSTANCE.getDayMonthYearFormat().format(SENT.getTime())));

        // Opens the comment's own menu, whose entries are tapped with tapMenuItem.
        tapText("Menu");
        // The last window in the list is the popup menu just opened.
        screenshot(UserPath.windows().get(UserPath.windows().size() - 1), "comment-menu");
        tapMenuItem("Delete Comment");
        confirm("Delete");

        // CommentDetailActivity lists its comments in mention_hint_recycler, the other screens in
        // comment_recycler_view.
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(
                screen instanceof CommentDetailActivity ? in.telling.ly.R.id.mention_hint_recycler : in.telling.ly.R.id.comment_recycler_view);
        assertEquals(0, list.getAdapter().getItemCount());
        // The comment is gone from the screens' comment host...
        assertNull(read(COMMENTS, comments + "/" + id + "/k1"));
        // ...and a copy now exists on the deleted-comments host under the post id and comment
        // uuid.
        assertNotNull(read("https://delete-comments-db.example/", id + "/k1"));
    }

    @Test
    public void ownCommentIsDeletedOnConfession() {
        ownCommentIsDeleted("Confessions", "c1", "ConfessionComments");
    }

    @Test
    public void ownCommentIsDeletedOnStory() {
        ownCommentIsDeleted("Stories", "s1", "StoryComments");
    }

    @Test
    public void ownCommentIsDeletedOnFeeling() {
        ownCommentIsDeleted("Feelings", "f1", "FeelingComments");
    }

    /** The creator blocks a commenter from the comment's menu, then unblocks them the same way. */
    private void blockAndUnblock(String collection, String id, String comments) {
        // The signed-in reader is the post's creator here, so the comment menu offers blocking its
        // author.
        post(collection, id, me.getId());
        // The comment is by u2 on a post by the reader, so u2 is the one to block.
        seedComment(comments + "/" + id, "k1", "u2", me.getId(), "go away");
        Activity screen = openCard(collection, id);
        openComments(screen);

        tapText("Menu");
        // Blocking goes through without a confirm dialog; unblocking below needs one.
        tapMenuItem("Report & Block");
        screenshot(UserPath.windows().get(UserPath.windows().size() - 1), "blocked-" + collection);

        // Key built as blocker id, underscore, blocked id.
        Map<?, ?> record = (Map<?, ?>) read(BLOCKS, me.getId() + "_u2");
        assertNotNull("no block record", record);
        // The record keeps the blocked user's name, Pest.
        assertEquals("Pest", record.get("bn"));

        tapText("Menu");
        tapMenuItem("Unblock");
        confirm("Unblock");

        // After confirming the unblock, the record is removed from the block host.
        assertNull(read(BLOCKS, me.getId() + "_u2"));
    }

    @Test
    public void blockAndUnblockOnConfession() {
        blockAndUnblock("Confessions", "c1", "ConfessionComments");
    }

    @Test
    public void blockAndUnblockOnStory() {
        blockAndUnblock("Stories", "s1", "StoryComments");
    }

    @Test
    public void blockAndUnblockOnFeeling() {
        blockAndUnblock("Feelings", "f1", "FeelingComments");
    }

    @Test
    public void blockAndUnblockOnQuestion() {
        blockAndUnblock("Discussions", "d1", "DiscussionComments");
    }

    /** A reader the creator blocked sees the blocked notice in place of the comment field. */
    @Test
    public void blockedReaderCannotCommentOnConfession() {
        post("Confessions", "c1", "author1");
        // Key as author1_me, so the post's creator has blocked the reader before the screen opens.
        FirebaseDatabase.getInstance(BLOCKS).getReference("author1_" + me.getId()).setValue(new HashMap<>(Map.of("b", me.getId())));
        idle();
        Activity screen = openCard("Confessions", "c1");
        openComments(screen);

        assertTrue(shows("You can't comment on this post"));
        // The comment field is hidden entirely, not merely disabled.
        assertEquals(View.GONE, input(screen).getVisibility());
    }

    @Test
    public void addFriendFromConfessionSendsTheRequest() {
        post("Confessions", "c1", "author1");
        openCard("Confessions", "c1");

        tapText("Add friend");

        // The Add friend button no longer shows after the request is sent.
        assertFalse(shows("Add friend"));
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("FriendRequest").get();
        idle(query::isComplete);
        // Reads the first stored request and maps it to the model; one request is expected after
        // this single tap.
        FriendRequest request = query.getResult().getDocuments().get(0).toObject(FriendRequest.class);
        // The request's id is the sender's id, and toId is the post's creator.
        assertEquals(me.getId(), request.getId());
        assertEquals("author1", request.getToId());
    }
}
