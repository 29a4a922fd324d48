package app.confession.ui;

import static app.confession.ui.HomePath.find;
import static app.confession.ui.HomePath.page;
import static app.confession.ui.HomePath.post;
import static app.confession.ui.HomePath.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.R;
import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.service.TellingGeneralService;
import in.telling.ly.view.ReactionView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A reaction on a home card: tapping the card's reaction icon opens the six reactions, tapping
 * "heart" stores the like in Room and, through the bound service, under Like/<uid>/C_<id>; tapping
 * the icon again takes the reaction back (backend node removed, then the Room row); a touch on
 * the shade beside the reactions closes them with none taken. A guest's tap leads to sign-in instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryReactionTest {

    @Before
    public void setUp() {
        UserPath.freshDevice();
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
        UserPath.closeRoom();
    }

    @Test
    public void heartOnACardIsStoredAndTakenBack() {
        UserPath.signedIn("ann", "Ann");
        post("Confessions", "c1", "LOVE", 100, 100);
        DashboardActivity activity = UserPath.dashboard();
        settle(4);
        View confessions = page(activity, 0);
        ReactionView reaction = (ReactionView) confessions.findViewById(R.id.react_view);

        UserPath.tap(reaction);
        UserPath.screenshot(confessions, "home_reactions");
        // A touch on the shade beside the six buttons closes the pop and stores nothing.
        // (The free part of the shade runs from the buttons' right edge to its own; its centre lies
        // half the buttons' width right of the shade's centre.)
        float[] centre = UserPath.centre(reaction.shadeView);
        View buttons = reaction.getPopView().findViewById(R.id.react_view_container);
        UserPath.tapAt(reaction.shadeView, centre[0] + buttons.getRight() / 2f, centre[1]);
        assertFalse(reaction.getPopView().isShown());
        assertNull(TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("C_c1"));

        UserPath.tap(reaction);
        UserPath.tap(reaction.reactBtnTwo);

        Like like = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("C_c1");
        assertNotNull(like);
        assertEquals(1, like.getR());
        assertNotNull(backend(activity.generalService, "C_c1"));
        assertNotNull(find((View) reaction.getParent(), "Heart"));

        UserPath.tap(reaction);

        assertNull(TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("C_c1"));
        assertNull(backend(activity.generalService, "C_c1"));
    }

    @Test
    public void guestReactingIsSentToSignIn() {
        com.google.firebase.auth.FirebaseAuth.getInstance().signInAnonymously();
        UserPath.idle();
        post("Confessions", "c1", "LOVE", 100, 100);
        DashboardActivity activity = UserPath.dashboard();
        settle(4);

        UserPath.tap(page(activity, 0).findViewById(R.id.react_view));

        UserPath.next(activity, in.telling.ly.module.ui.signin.SignInActivity.class);
        assertNull(TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("C_c1"));
    }

    private static Object backend(TellingGeneralService service, String refId) {
        final Object[] value = new Object[1];
        service.likesRef.child(service.userId).child(refId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        UserPath.idle();
        return value[0];
    }
}
