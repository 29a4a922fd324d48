package app.confession.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.FirebaseApp;
import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import app.content.CommonUtils;
import callbacks.NotificationTouchCallback;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Notification;
import in.telling.ly.model.User;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.service.TellingGeneralService;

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

/** The notification, profile and settings screens on the real Room database and the Firebase stand-in (friends and chat: FriendsChatJobsTest). */
@RunWith(RobolectricTestRunner.class)
public class SocialScreensTest {
    private String me;
    /** Screens a case opened; closed after it so none stays subscribed to the app-wide EventBus. */
    private static final List<org.robolectric.android.controller.ActivityController<?>> opened = new java.util.ArrayList<>();

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        if (FirebaseApp.getApps(app()).isEmpty()) FirebaseApp.initializeApp(app());
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("me@users.example", "secret1");
        idle();
        me = FirebaseAuth.getInstance().getCurrentUser().getUid();
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        for (int i = opened.size() - 1; i >= 0; i--) opened.get(i).pause().stop().destroy();
        opened.clear();
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
        MainThreadExecutor.uninstall();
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

    private static <F extends Fragment> F show(F fragment) {
        org.robolectric.android.controller.ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        opened.add(controller);
        AppCompatActivity host = controller.get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle();
        return fragment;
    }

    private static RecyclerView.ViewHolder firstRow(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(0);
    }

    private static User user(String id) {
        User user = new User(id);
        user.setName("Friend " + id);
        user.setAge(24);
        user.setGender("F");
        user.setCountry("India");
        user.setAvatar("F_1.png");
        return user;
    }

    @Test
    public void swipedNotificationIsRemovedAndUndoPutsItBack() {
        Notification notification = new Notification();
        notification.setI("C_1");
        notification.setF("#CONFESSION");
        notification.setT("New reaction");
        notification.setB("Someone reacted");
        notification.setTt(System.currentTimeMillis());
        db().sessionDao().insert(notification);
        NotificationFragment fragment = show(new NotificationFragment());
        RecyclerView.ViewHolder row = firstRow(fragment.binding.recyclerView);
        assertNotNull(row);

        new NotificationTouchCallback(fragment.adapter).onSwiped(row, ItemTouchHelper.LEFT);
        idle();
        assertEquals(0, fragment.adapter.getItemCount());
        assertEquals(0, count("notification"));

        View undo = fragment.getActivity().getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_action);
        assertEquals("UNDO", ((TextView) undo).getText().toString());
        undo.performClick();
        idle();
        assertEquals(1, count("notification"));
        assertEquals(1, fragment.adapter.getItemCount());
    }

    @Test
    public void savingTheProfileWritesTheNewAgeAndCountry() throws InterruptedException {
        User mine = user(me);
        app().getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(mine)).commit();
        FirebaseFirestore.getInstance().collection("Users").document(me).set(mine);
        in.telling.ly.model.Friends friendship = new in.telling.ly.model.Friends();
        friendship.setUuids(new java.util.ArrayList<>(Arrays.asList("friend1", me)));
        friendship.setCreatedAt(System.currentTimeMillis());
        friendship.setDetails(new HashMap<>(Map.of(me, new Gson().toJson(mine), "friend1", new Gson().toJson(user("friend1")))));
        FirebaseFirestore.getInstance().collection("Friends").document("fr1").set(friendship);
        TellingGeneralService service = Robolectric.buildService(TellingGeneralService.class).create().get();
        shadowOf(app()).setComponentNameAndServiceForBindService(new ComponentName(app(), TellingGeneralService.class), service.onBind(new Intent()));
        org.robolectric.android.controller.ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        opened.add(controller);
        DashboardActivity dashboard = controller.get();
        idle();
        assertTrue(dashboard.serviceBound);

        dashboard.headerName.performClick();
        idle();
        EditProfileFragment edit = (EditProfileFragment) dashboard.getSupportFragmentManager().findFragmentById(in.telling.ly.R.id.fragment_container);
        for (int i = 0; i < 300 && edit.countryAdapter == null; i++) { Thread.sleep(10); idle(); }
        edit.binding.inputField.performClick();
        RecyclerView.ViewHolder row = firstRow(edit.binding.actionBar.recyclerView);
        String country = edit.countries.get(0).getName();
        row.itemView.performClick();
        edit.binding.slider.setPosition((31 - edit.minAge) / (float) edit.ageRange);
        edit.binding.cardTwo.performClick();
        idle();

        User stored = new Gson().fromJson(app().getSharedPreferences("_PREFERENCE", 0).getString("_userData", null), User.class);
        assertEquals(31, stored.getAge());
        assertEquals(country, stored.getCountry());
        com.google.android.gms.tasks.Task<DocumentSnapshot> remote = FirebaseFirestore.getInstance().collection("Users").document(me).get();
        com.google.android.gms.tasks.Task<DocumentSnapshot> friends = FirebaseFirestore.getInstance().collection("Friends").document("fr1").get();
        idle();
        User saved = remote.getResult().toObject(User.class);
        assertEquals(31, saved.getAge());
        assertEquals(country, saved.getCountry());
        User shared = new Gson().fromJson(friends.getResult().toObject(in.telling.ly.model.Friends.class).getDetails().get(me), User.class);
        assertEquals(31, shared.getAge());
        assertEquals(country, shared.getCountry());
    }

    private static int count(String table) {
        android.database.Cursor cursor = db().query("SELECT COUNT(*) FROM " + table, null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    @Test
    public void nightModeSwitchChangesTheStoredMode() {
        ProfileSettingsFragment fragment = show(new ProfileSettingsFragment());
        int before = app().getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1);
        fragment.getBinding().firstSwitch.performClick();
        int after = app().getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1);
        assertEquals(before == 1 ? 2 : 1, after);
        assertEquals(after, androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());
    }
}
