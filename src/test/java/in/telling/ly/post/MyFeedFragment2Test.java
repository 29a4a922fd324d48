package in.telling.ly.post;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseStubs;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import app.confession.ui.MyFeedFragment2;
import in.telling.ly.R;
import in.telling.ly.model.Confession;
import in.telling.ly.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.function.BooleanSupplier;

/** Issue 11: my posts (pending: compiles once MyFeedFragment2 and its dependencies are in the build). */
@RunWith(RobolectricTestRunner.class)
public class MyFeedFragment2Test {
    private static void idle(BooleanSupplier until) throws InterruptedException {
        for (int i = 0; i < 200 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void seed(String id, String creator, long seconds) throws InterruptedException {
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
    public void listsOnlyMyPostsNewestFirstAndDeletesOne() throws InterruptedException {
        FirebaseStubs.reset();
        Application application = RuntimeEnvironment.getApplication();
        application.getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(new User("me"))).commit();
        seed("a", "me", 100);
        seed("b", "other", 200);
        seed("c", "me", 300);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        MyFeedFragment2 fragment = new MyFeedFragment2();
        Bundle args = new Bundle();
        args.putString("FRAGMENT_TYPE", "Confession");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        idle(() -> fragment.confessionAdapter != null && fragment.confessionAdapter.getItemCount() == 2);
        assertEquals(2, fragment.confessionAdapter.getItemCount());
        assertEquals("c", fragment.confessionAdapter.getCurrentList().get(0).getId());

        fragment.onCategoryChanged(0, "#CONFESSION", "c");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.positive_button).performClick();
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection("Confessions").get();
        idle(query::isComplete);
        assertEquals(2, query.getResult().size());
        assertTrue(app.content.CommonUtils.INSTANCE.getPendingNames().contains("c"));
    }
}
