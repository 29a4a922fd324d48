package app.confession.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.model.Tags;
import in.telling.ly.model.homemodel.ViewType;
import in.telling.ly.model.homemodel.ViewTypeModel;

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
import org.robolectric.shadows.ShadowLooper;

/**
 * The Confessions tab builds its sections from the seeded backend and the stored user; the
 * Feelings filter sheet (tag + sort, applied by its done button) changes the paged list.
 * PARKED (tools/feed/pending-test) until the lists compile.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeListsTest {

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
    }

    private static void post(String collection, String id, String tag, long created, long updated) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("t", "title " + id);
        doc.put("b", "content " + id);
        doc.put("tag", Arrays.asList(tag));
        doc.put("adt", false);
        doc.put("cc", "India");
        doc.put("ca", "avatar1.png"); // EditorActivity always writes the creator's avatar
        doc.put("ct", new Timestamp(created, 0));
        doc.put("ut", new Timestamp(updated, 0));
        FirebaseFirestore.getInstance().collection(collection).document(id).set(doc);
    }

    private static <F extends Fragment> F show(F fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void confessionsTabShowsRecentAndCountrySections() {
        RuntimeEnvironment.getApplication().getSharedPreferences("_PREFERENCE", 0).edit()
                .putString("_userData", "{\"id\":\"u1\",\"name\":\"Ann\",\"userName\":\"ann\",\"country\":\"India\"}").commit();
        post("Confessions", "c1", "LOVE", 100, 100);

        HomeConfessionFragment fragment = show(new HomeConfessionFragment());

        assertEquals(ViewType.RECENT_DATA, fragment.getHomeSectionData().get(0).getType());
        ViewTypeModel country = fragment.getHomeSectionData().get(1);
        assertEquals(ViewType.COUNTRY_DATA, country.getType());
        assertEquals("More From 'India'", country.getTitle());
    }

    @Test
    public void feelingsFilterByTagAndSortChangesTheList() {
        post("Feelings", "f1", "SADNESS", 300, 100);
        post("Feelings", "f2", "STRESS", 200, 200);
        post("Feelings", "f3", "SADNESS", 100, 300);
        FeelingFragment fragment = show(new FeelingFragment());
        assertEquals(3, fragment.adapter.getCurrentList().size());
        assertEquals("f3", fragment.adapter.getCurrentList().get(0).getId());

        fragment.tags.add(new Tags("Sadness", "#SADNESS", true));
        fragment.needsReload = true;
        fragment.binding.footerBinding.recentSort.performClick();
        fragment.binding.footerBinding.doneButton.performClick();
        for (int i = 0; i < 100 && fragment.adapter.getCurrentList().size() != 2; i++) {
            ShadowLooper.idleMainLooper();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
        }
        ShadowLooper.idleMainLooper();

        assertEquals(2, fragment.adapter.getCurrentList().size());
        assertEquals("f1", fragment.adapter.getCurrentList().get(0).getId());
        assertTrue(fragment.useUpdatedSort);
    }
}
