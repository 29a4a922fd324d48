/*
 * Drives a signed-in reader through one Confessions card's menu on the main screen and checks what
 * each menu entry leaves behind. Bookmark leaves a Room row and a listing in the drawer's
 * Bookmarks section, and Share leaves a sent text with a link. That link, opened as a browser
 * would, lands on the post either directly or by way of sign-in. Report leaves a node in the
 * report database. setUp posts one card, opens the dashboard and taps the card's Menu, so every
 * test starts with the menu already open; tearDown uninstalls the executor and closes Room.
 */
package app.confession.ui;

import static app.confession.ui.HomePath.find;
import static app.confession.ui.HomePath.page;
import static app.confession.ui.HomePath.post;
import static app.confession.ui.HomePath.settle;
import static app.confession.ui.HomePath.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.module.ui.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A home card's menu: "Bookmark" stores the post and the drawer's Bookmarks section lists it,
 * "Share" sends a link that opens the post (after sign-in for a signed-out reader), "Report" writes REPORT/C_<id>/<userName>. (A menu row acts once
 * its pressed state has shown: settle lets that time pass.)
 */
@RunWith(RobolectricTestRunner.class)
public class CardMenuTest {
    private DashboardActivity activity;

    @Before
    public void setUp() {
        // The post and the dashboard are created only after sign-in, so the dashboard opens for
        // the user ann, whose name later appears in the report path.
        UserPath.freshDevice();
        MainThreadExecutor.install();
        UserPath.signedIn("ann", "Ann");
        // One Confessions post c1 tagged LOVE, with created and updated times both 100 (the same
        // argument order HomeListsTest uses).
        post("Confessions", "c1", "LOVE", 100, 100);
        activity = UserPath.dashboard();
        // settle(4) lets the pages load before the card is looked up on page 0.
        settle(4);
        tapIn(page(activity, 0), "Menu");
        // The last window is the topmost one, here the menu shown over the activity.
        UserPath.screenshot(UserPath.windows().get(UserPath.windows().size() - 1), "home_card_menu");
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
        UserPath.closeRoom();
    }

    @Test
    public void bookmarkedPostIsListedInBookmarks() {
        UserPath.tapText("Bookmark");
        settle(1);
        // Bookmark is checked through Room: a likeCountDao row found by the bare post id c1, with
        // no prefix, shows the post was stored.
        assertNotNull(TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao().findByRefId("c1"));

        // The drawer has to be opened through arrowView before its Bookmarks section can be
        // tapped; that section's fragment is then found by its tag.
        UserPath.tap(activity.binding.arrowView);
        UserPath.tapText("Bookmarks");
        settle(1);

        View bookmarks = activity.getSupportFragmentManager().findFragmentByTag("Bookmarks").requireView();
        UserPath.screenshot(bookmarks, "home_bookmarks");
        assertNotNull(find(bookmarks, "title c1"));
        assertNotNull(find(bookmarks, "CONFESSION"));
    }

    @Test
    public void shareSendsALinkToThePost() {
        UserPath.tapText("Share");
        settle(1);

        // The shadow records the intent that the Share tap started, so the next started activity
        // is the outgoing ACTION_SEND.
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertNotNull(sent);
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        // Only the start of the text is fixed: the greeting followed by a link whose host is not
        // checked.
        assertTrue(sent.getStringExtra(Intent.EXTRA_TEXT).startsWith("Hey, check this out: http"));
    }

    @Test
    public void aSharedLinkOpensThePost() {
        // The link is opened while the reader from setUp is still signed in, so the dashboard
        // forwards straight to the post's detail screen.
        DashboardActivity main = openLink(sharedLink(), DashboardActivity.class);
        ConfessionDetailActivity post = UserPath.next(main, ConfessionDetailActivity.class);
        assertNotNull(find(post.getWindow().getDecorView(), "title c1"));
    }

    @Test
    public void aSharedLinkOpenedSignedOutLeadsToSignInAndThenThePost() {
        // The link has to be read first, while the menu opened in setUp is still showing; only
        // then are the Firebase session and the _PREFERENCE file cleared.
        Uri link = sharedLink();
        FirebaseAuth.getInstance().signOut();
        UserPath.app().getSharedPreferences("_PREFERENCE", 0).edit().clear().commit();
        DashboardActivity opened = openLink(link, DashboardActivity.class);
        // Each hop waits for the previous screen to finish before taking the next started
        // activity: dashboard to sign-in, Skip, dashboard again, then the post, so the link
        // survives the detour.
        UserPath.idle(opened::isFinishing);
        SignInActivity signIn = UserPath.next(opened, SignInActivity.class);
        UserPath.tapText("Skip");
        UserPath.idle(signIn::isFinishing);
        DashboardActivity main = UserPath.next(signIn, DashboardActivity.class);
        ConfessionDetailActivity post = UserPath.next(main, ConfessionDetailActivity.class);
        assertNotNull(find(post.getWindow().getDecorView(), "title c1"));
    }

    /** The link that the card's Share sends. */
    private Uri sharedLink() {
        UserPath.tapText("Share");
        settle(1);
        String text = shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT);
        // The link is cut from the first "http" to the end, so for "Hey, check this out: http..."
        // only the URL part is kept.
        return Uri.parse(text.substring(text.indexOf("http")));
    }

    /** Opens the link as a browser does (a VIEW intent that the manifest resolves), and the screen the app then shows. */
    private static <T extends Activity> T openLink(Uri link, Class<T> expected) {
        // The BROWSABLE category makes resolution go through the manifest's link filter. The test
        // requires SplashActivity to be the target, then launches it and follows the splash to the
        // expected screen.
        Intent view = new Intent(Intent.ACTION_VIEW, link).addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo app = UserPath.app().getPackageManager().resolveActivity(view, 0);
        assertNotNull("nothing opens " + link, app);
        assertEquals(SplashActivity.class.getName(), app.activityInfo.name);
        return UserPath.afterSplash(view.setClassName(UserPath.app(), app.activityInfo.name), expected);
    }

    @Test
    public void reportWritesTheReportNode() {
        UserPath.tapText("Report");
        settle(1);

        // The one-element array carries the read value out of the anonymous listener; it stays
        // null when the node is missing, which is what the assertion catches.
        final Object[] value = new Object[1];
        // The path is REPORT, then C_ plus the post id, then the reporter's user name from setUp.
        FirebaseDatabase.getInstance("https://demo-prod-report.example/").getReference("REPORT/C_c1/ann")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
                    @Override public void onCancelled(DatabaseError error) { }
                });
        // idle runs the queued read so the listener has fired before the check.
        UserPath.idle();
        assertNotNull(value[0]);
    }
}
