/*
 * Robolectric tests that drive the dashboard drawer by touch and then check what each action left
 * behind: screen texts, started intents, rows in the app database, Firestore documents and
 * SharedPreferences. Each case starts on a fresh device with Ann signed in and MainThreadExecutor
 * installed, and tearDown undoes both. Most cases reach their screen through section(), which
 * opens the drawer and taps an entry. They then read the shown fragment through current(), which
 * first lets pending work run. tearDown also clears AppCompat's static night mode and delegate
 * list, because one case changes the mode process-wide.
 */
package app.confession.ui;

import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.next;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.shows;
import static in.telling.ly.UserPath.showsOn;
import static in.telling.ly.UserPath.shownTexts;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.RemoteMessage;

import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.BlockUserListActivity;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.module.ui.splash.SplashActivity;
import in.telling.ly.service.TellingGeneralService;
import in.telling.ly.service.TellingMessagingService;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The drawer's notifications, settings, help and share sections, the profile editor and the guidelines, by touch. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {
    /**
     * The user signed in by setUp; its id keys the Users document and the friendship details that
     * the profile case reads back.
     */
    private User me;

    @Before
    public void setUp() {
        UserPath.freshDevice();
        MainThreadExecutor.install();
        me = UserPath.signedIn("ann", "Ann");
    }

    @After
    public void tearDown() {
        // Back to the mode the app sets on start (day), and the screens this case left open out of
        // AppCompat's list, so that no later mode change recreates them.
        org.robolectric.util.ReflectionHelpers.setStaticField(AppCompatDelegate.class, "sDefaultNightMode", AppCompatDelegate.MODE_NIGHT_NO);
        org.robolectric.util.ReflectionHelpers.<java.util.Collection<?>>getStaticField(AppCompatDelegate.class, "sActivityDelegates").clear();
        UserPath.closeRoom();
        MainThreadExecutor.uninstall();
    }

    /**
     * Opens the drawer with the arrow, taps the entry with this text, then gives the main looper
     * one second so the new section's fragment and its loading can run; callers get the fragment
     * from current().
     */
    private static DashboardActivity section(String name) {
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText(name);
        idleFor(1);
        return activity;
    }

    /**
     * Moves the main looper's clock forward by whole seconds, running every task that falls due in
     * that time.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** A push as FCM hands it to the app: a reaction on the confession C_1. */
    private static void push(String title) {
        // The data payload is built as FCM delivers it; the title under "t" is the text the
        // notification cases later look for on screen.
        Map<String, String> data = new HashMap<>();
        data.put("f", "#CONFESSION");
        data.put("uid", "friend1");
        data.put("i", "C_1");
        data.put("t", title);
        data.put("b", "Someone reacted to your confession");
        // The service is built and created through Robolectric so it has a context; the idle
        // afterwards lets the work it posts finish before the test goes on.
        TellingMessagingService service = Robolectric.buildService(TellingMessagingService.class).create().get();
        service.onMessageReceived(new RemoteMessage.Builder("me").setData(data).build());
        idle();
    }

    /** A finger drawn from the view's centre to the left edge of its window. */
    private static void swipeLeft(View view) {
        UserPath.drag(view, 0, UserPath.centre(view)[1], 10);
        // One second lets the swipe's dismissal finish before anything is checked.
        idleFor(1);
    }

    @Test
    public void notificationSwipedAwayComesBackByUndo() {
        // The push comes first, so the notification row exists before the Notifications section
        // loads its list.
        push("New reaction");
        DashboardActivity activity = section("Notifications");
        View screen = activity.getWindow().getDecorView();
        assertTrue(shownTexts(), showsOn(screen, "New reaction"));
        NotificationFragment fragment = (NotificationFragment) current(activity);
        screenshot(screen, "notifications");

        // Row 0 is the only one, the notification pushed above.
        swipeLeft(fragment.binding.recyclerView.getChildAt(0));
        assertFalse(showsOn(screen, "New reaction"));
        // Counting the table, not the list, shows that the swipe deletes the stored row at once;
        // UNDO must then put both the row and the text back.
        assertEquals(0, rows());
        tapText("UNDO");
        idleFor(1);
        assertTrue(shownTexts(), showsOn(screen, "New reaction"));
        assertEquals(1, rows());
    }

    @Test
    public void pushIsStillListedAfterTheAppStartsAgain() {
        // The push is stored before the app starts again, so the list must come from what was kept
        // and not from a live message.
        push("Liked by a friend");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Five seconds let the splash screen's timed steps run before the dashboard it starts is
        // taken.
        idleFor(5);
        // Registers the service's binder with the shadow application, so a bindService call for
        // TellingGeneralService connects to it.
        bindService();
        DashboardActivity activity = next(splash, DashboardActivity.class);
        tap(activity.binding.arrowView);
        tapText("Notifications");
        assertTrue(shownTexts(), showsOn(activity.getWindow().getDecorView(), "Liked by a friend"));
    }

    @Test
    public void editedProfileIsSavedToTheAccountAndShownToFriends() {
        // Writes a friendship fr1 between friend1 and Ann whose details map Ann's id to her user
        // as Gson JSON; after the save, that copy must hold the new country.
        in.telling.ly.model.Friends friendship = new in.telling.ly.model.Friends();
        friendship.setUuids(new java.util.ArrayList<>(java.util.Arrays.asList("friend1", me.getId())));
        friendship.setCreatedAt(System.currentTimeMillis());
        friendship.setDetails(new HashMap<>(Map.of(me.getId(), new com.google.gson.Gson().toJson(me))));
        FirebaseFirestore.getInstance().collection("Friends").document("fr1").set(friendship);
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText("Ann");
        EditProfileFragment fragment = (EditProfileFragment) current(activity);
        // The country list loads after the screen opens, so the test waits until the adapter
        // exists before it touches the country.
        UserPath.idle(() -> fragment.countryAdapter != null);
        assertEquals("Ann", fragment.binding.inputField.getText().toString());
        // Tapping the shown country opens the country sheet with its search field.
        tapText("India");
        idleFor(1);
        screenshot(fragment.binding.getRoot(), "country-sheet");
        android.widget.EditText search = fragment.requireView().findViewById(in.telling.ly.R.id.search_edit);
        // The full count is taken before filtering; after "Portu" is typed and cleared, the list
        // must be back to this count, which proves the clear button resets the filter as well as
        // the text.
        int all = fragment.countryAdapter.getItemCount();
        UserPath.type(search, "Portu");
        idleFor(1);
        tap(fragment.requireView().findViewById(in.telling.ly.R.id.clear_text));
        idleFor(1);
        assertEquals("", search.getText().toString());
        assertEquals(all, fragment.countryAdapter.getItemCount());
        UserPath.type(search, "Portu");
        idleFor(1);
        tapText("Portugal");
        idleFor(1);
        assertTrue(shownTexts(), showsOn(fragment.getView(), "Portugal"));
        // The tap lands on the slider where the age assertion below expects it.
        tap(fragment.binding.slider);
        screenshot(fragment.binding.getRoot(), "edit-profile");
        tapText("Save");

        assertTrue(shownTexts(), shows("Your profile information updated successfully"));
        // Each get is read only after idle(), once the task has finished and getResult has a
        // value.
        Task<DocumentSnapshot> stored = FirebaseFirestore.getInstance().collection("Users").document(me.getId()).get();
        idle();
        Task<DocumentSnapshot> friends = FirebaseFirestore.getInstance().collection("Friends").document("fr1").get();
        idle();
        assertEquals("Portugal", stored.getResult().toObject(User.class).getCountry());
        assertEquals(49, stored.getResult().toObject(User.class).getAge());
        String shared = friends.getResult().toObject(in.telling.ly.model.Friends.class).getDetails().get(me.getId());
        assertEquals("Portugal", new com.google.gson.Gson().fromJson(shared, User.class).getCountry());
        // Besides the Users document and the friend's copy, the locally kept user data must carry
        // the new country too.
        String stored2 = UserPath.app().getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
        assertEquals("Portugal", new com.google.gson.Gson().fromJson(stored2, User.class).getCountry());
    }

    @Test
    public void avatarOfTheProfileOpensTheAvatarPicker() {
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText("Ann");
        EditProfileFragment fragment = (EditProfileFragment) current(activity);
        // The avatar card must start SelectAvatarActivity with EDIT_PROFILE set, so the picker
        // knows it is editing an existing profile.
        tap(fragment.binding.cardTwo);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAvatarActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("EDIT_PROFILE", false));
    }

    @Test
    public void nightModeSwitchStoresTheMode() {
        DashboardActivity activity = section("Settings");
        ProfileSettingsFragment fragment = (ProfileSettingsFragment) current(activity);
        screenshot(fragment.getBinding().getRoot(), "settings");
        tap(fragment.getBinding().firstSwitch);
        // The default of 1 differs from the expected 2, so a missing value fails the check.
        assertEquals(2, UserPath.app().getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1));
        // This changes the default night mode for the whole process, which is why tearDown sets it
        // back.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void blockedUsersOpenFromSettings() {
        DashboardActivity activity = section("Settings");
        tapText("Blocked users");
        BlockUserListActivity blocked = next(activity, BlockUserListActivity.class);
        screenshot(blocked.getWindow().getDecorView(), "blocked-users");
        // The expected text must match exactly, including the exclamation marks and the trailing
        // space.
        assertTrue(shownTexts(), showsOn(blocked.getWindow().getDecorView(), "Your blocked user list is empty!!! "));
    }

    @Test
    public void eachShareOptionSendsTheAppLinkToItsApp() {
        DashboardActivity activity = section("Share");
        screenshot(current(activity).getView(), "share");
        // Each label is paired with the package its intent must target; "More" expects a null
        // package, a share that is not aimed at one app.
        String[][] options = {{"WhatsApp", "com.whatsapp"}, {"Facebook", "com.facebook.katana"}, {"Twitter", "com.twitter.android"},
                {"Snapchat", "com.snapchat.android"}, {"Messenger", "com.facebook.orca"}, {"More", null}};
        for (String[] option : options) {
            tapText(option[0]);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            // The label is the message, so a failure names the option that broke.
            assertEquals(option[0], Intent.ACTION_SEND, intent.getAction());
            assertEquals(option[0], option[1], intent.getPackage());
            assertTrue(intent.getStringExtra(Intent.EXTRA_TEXT).contains("id=in.telling.ly"));
        }
    }

    @Test
    public void helpShowsItsQuestionsAndAnswers() {
        View help = current(section("Help")).getView();
        // The questions are read from the app's data off the main thread.
        UserPath.idle(() -> showsOn(help, "How do I post?"));
        screenshot(help, "help");
        assertTrue(shownTexts(), showsOn(help, "How do I post?"));
        assertTrue(showsOn(help, "Tap the plus button on the home screen, choose a post type, write it, add a tag and publish."));
    }

    /**
     * Idling first lets pending fragment transactions commit, so the lookup returns the fragment
     * just opened and not the previous one.
     */
    private static androidx.fragment.app.Fragment current(DashboardActivity activity) {
        idle();
        return activity.getSupportFragmentManager().findFragmentById(in.telling.ly.R.id.fragment_container);
    }

    private static int rows() {
        // Counts the notification rows straight from the app database and closes the cursor once
        // the count is read.
        android.database.Cursor cursor = TellingDatabase.Provider.getDatabase(UserPath.app()).query("SELECT COUNT(*) FROM notification", null);
        cursor.moveToFirst();
        int n = cursor.getInt(0);
        cursor.close();
        return n;
    }

    private static void bindService() {
        // The service is created and started through Robolectric, and its binder is what a bind
        // will receive.
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        shadowOf(UserPath.app()).setComponentNameAndServiceForBindService(
                new ComponentName(UserPath.app(), TellingGeneralService.class), service.onBind(new Intent()));
    }
}
