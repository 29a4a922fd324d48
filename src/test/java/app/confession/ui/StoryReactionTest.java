package app.confession.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.provider.Settings;


import com.google.firebase.FirebaseStubs;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.ValueEventListener;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.dashboard.activity.MoreStoryActivity;
import in.telling.ly.service.TellingGeneralService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import reaction.ReactType;

/**
 * Reacting to a story in the story list stores the like in Room and, through the bound
 * TellingGeneralService, under Like/<uid>/S_<id>; reacting again marks the local like deleted and
 * removes the backend node. PARKED (tools/feed/pending-test) until the lists compile.
 */
@RunWith(RobolectricTestRunner.class)
public class StoryReactionTest {

    @Before
    public void setUp() {
        FirebaseStubs.reset();
        // Robolectric's device has no ANDROID_ID; a real one always has.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
        MainThreadExecutor.install();
    }

    @After
    public void tearDown() {
        MainThreadExecutor.uninstall();
    }

    private Object backend(TellingGeneralService service, String refId) {
        final Object[] value = new Object[1];
        service.likesRef.child(service.userId).child(refId).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override public void onDataChange(DataSnapshot snapshot) { value[0] = snapshot.getValue(); }
            @Override public void onCancelled(DatabaseError error) { }
        });
        ShadowLooper.idleMainLooper();
        return value[0];
    }

    @Test
    public void reactStoresLikeLocallyAndRemotelyAndSecondTapRemovesIt() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MoreStoryActivity.class);
        MoreStoryActivity activity = Robolectric.buildActivity(MoreStoryActivity.class, intent).setup().get();
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        service.userId = "u1";
        activity.service = service;
        activity.bound = true;
        StoryListFragment fragment = activity.fragment;

        fragment.onReactChanged(ReactType.ALL[1], false, "S_s1");
        ShadowLooper.idleMainLooper();

        Like local = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("S_s1");
        assertNotNull(local);
        assertEquals(1, local.getR());
        assertNotNull(backend(service, "S_s1"));

        fragment.onReactChanged(ReactType.ALL[1], true, "S_s1");
        ShadowLooper.idleMainLooper();

        local = TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).groupDao().getById("S_s1");
        assertTrue(local.getDel());
        // The fragment stores s=false; the service's removal success (SuccessDispatcher kind 1) marks it synced.
        assertTrue(local.getS());
        assertNull(backend(service, "S_s1"));
    }
}
