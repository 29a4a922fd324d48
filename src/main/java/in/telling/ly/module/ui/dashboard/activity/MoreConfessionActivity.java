/*
 * Hosts a ConfessionListFragment in the activity_more_confession layout and binds to
 * TellingGeneralService for signed-in users. onCreate passes the launching intent's "DATA"
 * ViewTypeModel to the fragment as its "DATA" argument, then requests the bind. serviceConnection
 * sets and clears service and bound as the connection comes and goes, and onDestroy unbinds
 * according to those flags. A back press first collapses the fragment's expanded bottom sheet, so
 * onBackPressed relies on onCreate having created fragment.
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

import app.confession.ui.ConfessionListFragment;

import in.telling.ly.R;
import in.telling.ly.model.homemodel.ViewTypeModel;
import in.telling.ly.service.TellingGeneralService;

import app.ui.listener.ClickDispatcher2;

public final class MoreConfessionActivity extends BaseActivity {
    public static final int DEFAULT_ID = 0;

    /**
     * Set in onServiceConnected and set back to null on disconnect. It is null until the
     * connection arrives, and stays null for anonymous or signed-out users.
     */
    public TellingGeneralService service;
    /**
     * True only between onServiceConnected and onServiceDisconnected.
     */
    public boolean bound;
    /**
     * Records that bindService was called. It stays true after a disconnect has reset bound.
     */
    private boolean bindRequested;

    public TitledFragmentBaseBinding binding;
    public ConfessionListFragment fragment;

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
        // Only a press that did not collapse the sheet reaches the default handling, which
        // finishes the activity.
        if (!collapsed) super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.setContentView(this, R.layout.activity_more_confession);

        // The close button and the touch overlay get their behaviour from ClickDispatcher2 (code
        // 2) and OutsideTouchListener (code 1), each holding this activity.
        binding.closeButton.setOnClickListener(new ClickDispatcher2(this, 2));
        binding.fakeTouchView.setOnTouchListener(new OutsideTouchListener(this, 1));

        Intent intent = getIntent();
        // If the intent carries no "DATA" extra, model is null and the fragment receives a null
        // "DATA" argument.
        ViewTypeModel model = intent.getParcelableExtra("DATA");

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction beginTransaction = fragmentManager.beginTransaction();
        fragment = new ConfessionListFragment();

        Bundle args = new Bundle();
        args.putParcelable("DATA", model);
        fragment.setArguments(args);

        // Tagged "STORIES" in fragment_container; commit() schedules the transaction, so the
        // fragment's view is not built until it runs.
        beginTransaction.add(R.id.fragment_container, fragment, "STORIES");
        beginTransaction.commit();

        FirebaseUser instance = FirebaseAuth.getInstance().getCurrentUser();
        // The service is bound only when there is a current user who is not anonymous. Otherwise
        // bound stays false and onDestroy skips unbinding.
        if (instance != null && !instance.isAnonymous()) {
            Intent serviceIntent = new Intent(this, TellingGeneralService.class);
            // BIND_AUTO_CREATE starts the service if needed. The binder arrives later through
            // serviceConnection, so service is still null for the rest of onCreate.
            bindService(serviceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
            bindRequested = true;
        }
    }

    /**
     * Created as a field initializer, so it exists before onCreate passes it to bindService and
     * onDestroy passes it to unbindService.
     */
    public final ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public final void onServiceConnected(ComponentName className, IBinder service) {
            ih.i_2.f(className, "className");
            ih.i_2.f(service, "service");
            // The cast requires the binder to be TellingGeneralService's ServiceBinder, from which
            // getService() gives the running service instance.
            TellingGeneralService.ServiceBinder binder = (TellingGeneralService.ServiceBinder) service;
            MoreConfessionActivity.this.service = binder.getService();
            bound = true;
        }

        @Override
        public final void onServiceDisconnected(ComponentName arg0) {
            ih.i_2.f(arg0, "arg0");
            // Called when the connection is lost; the binding itself remains, which is why
            // bindRequested is still checked in onDestroy.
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
            // Reset after unbinding so the flag again reports no connection.
            bound = false;
        }
    }
}
