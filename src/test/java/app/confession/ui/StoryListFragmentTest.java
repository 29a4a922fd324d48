/*
 * Robolectric tests of the Stories home tab that write stories with HomePath.post, open the
 * dashboard and let time pass with settle so pages and lists draw. The first case scrolls until a
 * tag section's "View all" is fully on screen, then opens MoreStoryActivity. There it checks the
 * listed ids, takes reactions back and adds a second tag through the filter sheet. The second case
 * bookmarks a story from the tab and opens it again from the drawer's Bookmarks. Listed stories
 * are read from the adapter's current list, not from the drawn rows.
 */
package app.confession.ui;

import static app.confession.ui.HomePath.find;
import static app.confession.ui.HomePath.page;
import static app.confession.ui.HomePath.post;
import static app.confession.ui.HomePath.settle;
import static app.confession.ui.HomePath.shownWord;
import static app.confession.ui.HomePath.tapIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentSnapshot;

import in.telling.ly.R;
import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.dashboard.activity.MoreStoryActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.view.ReactionView;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Stories tab: a tag section's "View all" lists that tag's stories; adding a second tag in the
 * filter sheet keeps the section's own tag in the query (the tag names differ in case: "Moral" in
 * the sheet, "MORAL" in the section).
 */
@RunWith(RobolectricTestRunner.class)
public class StoryListFragmentTest {
    /**
     * Ten tags, each given six old stories with ids from TAG1 to TAG6.
     */
    private static final String[] TAGS = {"MOTIVATION", "LIFE", "HEART TOUCHING", "INSPIRATIONAL", "MORAL", "FUNNY",
            "OVERCOMING LIFE", "HATE STORY", "LOVE STORY", "REVENGE"};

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
    public void tagViewAllKeepsTheSectionTagWhenAnotherTagIsAdded() {
        // Eight new stories fill the recent section; a tag section lists stories older than a random
        // day up to 120 days before those, so each tag gets six stories from a year earlier.
        long now = 1_700_000_000L;
        // NEW1 to NEW8 carry the tag OTHER and times just after now, so they are the newest
        // stories.
        for (int i = 1; i <= 8; i++) post("Stories", "NEW" + i, "OTHER", now + i, now + i);
        for (int t = 0; t < TAGS.length; t++) {
            // The offset t * 10 + i keeps all sixty times distinct: MOTIVATION1 is at now −
            // 31,536,000 + 1 and REVENGE6 at now − 31,536,000 + 96.
            for (int i = 1; i <= 6; i++) post("Stories", TAGS[t] + i, TAGS[t], now - 365 * 86400L + t * 10 + i, now - 365 * 86400L + t * 10 + i);
        }
        DashboardActivity activity = UserPath.dashboard();
        UserPath.tapText("Stories");
        // Four seconds outlast the home shimmer, so the real cards are drawn before the page is
        // read.
        settle(4);
        // Index 1 is the Stories page.
        View stories = page(activity, 1);
        UserPath.screenshot(stories, "home_stories");

        // The five tag sections ("<TAG> Confessions") follow the recent, country and trending ones.
        TextView section = null;
        RecyclerView list = (RecyclerView) stories.findViewById(R.id.card_layout_recycler_view);
        // At most 20 swipes, with a settle after each so the scroll is drawn; the search stops at
        // the first section whose "View all" lies fully in the window.
        for (int i = 0; i < 20 && section == null; i++) {
            section = sectionTitle(stories);
            if (section == null) {
                HomePath.swipeUp(list);
                settle(1);
            }
        }
        assertNotNull("no tag section", section);
        // A title such as "MORAL Confessions" gives the tag "MORAL".
        String tag = section.getText().toString().replace(" Confessions", "");
        UserPath.screenshot(stories, "home_stories_section");
        UserPath.tap(((ViewGroup) section.getParent()).findViewById(R.id.view_all_txt));
        MoreStoryActivity more = UserPath.next(activity, MoreStoryActivity.class);
        settle(1);
        assertTrue(ids(more).contains(tag + "1"));
        // LIFE1 may appear only when the section itself is LIFE, which shows the list is limited
        // to the section's tag.
        assertTrue(!ids(more).contains("LIFE1") || tag.equals("LIFE"));

        // A reaction taken back on the list shows the default word, and the next touch opens the pop
        // (the second word is touched in it).
        View row = more.fragment.binding.recyclerView.getChildAt(0);
        ReactionView reaction = (ReactionView) row.findViewById(R.id.react_view);
        // For each word: tap opens the pop, tap picks the word, tap again takes the reaction back,
        // so the default word must show.
        for (View word : new View[] {reaction.reactBtnTwo, reaction.reactBtnThree}) {
            UserPath.tap(reaction);
            UserPath.tap(word);
            UserPath.tap(reaction);
            assertEquals("Like", shownWord(reaction));
        }

        // The added tag always differs from the section's tag, so the final list can only hold
        // both if the query keeps both.
        String other = tag.equals("LIFE") ? "MORAL" : "LIFE";
        View screen = more.binding.getRoot();
        UserPath.tap(more.fragment.binding.floatingButton);
        settle(3);
        tapIn(screen, "#" + other);
        UserPath.screenshot(screen, "filter_sheet");
        tapIn(screen, "Done");
        settle(1);

        List<String> ids = ids(more);
        // The list itself is the message, so a failure shows which ids were listed.
        assertTrue(ids + "", ids.contains(tag + "1") && ids.contains(other + "1"));
    }

    @Test
    public void aStoryBookmarkedOnTheStoriesTabOpensFromBookmarks() {
        post("Stories", "s1", "LIFE", 1_700_000_000L, 1_700_000_000L);
        DashboardActivity activity = UserPath.dashboard();
        UserPath.tapText("Stories");
        settle(4);
        // The only story's "Menu" opens its options, where "Bookmark" saves it.
        tapIn(page(activity, 1), "Menu");
        UserPath.tapText("Bookmark");
        settle(1);

        UserPath.tap(activity.binding.arrowView);
        UserPath.tapText("Bookmarks");
        settle(1);
        View bookmarks = activity.getSupportFragmentManager().findFragmentByTag("Bookmarks").requireView();
        // The STORY label shows the bookmark was kept as a story.
        assertNotNull(find(bookmarks, "STORY"));
        tapIn(bookmarks, "title s1");
        StoryDetailActivity story = UserPath.next(activity, StoryDetailActivity.class);
        settle(1);
        assertNotNull(find(story.getWindow().getDecorView(), "title s1"));
    }

    /**
     * Depth-first search in child order for a shown title_txt ending in " Confessions" whose
     * sibling view_all_txt is shown with its top below 0 and its bottom above the window's height,
     * so a tap on it lands.
     */
    private static TextView sectionTitle(View root) {
        if (!root.isShown()) return null;
        if (root instanceof TextView && root.getId() == R.id.title_txt && ((TextView) root).getText().toString().endsWith(" Confessions")) {
            View viewAll = ((ViewGroup) root.getParent()).findViewById(R.id.view_all_txt);
            int[] at = new int[2];
            viewAll.getLocationInWindow(at);
            if (viewAll.isShown() && at[1] > 0 && at[1] + viewAll.getHeight() < root.getRootView().getHeight()) return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = sectionTitle(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static List<String> ids(MoreStoryActivity more) {
        List<String> ids = new ArrayList<>();
        // Ids come from the adapter's list, so stories outside the drawn rows count as well.
        for (DocumentSnapshot row : more.fragment.adapter.getCurrentList()) ids.add(row.getId());
        return ids;
    }
}
