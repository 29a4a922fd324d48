/*
 * Drives the app's start and its main-screen shell through UserPath the way a user would, with
 * taps, typing, drags and looper idling. It then checks which screen opened next, what Firestore,
 * the realtime database, Firebase Auth and shared preferences hold, and what the windows show.
 * Each test starts from freshDevice() with a TellingGeneralService registered for binding, and
 * ends by closing Room, so no test sees another's windows, Firebase data or database. Steps shared
 * between tests are kept in private helpers that the tests chain together: filling the sign-in or
 * sign-up form, waiting on a Task, scrolling a list to a row, and pulling up a sheet.
 */
package in.telling.ly;

import static in.telling.ly.UserPath.app;
import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.next;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static in.telling.ly.UserPath.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.recyclerview.widget.RecyclerView;

import app.confession.ui.DashboardFragment;
import app.confession.ui.EditProfileFragment;
import app.confession.ui.InterestFragment;
import app.confession.ui.ProfileSettingsFragment;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.InterestTagActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.post.EditorActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;
import in.telling.ly.service.TellingGeneralService;

import java.time.Duration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The app's start and the main screen's shell, the way a user goes through them. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    @Before
    public void setUp() {
        UserPath.freshDevice();
        // The main screen binds this service for a signed-in account, as on a device.
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        // Robolectric delivers a bindService connection only for a component registered here. The
        // binder from a service created through its lifecycle is therefore registered under the
        // service's component name.
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TellingGeneralService.class), service.onBind(new Intent()));
    }

    @After
    public void tearDown() {
        UserPath.closeRoom();
    }

    private static <T> T await(Task<T> task) {
        // Idles until the task completes. If UserPath.idle gives up after its 500 turns, getResult
        // on the unfinished task throws IllegalStateException and the test fails there.
        idle(task::isComplete);
        return task.getResult();
    }

    private static User profile(String uid) {
        // toObject gives null when Users/{uid} does not exist, so callers that dereference the
        // result fail on a missing profile.
        return await(FirebaseFirestore.getInstance().collection("Users").document(uid).get()).toObject(User.class);
    }

    /** An account "alex_01" / "secret1" with its profile, signed out again. */
    private static void accountSignedOut() {
        UserPath.signedIn("alex_01", "Alex");
        // Clears the locally stored profile that signedIn put under _userData. The Firestore
        // profile and the Auth account with password secret1 stay in place for a later sign-in.
        app().getSharedPreferences("_PREFERENCE", 0).edit().clear().commit();
        FirebaseAuth.getInstance().signOut();
    }

    private static View topWindow() {
        List<View> windows = UserPath.windows();
        // windows() lists roots bottom first, so the last entry is this test's topmost window: a
        // dialog or menu if one is open, otherwise the screen.
        return windows.get(windows.size() - 1);
    }

    private static void signIn(SignInActivity activity, String password) {
        type(activity.binding.userNameEditText, "alex_01");
        type(activity.binding.passwordEditText, password);
        tapText("Sign in");
        // Stops waiting at whichever comes first: the sign-in screen finishing, or another window,
        // such as an error dialog, rising above it.
        idle(() -> activity.isFinishing() || topWindow() != activity.getWindow().getDecorView());
    }

    /** Scrolls the list to the row (as a swipe would) and returns its holder. */
    private static RecyclerView.ViewHolder row(RecyclerView list, int position) {
        // scrollToPosition only requests the scroll. The idle lets the layout pass run so a holder
        // exists at that position, and findViewHolderForAdapterPosition returns null if the row is
        // still not laid out.
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position);
    }

    /** A finger drags the view up to near the top of its window (a sheet is pulled open). */
    private static void swipeUp(View view) {
        // Drags from the view's centre straight up to y = 200, in ten moves 20 ms apart. The
        // one-second clock advance then lets the sheet settle.
        UserPath.drag(view, UserPath.centre(view)[0], 200, 20);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** The sign-up form filled in as a user fills it, then "Create account" tapped. */
    private static SignUpActivity signUp(SignInActivity signIn, String userName) {
        tapText("Create new");
        SignUpActivity activity = next(signIn, SignUpActivity.class);
        // Waits for countryAdapter to be set, because the country pick later reads from
        // countryList.
        idle(() -> activity.countryAdapter != null);
        type(activity.binding.inputField, "Alex");
        type(activity.binding.userNameEditText, userName);
        // Moves the clock 600 ms after the username is typed, then waits until the progress bar is
        // no longer visible, so the work the username started has finished before the form goes
        // on.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle(() -> activity.binding.progressBar.getVisibility() != View.VISIBLE);
        type(activity.binding.inputFieldTwo, "secret1");
        // cardThree is the Female card, which is why sign-up later expects gender "F".
        tap(activity.binding.cardThree);
        tap(activity.binding.checkBox);
        swipeUp(activity.findViewById(R.id.tag_text));
        // Close collapses the pulled-up sheet; it is pulled up again to pick a country.
        tap(activity.binding.actionBar.backButton);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(BottomSheetBehavior.STATE_COLLAPSED, activity.sheetBehavior.getState());
        swipeUp(activity.findViewById(R.id.tag_text));
        // Position 0 is picked, so the first entry of countryList is the country the sign-up test
        // expects in the stored profile.
        View country = row(activity.binding.actionBar.recyclerView, 0).itemView;
        assertEquals(activity.countryList.get(0).getName(), ((TextView) country.findViewById(R.id.country_name)).getText().toString());
        tap(country);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screenshot(activity.binding.getRoot(), "sign-up");
        tapText("Create account");
        // Sign-up ends either with the screen finishing or with an error set on the username
        // field, as happens for a taken name. Waiting stops at whichever comes first.
        idle(() -> activity.isFinishing() || activity.binding.userNameEditText.getError() != null);
        return activity;
    }

    @Test
    public void splashSendsANewInstallToSignIn() {
        // A null intent opens the splash as the launcher would. On a fresh device it must lead to
        // sign-in.
        SignInActivity signIn = UserPath.afterSplash(null, SignInActivity.class);
        screenshot(signIn.binding.getRoot(), "sign-in");
        assertTrue(signIn.binding.skipButton.isShown());
        assertFalse("a fresh sign-in screen shows Retry", signIn.binding.retryButton.isShown() || signIn.binding.errorMessage.isShown());
        assertFalse("a fresh sign-in screen spins", signIn.binding.progress.isShown());
        assertEquals("Username", String.valueOf(signIn.binding.userNameEditText.getHint()));
    }

    @Test
    public void splashSendsAStoredSignedInUserToTheMainScreen() {
        // The account with its locally stored profile is the only difference from the new-install
        // case above, and it makes the splash lead to the main screen.
        UserPath.signedIn("alex_01", "Alex");
        DashboardActivity main = UserPath.afterSplash(null, DashboardActivity.class);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof DashboardFragment);
    }

    @Test
    public void signUpStoresTheProfileAndOpensTheAvatarScreen() {
        SignUpActivity activity = signUp(Robolectric.buildActivity(SignInActivity.class).setup().get(), "alex_02");
        SelectAvatarActivity avatar = next(activity, SelectAvatarActivity.class);
        // GENDER_TAG is "F" because signUp tapped the Female card.
        assertEquals("F", avatar.getIntent().getStringExtra("GENDER_TAG"));
        User profile = profile(FirebaseAuth.getInstance().getCurrentUser().getUid());
        assertEquals("alex_02", profile.getUserName());
        assertEquals("F", profile.getGender());
        assertEquals(activity.countryList.get(0).getName(), profile.getCountry());
    }

    @Test
    public void signUpRefusesATakenUsername() {
        // Writes Users/alex_01 in the user realtime database first, so the name alex_01 is taken.
        // Sign-up must then set the field error, start no screen and leave no Auth user.
        await(FirebaseDatabase.getInstance("https://demo-prod-user.example/").getReference("Users/alex_01").setValue("uid-of-alex"));
        SignUpActivity activity = signUp(Robolectric.buildActivity(SignInActivity.class).setup().get(), "alex_01");
        assertEquals("Choose unique username", String.valueOf(activity.binding.userNameEditText.getError()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void theChosenGenderCardIsMarked() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        tapText("Create new");
        SignUpActivity activity = next(signIn, SignUpActivity.class);
        MaterialCardView male = activity.binding.cardTwo;
        MaterialCardView female = activity.binding.cardThree;
        assertTrue("the form starts with Male chosen, unmarked", marked(male) && !marked(female));
        tap(female);
        assertTrue("Female is not marked after its tap", marked(female) && !marked(male));
        tap(male);
        assertTrue("Male is not marked after its tap", marked(male) && !marked(female));
    }

    /** Whether the card draws a stroke that stands out from its own fill (3:1 at least). */
    private static boolean marked(MaterialCardView card) {
        // Colours are taken for the card's current drawable state, falling back to the card's
        // stroke colour and to 0. calculateContrast throws IllegalArgumentException for a
        // translucent fill, so such a card fails the test instead of counting as unmarked.
        int stroke = card.getStrokeColorStateList().getColorForState(card.getDrawableState(), card.getStrokeColor());
        int fill = card.getCardBackgroundColor().getColorForState(card.getDrawableState(), 0);
        // Needs a visible stroke width and a contrast ratio of at least 3. For example, white on
        // black gives 21 and counts as marked, while a stroke the same colour as its fill gives 1
        // and does not.
        return card.getStrokeWidth() > 0 && ColorUtils.calculateContrast(stroke, fill) >= 3;
    }

    @Test
    public void signInWithAWrongPasswordShowsTheErrorAndStaysOnSignIn() {
        accountSignedOut();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn(activity, "wrong12");
        View dialog = topWindow();
        screenshot(dialog, "alert-dialog");
        // The dialog must show the sign-in error text and be closed with "Okay". The screen then
        // stays on sign-in with no user.
        assertTrue(UserPath.showsOn(dialog, "The password is invalid or the user does not have a password."));
        assertFalse("the dialog shows fixed labels", UserPath.showsOn(dialog, "Cancel") || UserPath.showsOn(dialog, "OK"));
        tapText("Okay");
        assertFalse(dialog.isShown());
        assertNull(shadowOf(activity).peekNextStartedActivity());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void guestSkipsSignInAndReachesTheMainScreen() {
        // Presets one interest tag, as signedIn does for accounts.
        app().getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("INTEREST_TAGS", "[\"LOVE\"]").commit();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        tapText("Skip");
        idle(activity::isFinishing);
        next(activity, DashboardActivity.class);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void theChosenAvatarIsStoredAndInterestsComeNext() {
        String uid = UserPath.signedIn("alex_01", "Alex").getId();
        // Removes the interest tags that signedIn stored, for the case of an account that has not
        // yet chosen interests.
        app().getSharedPreferences("_MODE_PREFERENCE", 0).edit().remove("INTEREST_TAGS").commit();
        SelectAvatarActivity activity = Robolectric.buildActivity(SelectAvatarActivity.class,
                new Intent(app(), SelectAvatarActivity.class).putExtra("GENDER_TAG", "F")).setup().get();
        // Completing before any avatar is tapped must only show this toast, not move on.
        tap(activity.binding.completeButton);
        assertEquals("Select Avatar to Continue", ((android.widget.TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString());
        // Row index 2, the third avatar, is expected to be stored as "F_3.png" for GENDER_TAG "F".
        tap(row(activity.binding.avatarRecyclerView, 2).itemView);
        screenshot(activity.binding.getRoot(), "avatar");
        // Rows are fetched again after the tap, because the holders seen before it may since have
        // been rebound.
        assertTrue("the tapped avatar is marked, another is not",
                marked((MaterialCardView) row(activity.binding.avatarRecyclerView, 2).itemView)
                        && !marked((MaterialCardView) row(activity.binding.avatarRecyclerView, 0).itemView));
        tap(activity.binding.completeButton);
        idle(activity::isFinishing);
        assertEquals("F_3.png", profile(uid).getAvatar());
        next(activity, InterestTagActivity.class);
    }

    @Test
    public void interestsSaveAndTheSixteenthTagIsRefused() throws Exception {
        InterestTagActivity activity = Robolectric.buildActivity(InterestTagActivity.class).setup().get();
        idle();
        InterestFragment fragment = (InterestFragment) activity.getSupportFragmentManager().findFragmentByTag("Interest");
        // Taps sixteen rows, positions 0 to 15. The count must stop at 15/15, row 15 must stay
        // unmarked, and the saved JSON array must hold 15 tags.
        for (int i = 0; i < 16; i++) {
            tap(row(fragment.binding.cardLayoutRecyclerView, i).itemView);
        }
        View firstMark = row(fragment.binding.cardLayoutRecyclerView, 0).itemView.findViewById(R.id.selected_view);
        // isShown alone is not enough, since a mark with zero height counts as shown but cannot be
        // seen.
        assertTrue("a chosen interest is marked", firstMark.isShown() && firstMark.getHeight() > 0);
        assertFalse(row(fragment.binding.cardLayoutRecyclerView, 15).itemView.findViewById(R.id.selected_view).isShown());
        screenshot(activity.findViewById(R.id.fragment_container), "interests");
        assertEquals("15/15", fragment.binding.selectCount.getText().toString());
        tapText("Save");
        assertEquals(15, new JSONArray(app().getSharedPreferences("_MODE_PREFERENCE", 0).getString("INTEREST_TAGS", "[]")).length());
        next(activity, DashboardActivity.class);
    }

    @Test
    public void aDrawerSectionOpensByTouchAndStaysWhenTheScreenIsRecreated() {
        UserPath.signedIn("alex_01", "Alex");
        // The controller is kept so that the same screen can be recreated below.
        ActivityController<DashboardActivity> controller = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = controller.get();
        tap(activity.binding.arrowView);
        screenshot(activity.binding.getRoot(), "dashboard-drawer");
        tapText("Settings");
        assertEquals("Settings", activity.binding.labelView.getText().toString());
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileSettingsFragment);
        // What the night-mode switch in Settings leads to (tapping it recreates every live screen of
        // every earlier test in this process too).
        DashboardActivity recreated = controller.recreate().get();
        idle();
        // After recreation, both the label and the fragment must still be those of Settings.
        assertEquals("Settings", recreated.binding.labelView.getText().toString());
        assertTrue("the recreated screen went back to Home",
                recreated.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof ProfileSettingsFragment);
    }

    @Test
    public void theDrawerHeaderOpensTheProfileOrSignIn() {
        UserPath.signedIn("alex_01", "Alex");
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText("Alex");
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container) instanceof EditProfileFragment);
        FirebaseAuth.getInstance().signOut();
        // Anonymous sign-in is awaited so that the guest's Auth user exists before the second main
        // screen opens. Clearing _PREFERENCE afterwards removes the account's local profile.
        await(FirebaseAuth.getInstance().signInAnonymously());
        app().getSharedPreferences("_PREFERENCE", 0).edit().clear().commit();
        DashboardActivity guest = UserPath.dashboard();
        tap(guest.binding.arrowView);
        tapText("Sign in");
        next(guest, SignInActivity.class);
    }

    @Test
    public void theCreateMenuOpensTheEditor() {
        UserPath.signedIn("alex_01", "Alex");
        DashboardActivity activity = UserPath.dashboard();
        DashboardFragment home = (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        // This image opens the create menu. The menu is the top window when the screenshot is
        // taken and when "Story" is tapped.
        tap(home.binding.image);
        screenshot(topWindow(), "create-menu");
        tapText("Story");
        EditorActivity editor = next(activity, EditorActivity.class);
        assertEquals("Story", editor.getIntent().getStringExtra("TAG"));
    }

    @Test
    public void logoutFromTheDrawerClearsTheStoreAndReturnsToSignIn() {
        UserPath.signedIn("alex_01", "Alex");
        DashboardActivity activity = UserPath.dashboard();
        tap(activity.binding.arrowView);
        tapText("Log out");
        // The positive button is looked up in the top window, which is the logout confirmation.
        tap(topWindow().findViewById(R.id.positive_button));
        idle(activity::isFinishing);
        assertTrue(app().getSharedPreferences("_PREFERENCE", 0).getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        next(activity, SignInActivity.class);
    }

    @Test
    public void aLinkOpenedWhileSignedOutReachesThePostAfterSignIn() {
        accountSignedOut();
        app().getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("INTEREST_TAGS", "[\"LOVE\"]").commit();
        Map<String, Object> post = new HashMap<>();
        post.put("t", "A shared secret");
        post.put("b", "Something I never told anyone");
        post.put("ci", "author1");
        post.put("ct", new Timestamp(1_700_000_000L, 0));
        // The post is stored as document post1 in Confessions. Its "t" value is the text that the
        // detail screen must show at the end.
        await(FirebaseFirestore.getInstance().collection("Confessions").document("post1").set(post));
        // The link is nested: its link parameter holds an encoded post URL whose ref is "C_"
        // followed by the document id post1.
        Uri link = Uri.parse("https://telling.example/share?link=" + Uri.encode("https://telling.example/post?ref=C_post1"));
        DashboardActivity opened = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, link, app(), DashboardActivity.class)).setup().get();
        // Opened while signed out, the main screen finishes and sign-in comes next. After a
        // sign-in with the right password, the main screen opens again and goes on to the post's
        // detail screen.
        idle(opened::isFinishing);
        SignInActivity signIn = next(opened, SignInActivity.class);
        signIn(signIn, "secret1");
        DashboardActivity main = next(signIn, DashboardActivity.class);
        next(main, ConfessionDetailActivity.class);
        assertTrue(UserPath.showsOn(topWindow(), "A shared secret"));

        // A ref too short to name a post leaves the main screen open.
        Uri shortRef = Uri.parse("https://telling.example/share?link=" + Uri.encode("https://telling.example/post?ref=C"));
        DashboardActivity stays = Robolectric.buildActivity(DashboardActivity.class,
                new Intent(Intent.ACTION_VIEW, shortRef, app(), DashboardActivity.class)).setup().get();
        idle();
        assertFalse(stays.isFinishing());
    }
}
