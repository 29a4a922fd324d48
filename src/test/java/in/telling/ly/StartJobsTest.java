package in.telling.ly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.confession.ui.DashboardFragment;
import app.confession.ui.InterestFragment;
import app.feed.InterestTagAdapter;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.InterestTagActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.signup.SelectAvatarActivity;
import in.telling.ly.module.ui.signup.SignUpActivity;
import in.telling.ly.module.ui.splash.SplashActivity;
import in.telling.ly.service.TellingGeneralService;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Issue 8: the app's start, from the real application class, with the in-memory Firebase stand-in. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {
    private static final String USER_DB = "https://demo-prod-user.example/";
    private Application app;

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    private static void idle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T> T await(Task<T> task) throws InterruptedException {
        idle(task::isComplete);
        return task.getResult();
    }

    private static Object readUserDb(String path) throws InterruptedException {
        Object[] value = {null, false};
        FirebaseDatabase.getInstance(USER_DB).getReference(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot snapshot) {
                value[0] = snapshot.getValue();
                value[1] = true;
            }

            @Override
            public void onCancelled(DatabaseError error) {
                value[1] = true;
            }
        });
        idle(() -> (Boolean) value[1]);
        return value[0];
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null ? null : ((TextView) dialog.findViewById(R.id.content)).getText().toString();
    }

    private static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    /** An account "alex_01" / "secret1" with its profile in Users/{uid}; signed in when asked. */
    private String account(boolean stayIn) throws InterruptedException {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        String uid = await(auth.createUserWithEmailAndPassword("alex_01@users.example", "secret1")).getUser().getUid();
        User user = new User(uid);
        user.setName("Alex");
        user.setUserName("alex_01");
        await(FirebaseFirestore.getInstance().collection("Users").document(uid).set(user));
        if (stayIn) {
            app.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(user)).commit();
        } else {
            auth.signOut();
        }
        return uid;
    }

    private void interestsChosen() {
        app.getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("INTEREST_TAGS", "[\"LOVE\"]").commit();
    }

    private DashboardActivity dashboard() throws InterruptedException {
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TellingGeneralService.class), service.onBind(new Intent()));
        DashboardActivity activity = Robolectric.buildActivity(DashboardActivity.class).setup().get();
        idle(() -> activity.serviceBound);
        return activity;
    }

    private SplashActivity splashEnded() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return splash;
    }

    private SignInActivity signIn(String name, String password) throws InterruptedException {
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.binding.userNameEditText.setText(name);
        activity.binding.passwordEditText.setText(password);
        activity.binding.signInCard.performClick();
        idle(() -> activity.isFinishing() || ShadowDialog.getLatestDialog() != null);
        return activity;
    }

    private SignUpActivity signUpForm(String userName) throws InterruptedException {
        SignUpActivity activity = Robolectric.buildActivity(SignUpActivity.class).setup().get();
        idle(() -> activity.countryAdapter != null);
        activity.binding.inputField.setText("Alex");
        activity.binding.inputFieldTwo.setText("secret1");
        activity.binding.checkBox.setChecked(true);
        holderAt(activity.binding.actionBar.recyclerView, 0).itemView.performClick();
        activity.binding.inputFieldThree.setText(userName);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        idle(() -> activity.binding.progressBar.getVisibility() != 0);
        activity.binding.cardView.performClick();
        idle(() -> activity.isFinishing() || activity.binding.inputFieldThree.getError() != null);
        return activity;
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position);
    }

    @Test
    public void splashSendsANewInstallToSignIn() {
        assertEquals(SignInActivity.class.getName(), next(splashEnded()));
    }

    @Test
    public void splashSendsAStoredSignedInUserToTheMainScreen() throws InterruptedException {
        account(true);
        interestsChosen();
        assertEquals(DashboardActivity.class.getName(), next(splashEnded()));
    }

    @Test
    public void signUpWithAFreeUsernameStoresTheProfileAndOpensTheAvatarScreen() throws InterruptedException {
        SignUpActivity activity = signUpForm("alex_02");
        Intent avatar = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectAvatarActivity.class.getName(), avatar.getComponent().getClassName());
        assertEquals("M", avatar.getStringExtra("GENDER_TAG"));
        String uid = FirebaseAuth.getInstance().getCurrentUser().getUid();
        User profile = await(FirebaseFirestore.getInstance().collection("Users").document(uid).get()).toObject(User.class);
        assertEquals("alex_02", profile.getUserName());
        assertEquals(activity.countryList.get(0).getName(), profile.getCountry());
        assertEquals(uid, readUserDb("Users/alex_02"));
        assertTrue(app.getSharedPreferences("_PREFERENCE", 0).getString("_userData", "").contains("alex_02"));
    }

    @Test
    public void signUpRefusesATakenUsername() throws InterruptedException {
        await(FirebaseDatabase.getInstance(USER_DB).getReference("Users/alex_01").setValue("uid-of-alex"));
        SignUpActivity activity = signUpForm("alex_01");
        assertEquals("Choose unique username", String.valueOf(activity.binding.inputFieldThree.getError()));
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signInWithAWrongPasswordShowsTheErrorAndStaysOnSignIn() throws InterruptedException {
        account(false);
        SignInActivity activity = signIn("alex_01", "wrong12");
        assertEquals("The password is invalid or the user does not have a password.", dialogText());
        assertNull(next(activity));
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void signInWithTheRightPasswordStoresTheProfileAndReachesTheMainScreen() throws InterruptedException {
        account(false);
        interestsChosen();
        SignInActivity activity = signIn("alex_01", "secret1");
        assertEquals(DashboardActivity.class.getName(), next(activity));
        User stored = new Gson().fromJson(app.getSharedPreferences("_PREFERENCE", 0).getString("_userData", null), User.class);
        assertEquals("Alex", stored.getName());
    }

    @Test
    public void guestSignInReachesTheMainScreen() throws InterruptedException {
        interestsChosen();
        SignInActivity activity = Robolectric.buildActivity(SignInActivity.class).setup().get();
        activity.binding.skipButton.performClick();
        idle(activity::isFinishing);
        assertEquals(DashboardActivity.class.getName(), next(activity));
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
    }

    @Test
    public void theChosenAvatarIsWrittenAndInterestsComeNext() throws InterruptedException {
        String uid = account(true);
        SelectAvatarActivity activity = Robolectric.buildActivity(SelectAvatarActivity.class,
                new Intent(app, SelectAvatarActivity.class).putExtra("GENDER_TAG", "F")).setup().get();
        activity.binding.completeButton.performClick();
        assertEquals("Select Avatar to Continue", toastText());
        ((adapters.AvatarAdapter.AvatarViewHolder) holderAt(activity.binding.avatarRecyclerView, 2)).binding.cardView.performClick();
        activity.binding.completeButton.performClick();
        idle(activity::isFinishing);
        assertEquals("F_3.png", await(FirebaseFirestore.getInstance().collection("Users").document(uid).get()).toObject(User.class).getAvatar());
        assertTrue(app.getSharedPreferences("_PREFERENCE", 0).getString("_userData", "").contains("F_3.png"));
        assertEquals(InterestTagActivity.class.getName(), next(activity));
    }

    @Test
    public void interestsSaveAndTheSixteenthTagIsRefused() throws Exception {
        InterestTagActivity activity = Robolectric.buildActivity(InterestTagActivity.class).setup().get();
        InterestFragment fragment = (InterestFragment) activity.getSupportFragmentManager().findFragmentByTag("Interest");
        for (int i = 0; i < 16; i++) {
            ((InterestTagAdapter.InterestTagViewHolder) holderAt(fragment.binding.cardLayoutRecyclerView, i)).binding.cardView.performClick();
        }
        assertEquals("Maximum 15 Tag is allowed", toastText());
        assertEquals("15/15", fragment.binding.selectCount.getText().toString());
        assertFalse(fragment.adapter.selectedInterests.contains(fragment.adapter.interests.get(15).toUpperCase()));
        fragment.binding.saveButton.performClick();
        JSONArray saved = new JSONArray(app.getSharedPreferences("_MODE_PREFERENCE", 0).getString("INTEREST_TAGS", "[]"));
        assertEquals(15, saved.length());
        assertEquals(DashboardActivity.class.getName(), next(activity));
    }

    @Test
    public void theMainScreenOpensWithItsFourTabs() throws InterruptedException {
        account(true);
        DashboardActivity activity = dashboard();
        assertEquals("Home", activity.binding.labelView.getText().toString());
        assertEquals("Alex", activity.headerName.getText().toString());
        DashboardFragment home = (DashboardFragment) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        assertEquals(4, home.adapter.getCount());
        assertEquals("Confessions", home.adapter.getPageTitle(0));
        assertEquals("Ask Questions", home.adapter.getPageTitle(3));
    }

    @Test
    public void logoutClearsTheStoreAndReturnsToSignIn() throws InterruptedException {
        account(true);
        DashboardActivity activity = dashboard();
        activity.drawerAdapter.selectItem(DashboardActivity.SECTIONS.indexOf("Log out"));
        ShadowDialog.getLatestDialog().findViewById(R.id.positive_button).performClick();
        idle(activity::isFinishing);
        assertTrue(app.getSharedPreferences("_PREFERENCE", 0).getAll().isEmpty());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(SignInActivity.class.getName(), next(activity));
    }
}
