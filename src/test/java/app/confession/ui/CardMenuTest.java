package app.confession.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.provider.Settings;
import android.widget.FrameLayout;


import app.confession.ConfessionAdapter2;
import app.comment.BookmarkDao;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Confession;
import in.telling.ly.model.IconMenu;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.MoreConfessionActivity;
import in.telling.ly.service.TellingGeneralService;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Card menu of a confession card (ConfessionAdapter2 + app.confession.ConfessionMenuListener):
 * "Bookmark" adds the Room row and a second tap removes it; "Report" writes REPORT/<C_id>/<userName>
 * through the host BaseActivity. PARKED (tools/feed/pending-test) until the lists compile.
 */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {
    private MoreConfessionActivity activity;
    private ConfessionAdapter2.ConfessionViewHolder holder;

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        MainThreadExecutor.install();
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@users.example", "secret1");
        ShadowLooper.idleMainLooper();
        RuntimeEnvironment.getApplication().getSharedPreferences("_PREFERENCE", 0).edit()
                .putString("_userData", "{\"id\":\"u1\",\"name\":\"Ann\",\"userName\":\"ann\"}").commit();
        // The signed-in activity binds TellingGeneralService; a real device delivers its name and binder.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(RuntimeEnvironment.getApplication(), TellingGeneralService.class), service.onBind(new Intent()));
        activity = Robolectric.buildActivity(MoreConfessionActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MoreConfessionActivity.class)).setup().get();
        Confession confession = new Confession();
        confession.setId("c1");
        confession.setTitle("a title");
        confession.setCreatorAvatar("avatar1.png");
        ArrayList<Confession> list = new ArrayList<>();
        list.add(confession);
        ConfessionAdapter2 adapter = new ConfessionAdapter2(activity, list, activity.fragment);
        holder = (ConfessionAdapter2.ConfessionViewHolder) adapter.onCreateViewHolder(new FrameLayout(activity), 0);
        adapter.onBindViewHolder(holder, 0);
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
    }

    @Test
    public void bookmarkAddsThenRemovesTheRoomRow() {
        BookmarkDao dao = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao();

        holder.menuListener.onItemClick(0, new IconMenu(R.drawable.ic_bookmark_unset, "Bookmark"));
        assertNotNull(dao.findByRefId("c1"));
        assertEquals("Confession", dao.findByRefId("c1").getType());

        holder.menuListener.onItemClick(0, new IconMenu(R.drawable.ic_bookmark_set, "Unset Bookmark"));
        assertNull(dao.findByRefId("c1"));
    }

    @Test
    public void reportWritesTheReportNode() {
        holder.menuListener.onItemClick(2, new IconMenu(R.drawable.ic_report_post, "Report"));
        ShadowLooper.idleMainLooper();

        final Object[] value = new Object[1];
        FirebaseDatabase.getInstance("https://demo-prod-report.example/").getReference("REPORT/C_c1/ann")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
                    @Override public void onCancelled(DatabaseError error) { }
                });
        ShadowLooper.idleMainLooper();
        assertNotNull(value[0]);
    }
}
