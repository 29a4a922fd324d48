/*
 * Checks the drawer's "My posts" list and deletion by touch against Firestore. Three confessions
 * are seeded straight into Firestore, two by the signed-in user and one by another user. The
 * dashboard drawer then opens "My posts", and only the user's two must show. One post is then
 * deleted through its Delete action and the confirm dialog, and the Firestore document and the
 * shown text are both checked. setUp installs MainThreadExecutor and tearDown removes it around
 * each test.
 */
package in.telling.ly.post;

import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.shows;
import static in.telling.ly.UserPath.shownTexts;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.view.View;


import com.google.android.gms.tasks.Task;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.R;
import in.telling.ly.MainThreadExecutor;
import in.telling.ly.UserPath;
import in.telling.ly.model.Confession;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My posts: the drawer's "My posts" lists the user's own posts, and one is deleted by touch. */
@RunWith(RobolectricTestRunner.class)
public class MyFeedFragment2Test {
    private User me;

    @Before
    public void setUp() {
        UserPath.freshDevice();
        me = UserPath.signedIn("ann", "Ann");
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
        UserPath.closeRoom();
    }

    /**
     * Writes a Confession under the given document id, with createdAt and updatedAt both at the
     * given second, and waits until the write task completes.
     */
    private static void seed(String id, String creator, long seconds) {
        Confession confession = new Confession();
        confession.setTitle("title " + id);
        confession.setContent("content " + id);
        confession.setCreatorId(creator);
        confession.setCreatedAt(new Timestamp(seconds, 0));
        confession.setUpdatedAt(new Timestamp(seconds, 0));
        Task<Void> write = FirebaseFirestore.getInstance().collection("Confessions").document(id).set(confession);
        idle(write::isComplete);
    }

    @Test
    public void myPostsListsOnlyMineAndDeletesOneByTouch() {
        // Posts a and c belong to the user at times 100 and 300; b belongs to another user at 200
        // and must be left out.
        seed("a", me.getId(), 100);
        seed("b", "someone-else", 200);
        seed("c", me.getId(), 300);
        DashboardActivity dashboard = UserPath.dashboard();
        tap(dashboard.binding.arrowView);
        tapText("My posts");
        // The list fills in asynchronously, so the test waits for both titles before asserting,
        // with shownTexts as the failure message.
        idle(() -> shows("title c") && shows("title a"));
        assertTrue(shownTexts(), shows("title c") && shows("title a"));
        assertFalse(shows("title b"));
        screenshot(dashboard.binding.arrowView, "my-posts");

        // The assertions below expect this Delete to remove post c.
        tapText("Delete");
        // The confirm dialog is the newest window, so its positive_button is taken from the last
        // entry of UserPath.windows.
        List<View> windows = UserPath.windows();
        tap(windows.get(windows.size() - 1).findViewById(R.id.positive_button));
        Task<DocumentSnapshot> read = FirebaseFirestore.getInstance().collection("Confessions").document("c").get();
        idle(read::isComplete);
        // The document is gone from Firestore, and the screen shows "Deleted".
        assertFalse(read.getResult().exists());
        assertTrue(shownTexts(), shows("Deleted"));
        screenshot(dashboard.binding.arrowView, "my-posts-deleted");
    }
}
