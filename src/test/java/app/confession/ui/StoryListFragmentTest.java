package app.confession.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import androidx.paging.PagedList;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.module.ui.dashboard.activity.MoreStoryActivity;
import in.telling.ly.module.ui.dashboard.adapter.StoryPagingAdapter;
import in.telling.ly.module.ui.signin.SignInActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * "View all" of a story tag section: MoreStoryActivity hosts StoryListFragment, which pages the
 * Firestore `Stories` of that tag (stand-in backend seeded here), newest update first.
 * PARKED (tools/feed/pending-test): move to src/test/java once the lists compile.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryListFragmentTest {

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        // Paging loads on the arch IO executor; run it inline so a looper idle shows the pages.
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
    }

    private static void story(String id, String tag, long updated) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("t", "title " + id);
        doc.put("b", "content " + id);
        doc.put("tag", Arrays.asList(tag));
        doc.put("adt", false);
        doc.put("ct", new Timestamp(updated, 0));
        doc.put("ut", new Timestamp(updated, 0));
        FirebaseFirestore.getInstance().collection("Stories").document(id).set(doc);
    }

    private StoryListFragment open(ViewTypeModel model) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreStoryActivity.class);
        intent.putExtra("DATA", model);
        ActivityController<MoreStoryActivity> controller = Robolectric.buildActivity(MoreStoryActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return controller.get().fragment;
    }

    @Test
    public void tagViewAllListsOnlyThatTagNewestFirst() {
        story("old", "Love", 100);
        story("other", "Work", 300);
        story("new", "Love", 200);
        ViewTypeModel model = new ViewTypeModel(ViewType.TAG_DATA, 8, "LOVE Stories", 0);
        model.setTag("Love");

        StoryListFragment fragment = open(model);

        PagedList<DocumentSnapshot> rows = fragment.adapter.getCurrentList();
        assertEquals(2, rows.size());
        assertEquals("new", rows.get(0).getId());
        assertEquals("old", rows.get(1).getId());
    }

    @Test
    public void anonymousUserReactingIsSentToSignIn() {
        FirebaseAuth.getInstance().signInAnonymously();
        ShadowLooper.idleMainLooper();
        story("s1", "Love", 100);

        StoryListFragment fragment = open(null);
        StoryPagingAdapter.StoryViewHolder holder =
                (StoryPagingAdapter.StoryViewHolder) fragment.binding.recyclerView.findViewHolderForAdapterPosition(0);

        boolean allowed = holder.binding.reactionView.reactChangeListener.isReacted();

        assertTrue(!allowed);
        Intent next = Shadows.shadowOf(fragment.requireActivity()).getNextStartedActivity();
        assertEquals(SignInActivity.class.getName(), next.getComponent().getClassName());
    }
}
