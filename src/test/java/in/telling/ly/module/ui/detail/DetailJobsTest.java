package in.telling.ly.module.ui.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.feed.CommentAdapter;
import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Comment;
import in.telling.ly.model.FriendRequest;
import in.telling.ly.model.IconMenu;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.BlockUserListActivity;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The confession detail jobs (issue 10) on the real Room database and the Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class DetailJobsTest {
    // The screens' and the service's placeholder hosts of the comment and block databases (one tree each per fb.xml).
    private static final String SCREEN_COMMENTS = "https://demo-prod-comment.example/";
    private static final String SERVICE_COMMENTS = "https://comment-db.example/";
    private static final String BLOCKS = "https://demo-prod-block-user.example/";

    private final List<ActivityController<?>> opened = new ArrayList<>();
    private String me;
    private String creator;

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@users.example", "secret1");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        User mine = new User(me);
        mine.setName("Me");
        mine.setUserName("me1");
        mine.setAvatar("M_1.png");
        app().getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(mine)).commit();
        TellingGeneralService service = Robolectric.buildService(TellingGeneralService.class).create().get();
        idle();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), TellingGeneralService.class),
                service.onBind(new Intent(app(), TellingGeneralService.class)));
    }

    @After
    public void tearDown() {
        for (ActivityController<?> controller : opened) controller.pause().stop().destroy();
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
    }

    private static TellingApplication app() {
        return TellingApplication.AppHolder.getInstance();
    }

    private static TellingDatabase db() {
        return TellingDatabase.Provider.getDatabase(app());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private <A extends android.app.Activity> A open(Class<A> type, Intent intent) {
        ActivityController<A> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        idle();
        return controller.get();
    }

    /** Confessions/c1 by this creator, not adult, open to friend requests; later comments name it as the post creator. */
    private void seedConfession(String creator) {
        this.creator = creator;
        Map<String, Object> doc = new HashMap<>();
        doc.put("t", "A secret");
        doc.put("b", "Something I never told anyone");
        doc.put("ci", creator);
        doc.put("cn", "Author");
        doc.put("afe", true);
        doc.put("adt", false);
        doc.put("tag", Arrays.asList("life"));
        doc.put("ct", new Timestamp(1_700_000_000L, 0));
        doc.put("ut", new Timestamp(1_700_000_000L, 0));
        FirebaseFirestore.getInstance().collection("Confessions").document("c1").set(doc);
        idle();
    }

    private Map<String, Object> comment(String uuid, String from, String text, long sendAt) {
        Map<String, Object> c = new HashMap<>();
        c.put("uuid", uuid);
        c.put("fid", from);
        c.put("n", "Name " + from);
        c.put("m", text);
        c.put("t", "TEXT");
        c.put("pid", creator);
        c.put("s", sendAt);
        return c;
    }

    private ConfessionDetailActivity openByKey() {
        return open(ConfessionDetailActivity.class, new Intent(app(), ConfessionDetailActivity.class).putExtra("_KEY", "c1"));
    }

    private static Object read(String url, String path) {
        Object[] value = new Object[1];
        FirebaseDatabase.getInstance(url).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        idle();
        return value[0];
    }

    private static List<String> texts(CommentAdapter adapter) {
        List<String> texts = new ArrayList<>();
        for (Comment c : adapter.comments) texts.add(c.getText());
        return texts;
    }

    /** Taps the row's menu button, then the menu entry with this title. */
    private static void tapMenu(ConfessionDetailActivity activity, int position, String title) {
        RecyclerView list = activity.binding.footerBinding.commentRecyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        CommentAdapter.CommentViewHolder row = (CommentAdapter.CommentViewHolder) list.findViewHolderForAdapterPosition(position);
        row.binding.menuButton.performClick();
        List<?> items = activity.commentAdapter.powerMenu.getItemList();
        for (int i = 0; i < items.size(); i++) {
            if (title.equals(((IconMenu) items.get(i)).getTitle())) {
                ListView menu = activity.commentAdapter.powerMenu.getMenuListView();
                menu.performItemClick(null, i, i);
                idle();
                return;
            }
        }
        throw new AssertionError(title + " not offered");
    }

    private static void confirmDialog() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        idle();
    }

    @Test
    public void openedByKeyLoadsTheConfessionAndItsSeededComments() {
        seedConfession("author1");
        FirebaseDatabase.getInstance(SCREEN_COMMENTS).getReference("ConfessionComments/c1/k1").setValue(comment("k1", "u2", "first", 1000L));
        FirebaseDatabase.getInstance(SCREEN_COMMENTS).getReference("ConfessionComments/c1/k2").setValue(comment("k2", "u3", "second", 2000L));

        ConfessionDetailActivity activity = openByKey();

        assertEquals("A secret", activity.binding.statusText.getText().toString());
        assertEquals(View.GONE, activity.binding.inputSection.getVisibility());
        assertEquals(Arrays.asList("second", "first"), texts(activity.commentAdapter));
        assertEquals(2, db().deleteCommentDao().getComments("c1").size());
    }

    @Test
    public void cleanCommentIsStoredUploadedAndListed() {
        seedConfession("author1");
        ConfessionDetailActivity activity = openByKey();

        assertTrue(activity.onSendMessage("  what a story  ", null, null));

        Comment shown = activity.commentAdapter.comments.get(0);
        assertEquals("what a story", shown.getText());
        assertEquals("what a story", db().deleteCommentDao().findByUuid(shown.getUuid()).getText());
        idle();
        Map<?, ?> remote = (Map<?, ?>) read(SERVICE_COMMENTS, "ConfessionComments/c1/" + shown.getUuid());
        assertEquals("what a story", remote.get("m"));
        assertEquals(me, remote.get("fid"));
    }

    @Test
    public void commentFullOfListedBadWordsIsRefusedWithTheWords() {
        seedConfession("author1");
        ConfessionDetailActivity activity = openByKey();

        assertFalse(activity.onSendMessage("you idiot bastard moron", null, null));
        idle();

        assertEquals(View.VISIBLE, activity.binding.footerBinding.communityLayout.getVisibility());
        assertEquals("Found Words : idiot, bastard, moron", activity.binding.footerBinding.badWords.getText().toString());
        assertEquals(0, activity.commentAdapter.comments.size());
        assertEquals(0, db().deleteCommentDao().getComments("c1").size());
    }

    @Test
    public void deletingOwnCommentRemovesItLocallyAndInTheBackend() {
        seedConfession("author1");
        Map<String, Object> mine = comment("k1", me, "regret this", 1000L);
        FirebaseDatabase.getInstance(SCREEN_COMMENTS).getReference("ConfessionComments/c1/k1").setValue(mine);
        ConfessionDetailActivity activity = openByKey();
        assertEquals(1, activity.commentAdapter.comments.size());

        tapMenu(activity, 0, "Delete Comment");
        confirmDialog();

        assertEquals(0, activity.commentAdapter.comments.size());
        assertNull(db().deleteCommentDao().findByUuid("k1"));
        assertNull(read(SCREEN_COMMENTS, "ConfessionComments/c1/k1"));
        assertNotNull(read("https://delete-comments-db.example/", "c1/k1"));
    }

    @Test
    public void blockWritesTheRecordAndUnblockEmptiesTheBlockedList() {
        seedConfession(me);
        Map<String, Object> user = new HashMap<>();
        user.put("id", "u2");
        user.put("name", "Pest");
        user.put("avatar", "P_1.png");
        user.put("devices", Arrays.asList("dev2"));
        FirebaseFirestore.getInstance().collection("Users").document("u2").set(user);
        FirebaseDatabase.getInstance(SCREEN_COMMENTS).getReference("ConfessionComments/c1/k1").setValue(comment("k1", "u2", "go away", 1000L));
        ConfessionDetailActivity activity = openByKey();

        tapMenu(activity, 0, "Report & Block");

        Map<?, ?> record = (Map<?, ?>) read(BLOCKS, me + "_u2");
        assertEquals("Q_" + me, record.get("q"));
        assertEquals("Pest", record.get("bn"));
        assertNotNull(read(BLOCKS, me + "_dev2"));

        BlockUserListActivity list = open(BlockUserListActivity.class, new Intent(app(), BlockUserListActivity.class));
        assertEquals(1, list.adapter.getItemCount());
        assertEquals(View.VISIBLE, list.binding.list.getVisibility());

        list.onBlockSelected(list.adapter.blockList.get(0));
        confirmDialog();

        assertNull(read(BLOCKS, me + "_u2"));
        assertNull(read(BLOCKS, me + "_dev2"));
        assertEquals(View.GONE, list.binding.list.getVisibility());
        assertEquals(View.VISIBLE, list.binding.emptyContainer.getVisibility());
    }

    @Test
    public void addFriendCreatesTheRequestAndTheSendToRow() {
        seedConfession("author1");
        ConfessionDetailActivity activity = openByKey();
        assertEquals(View.VISIBLE, activity.binding.bottomSection.getVisibility());

        activity.binding.bottomSection.performClick();
        idle();

        assertEquals(View.GONE, activity.binding.bottomSection.getVisibility());
        assertEquals("author1", db().draftDao().findSendTo("author1"));
        com.google.android.gms.tasks.Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("FriendRequest").get();
        idle();
        FriendRequest request = query.getResult().getDocuments().get(0).toObject(FriendRequest.class);
        assertEquals(me, request.getId());
        assertEquals("author1", request.getToId());
    }
}
