/*
 * Checks the main screen's home tabs against posts seeded with created and updated times. It
 * covers the Confessions tab and its View all screen, with reaction toggling, tag filter and
 * Recent sort, and the Feelings and Ask Questions lists filtered from their sheets. It also checks
 * cards opening their detail screens, and that per-row backend listeners are released when the
 * dashboard is destroyed. Each test seeds posts, opens the dashboard, waits with settle or idle
 * for rows, then compares the titles shown in order. openTab, pageFragment and reactionOn locate
 * pages, fragments and row controls; likes and rowListeners read back Room and database
 * registrations.
 */
package app.confession.ui;

import static app.confession.ui.HomePath.find;
import static app.confession.ui.HomePath.page;
import static app.confession.ui.HomePath.post;
import static app.confession.ui.HomePath.settle;
import static app.confession.ui.HomePath.shownWord;
import static app.confession.ui.HomePath.tapIn;
import static app.confession.ui.HomePath.titles;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.database.FirebaseDatabase;

import in.telling.ly.MainThreadExecutor;
import in.telling.ly.R;
import in.telling.ly.UserPath;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.MoreConfessionActivity;
import in.telling.ly.view.ReactionView;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;

/**
 * The home tabs from the main screen: the Confessions tab's sections and their "View all" screen,
 * and the Feelings and Ask Questions lists, each filtered by a tag and sorted from its filter sheet.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void setUp() {
        UserPath.freshDevice();
        MainThreadExecutor.install();
        UserPath.signedIn("ann", "Ann");
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
        UserPath.closeRoom();
    }

    @Test
    public void confessionsViewAllFiltersByTagAndSortsByRecent() {
        // The filter sheet offers the user's interests.
        UserPath.app().getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("INTEREST_TAGS", "[\"LOVE\",\"WORK\"]").commit();
        // Created in order c1..c8, updated in the reverse order; c1..c4 LOVE, c5..c8 WORK.
        for (int i = 1; i <= 8; i++) post("Confessions", "c" + i, i <= 4 ? "LOVE" : "WORK", i * 100, (9 - i) * 100);
        DashboardActivity activity = UserPath.dashboard();
        settle(4);
        View confessions = page(activity, 0);
        assertNotNull(find(confessions, "Recent Confession"));
        assertNotNull(find(confessions, "title c8"));
        UserPath.screenshot(confessions, "home_confessions");

        tapIn(confessions, "View all");
        MoreConfessionActivity more = UserPath.next(activity, MoreConfessionActivity.class);
        settle(1);
        View screen = more.binding.getRoot();
        assertNotNull(find(screen, "Confessions"));
        // c8 leads the View all list: created 800, updated 100.
        assertEquals("title c8", titles(screen).get(0));
        UserPath.screenshot(screen, "home_view_all");

        // A reaction given and taken back on two rows, two words each: after the row leaves the list
        // and comes back, it shows the default word, Room holds no like, and the next touch opens the pop.
        RecyclerView list = more.fragment.binding.cardLayoutRecyclerView;
        for (String id : new String[] {"c8", "c7"}) {
            for (int word = 0; word < 2; word++) {
                // Each round opens the reaction pop and picks Heart (reactBtnTwo) for the first
                // word or Happy (reactBtnThree) for the second, which stores C_<id> in Room; the
                // next tap takes it back. The swipes then move the row away and the drags bring
                // the list back to its top.
                ReactionView reaction = reactionOn(screen, list, id);
                UserPath.tap(reaction);
                UserPath.tap(word == 0 ? reaction.reactBtnTwo : reaction.reactBtnThree);
                assertNotNull(likes().getById("C_" + id));
                assertEquals(word == 0 ? "Heart" : "Happy", shownWord(reaction));
                UserPath.tap(reaction);
                for (int i = 0; i < 3; i++) HomePath.swipeUp(list);
                // At most five drags, stopping as soon as the list cannot scroll further up.
                for (int i = 0; i < 5 && list.canScrollVertically(-1); i++) UserPath.drag(list, 540, 1900, 100);
                UserPath.idle();
                assertEquals("Like", shownWord(reactionOn(screen, list, id)));
                assertNull(likes().getById("C_" + id));
            }
        }

        UserPath.tap(more.fragment.binding.filterActionButton);
        settle(3);
        UserPath.screenshot(screen, "home_filter_sheet");
        // The sheet offers the INTEREST_TAGS written at the start. #WORK plus Recent leaves
        // c5..c8, ordered by descending created time (800, 700, 600, 500). The wait ends once the
        // adapter holds four rows.
        tapIn(screen, "#WORK");
        tapIn(screen, "Recent");
        tapIn(screen, "Done");
        settle(1);

        UserPath.idle(() -> ids(more.fragment.adapter.getCurrentList()).size() == 4);
        assertEquals("title c8", titles(screen).get(0));
        assertEquals(Arrays.asList("c8", "c7", "c6", "c5"), ids(more.fragment.adapter.getCurrentList()));
    }

    @Test
    public void feelingsTabFiltersByTagAndSorts() {
        post("Feelings", "f1", "SADNESS", 300, 100);
        post("Feelings", "f2", "STRESS", 200, 200);
        post("Feelings", "f3", "SADNESS", 100, 300);
        DashboardActivity activity = UserPath.dashboard();
        View feelings = openTab(activity, "Feelings", 2, 3);
        // The initial order follows updated time descending: f3 300, f2 200, f1 100.
        assertEquals(Arrays.asList("title f3", "title f2", "title f1"), titles(feelings));
        UserPath.screenshot(feelings, "home_feelings");

        // FeelingFragment's floatingButton opens its filter sheet.
        UserPath.tap(((FeelingFragment) pageFragment(activity, 2)).binding.floatingButton);
        settle(3);
        UserPath.screenshot(feelings, "home_feelings_sheet");
        tapIn(feelings, "#SADNESS");
        tapIn(feelings, "Recent");
        tapIn(feelings, "Done");
        settle(1);

        // #SADNESS drops f2, and Recent orders the rest by created time descending: f1 300, f3
        // 100.
        UserPath.idle(() -> titles(feelings).equals(Arrays.asList("title f1", "title f3")));
        assertEquals(Arrays.asList("title f1", "title f3"), titles(feelings));
    }

    /** Drawn with real text sizes (native graphics), as a device draws the topic sheet. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void questionsTabFiltersByTag() {
        post("Discussions", "d1", "WORK", 100, 100);
        post("Discussions", "d2", "BOOKS", 200, 200);
        DashboardActivity activity = UserPath.dashboard();
        View questions = openTab(activity, "Ask Questions", 3, 2);
        // The initial order is d2 (created and updated 200) before d1 (100); after #WORK only d1
        // is left.
        assertEquals(Arrays.asList("title d2", "title d1"), titles(questions));
        UserPath.screenshot(questions, "home_questions");

        DiscussionFragment fragment = (DiscussionFragment) pageFragment(activity, 3);
        // On this tab the filter sheet is opened by addButton.
        UserPath.tap(fragment.binding.addButton);
        settle(3);
        // #WORK lies below the window's edge until the topics are dragged up.
        HomePath.swipeUp((View) fragment.binding.tagFilterBinding.tagsViewLayout.getParent());
        settle(1);
        UserPath.screenshot(questions, "home_questions_sheet");
        tapIn(questions, "#WORK");
        tapIn(questions, "Done");
        settle(1);

        UserPath.idle(() -> titles(questions).equals(Arrays.asList("title d1")));
        assertEquals(Arrays.asList("title d1"), titles(questions));
    }

    /** The reaction control on post id's row, the list dragged up until it lies in the window's upper half. */
    private static ReactionView reactionOn(View screen, RecyclerView list, String id) {
        // Up to five tries: find the title and climb parents to the RecyclerView's direct child,
        // which is the row. The row is accepted once its react_view's centre lies above half the
        // screen height; otherwise the list is swiped and the search repeats.
        for (int i = 0; i < 5; i++) {
            View row = find(screen, "title " + id);
            while (row != null && !(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            if (row != null && UserPath.centre(row.findViewById(R.id.react_view))[1] < screen.getHeight() / 2) {
                return (ReactionView) row.findViewById(R.id.react_view);
            }
            HomePath.swipeUp(list);
        }
        throw new AssertionError("title " + id + " is not shown here");
    }

    private static app.comment.LikeDao likes() {
        // Room likes are read through groupDao, typed as app.comment.LikeDao; getById takes the
        // C_-prefixed id.
        return TellingDatabase.Provider.getDatabase(UserPath.app()).groupDao();
    }

    /** A card opens its post. */
    @Test
    public void confessionCardOpensItsPost() {
        post("Confessions", "c1", "LOVE", 100, 100);
        DashboardActivity activity = UserPath.dashboard();
        settle(4);
        tapIn(page(activity, 0), "title c1");
        in.telling.ly.module.ui.detail.ConfessionDetailActivity confession =
                UserPath.next(activity, in.telling.ly.module.ui.detail.ConfessionDetailActivity.class);
        assertNotNull(find(confession.getWindow().getDecorView(), "title c1"));
    }

    @Test
    public void feelingCardOpensItsPost() {
        post("Feelings", "f1", "SADNESS", 100, 100);
        DashboardActivity activity = UserPath.dashboard();
        View feelings = openTab(activity, "Feelings", 2, 1);
        settle(3);
        UserPath.screenshot(feelings, "feeling_card");
        tapIn(feelings, "title f1");
        in.telling.ly.module.ui.detail.CommentDetailActivity feeling =
                UserPath.next(activity, in.telling.ly.module.ui.detail.CommentDetailActivity.class);
        settle(1);
        assertNotNull(find(feeling.getWindow().getDecorView(), "title f1"));
    }

    /** Closing the main screen takes the like and count listeners of the rows it showed off the backend. */
    @Test
    public void closingTheMainScreenReleasesRowListeners() {
        // One post per tab, so each tab's rows register listeners. The count must be non-zero
        // while the rows are shown and drop to zero once the activity goes through pause, stop and
        // destroy.
        post("Confessions", "c1", "LOVE", 100, 100);
        post("Feelings", "f1", "SADNESS", 100, 100);
        post("Discussions", "d1", "WORK", 100, 100);
        DashboardActivity activity = UserPath.dashboard();
        settle(4);
        openTab(activity, "Feelings", 2, 1);
        openTab(activity, "Ask Questions", 3, 1);
        assertNotEquals(0, rowListeners());

        UserPath.main.pause().stop().destroy();
        assertEquals(0, rowListeners());
    }

    /** Listeners that the backend stand-in holds on "Like..." and "LikeCommentCount..." nodes. */
    private static int rowListeners() {
        // Reads each FirebaseDatabase instance's registrations through reflection and counts those
        // whose path (element 1) starts with "Like". That prefix covers both Like... and
        // LikeCommentCount... nodes.
        int count = 0;
        java.util.Map<String, FirebaseDatabase> databases = ReflectionHelpers.getStaticField(FirebaseDatabase.class, "instances");
        for (FirebaseDatabase database : databases.values()) {
            for (Object[] registration : ReflectionHelpers.<java.util.List<Object[]>>getField(database, "registrations")) {
                if (((String) registration[1]).startsWith("Like")) count++;
            }
        }
        return count;
    }

    /** Taps the home tab and waits for its page to list the given number of posts. */
    private static View openTab(DashboardActivity activity, String tab, int index, int rows) {
        // Fails at once if the page's left edge is not at x 0, meaning the pager did not land on
        // that tab. Otherwise it waits until the page shows the expected number of titles.
        UserPath.tapText(tab);
        settle(1);
        View page = page(activity, index);
        int[] at = new int[2];
        page.getLocationInWindow(at);
        if (at[0] != 0) throw new AssertionError("the " + tab + " page is not in the window (x " + at[0] + ")");
        UserPath.idle(() -> titles(page).size() == rows);
        return page;
    }

    private static java.util.List<String> ids(java.util.List<? extends com.google.firebase.firestore.DocumentSnapshot> rows) {
        // Document ids of the adapter's current list, used to compare membership and order without
        // reading the screen.
        java.util.List<String> ids = new java.util.ArrayList<>();
        for (com.google.firebase.firestore.DocumentSnapshot row : rows) ids.add(row.getId());
        return ids;
    }

    private static androidx.fragment.app.Fragment pageFragment(DashboardActivity activity, int index) {
        // Pages are reached by index through the Home fragment's adapter: 0 Confessions, 2
        // Feelings and 3 Ask Questions in these tests.
        return ((DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag("Home")).adapter.getPage(index);
    }
}
