/*
 * Hosts a StoryListFragment titled "Stories" in the activity_more_confession layout and holds a
 * TellingGeneralService binding for signed-in users. The intent's "DATA" ViewTypeModel is
 * forwarded to the fragment as its "DATA" argument. The anonymous serviceConnection keeps service
 * and bound in step with the connection, and onDestroy uses bound and bindRequested to decide on
 * unbinding. Back presses go first to the fragment's bottom sheet, so onBackPressed needs the
 * fragment that onCreate created.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import app.listeners.BaseActivity;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.databinding.TitledFragmentBaseBinding;

import in.telling.ly.R;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.service.TellingGeneralService;

import app.confession.ui.StoryListFragment;

public final class MoreStoryActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Non-null only while connected: assigned from the binder in onServiceConnected and set back
     * to null in onServiceDisconnected.
     */
    public TellingGeneralService service;
    /**
     * Tracks the live connection, not the bind request.
     */
    public boolean bound;
    /**
     * Stays true once bindService has been called, even after the connection drops.
     */
    private boolean bindRequested;

    public TitledFragmentBaseBinding binding;
    public StoryListFragment fragment;

    @Override
    public final void onBackPressed() {
        BottomSheetBehavior sheetBehavior = fragment.sheetBehavior;
        boolean collapsed;
        // An expanded sheet (state 3) is collapsed (state 4) instead of leaving the screen
        if (sheetBehavior.getState() == 3) {
            sheetBehavior.setState(4);
            collapsed = true;
        } else {
            collapsed = false;
        }
        // Without a collapse, the default back handling runs and finishes the activity.
        if (!collapsed) super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_confession);
        Intent intent = getIntent();
        // An intent without "DATA" yields null, which the fragment then receives as its "DATA"
        // argument.
        ViewTypeModel model = intent.getParcelableExtra("DATA");

        binding.title.setText("Stories");
        // ClickDispatcher with code 1 and MoreStoryTouchListener hold this activity; the close and
        // outside-touch behaviour lives in those classes.
        binding.closeButton.setOnClickListener(new ClickDispatcher(this, 1));
        binding.fakeTouchView.setOnTouchListener(new MoreStoryTouchListener(this));

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        fragment = new StoryListFragment();

        Bundle args = new Bundle();
        args.putParcelable("DATA", model);
        fragment.setArguments(args);

        // Added under the tag "CONFESSION" in fragment_container. commit() is asynchronous, so the
        // fragment is not attached yet when onCreate continues.
        beginTransaction.add(R.id.fragment_container, fragment, "CONFESSION");
        beginTransaction.commit();

        FirebaseUser instance = FirebaseAuth.getInstance().getCurrentUser();
        // Binding happens only for a current user who is not anonymous; otherwise bound stays
        // false.
        if (instance != null && !instance.isAnonymous()) {
            Intent serviceIntent = new Intent(this, TellingGeneralService.class);
            // The service arrives later via serviceConnection; until then service is null and
            // bound is false.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            bindRequested = true;
        }
    }

    /**
     * A field initializer, so the same connection object exists for bindService in onCreate and
     * unbindService in onDestroy.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            ih.i_2.f(className, "className");
            ih.i_2.f(service, "service");
            // Only a TellingGeneralService.ServiceBinder is accepted; any other binder fails this
            // cast.
            TellingGeneralService.ServiceBinder binder = (TellingGeneralService.ServiceBinder) service;
            MoreStoryActivity.this.service = binder.getService();
            bound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName arg0) {
            ih.i_2.f(arg0, "arg0");
            // A lost connection resets bound, but the binding persists, which is why onDestroy
            // also checks bindRequested.
            bound = false;
            service = null;
        }
    };

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // A bind request whose connection never arrived, or was lost, is released too.
        if (bindRequested && !bound) unbindService(serviceConnection);
        if (bound) {
            unbindService(serviceConnection);
            // Keeps bound consistent after the unbind.
            bound = false;
        }
    }
}
