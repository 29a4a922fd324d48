package in.telling.ly.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Tags;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.post.EditorActivity;
import in.telling.ly.service.TellingGeneralService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Issue 11: writing a post (pending: compiles once EditorActivity and its dependencies are in the build). */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    private Application app;

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        app = RuntimeEnvironment.getApplication();
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    private static void idle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private EditorActivity open(String type) throws InterruptedException {
        Task<?> signUp = FirebaseAuth.getInstance().createUserWithEmailAndPassword("ann@users.example", "secret1");
        idle(signUp::isComplete);
        User user = new User(FirebaseAuth.getInstance().getCurrentUser().getUid());
        user.setName("Ann");
        user.setAge(24);
        user.setGender("F");
        user.setCountry("India");
        user.setRegion("Asia");
        app.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(user)).commit();
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, TellingGeneralService.class), service.onBind(new Intent()));
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class,
                new Intent(app, EditorActivity.class).putExtra("TAG", type)).setup().get();
        idle(() -> activity.serviceBound);
        return activity;
    }

    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    @Test
    public void confessionWithTitleContentAndTagIsWrittenToConfessions() throws InterruptedException {
        EditorActivity activity = open("Confession");
        activity.binding.titleInput.setText("A title");
        activity.binding.nameText.setText("Some content to share");
        activity.binding.filterBinding.tagsViewLayout.onTagSelectListener.onTagSelected(new Tags("Love", "#LOVE", true));
        activity.binding.card.performClick();
        idle(() -> activity.mediaAdapter != null);
        assertEquals("Confession/love/love_1.jpg", activity.mediaAdapter.fileNames.get(0));
        activity.publish(activity.mediaAdapter.fileNames.get(0));
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("Confessions").get();
        idle(query::isComplete);
        assertEquals(1, query.getResult().size());
        Confession written = query.getResult().getDocuments().get(0).toObject(Confession.class);
        assertEquals("A title", written.getTitle());
        assertEquals("Some content to share", written.getContent());
        assertEquals(FirebaseAuth.getInstance().getCurrentUser().getUid(), written.getCreatorId());
        assertEquals("Ann", written.getCreatorName());
        assertEquals("LOVE", written.getTags().get(0));
        assertNotNull(written.getCreatedAt());
        assertNotNull(written.getUpdatedAt());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void feelingIsCutAt300AndRefusedWithoutTag() throws InterruptedException {
        EditorActivity activity = open("Feeling");
        activity.binding.inputField.setText(new String(new char[400]).replace('\0', 'a'));
        assertEquals(300, activity.binding.inputField.getText().length());
        activity.binding.nameText.setText("How I feel");
        activity.binding.card.performClick();
        idle(() -> false);
        assertEquals(activity.getString(R.string.add_tag_to_your_post), lastToast());
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("Feelings").get();
        idle(query::isComplete);
        assertEquals(0, query.getResult().size());
    }
}
