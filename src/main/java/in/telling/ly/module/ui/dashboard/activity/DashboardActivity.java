package in.telling.ly.module.ui.dashboard.activity;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.confession.ui.BookmarkFragment;
import app.confession.ui.DashboardFragment;
import app.confession.ui.EditProfileFragment;
import app.confession.ui.FriendChatFragment;
import app.confession.ui.HelpFragment;
import app.confession.ui.InterestFragment;
import app.confession.ui.MyFeedFragment;
import app.confession.ui.NotificationFragment;
import app.confession.ui.ProfileSettingsFragment;
import app.confession.ui.ShareFragment;
import app.databinding.ListItemBaseBinding;
import app.drawer.DrawerAdapter;
import app.friends.ActionSuccessListener;
import app.listeners.BaseActivity;
import app.ui.PowerMenuFactory;
import app.ui.listener.ClickDispatcher;
import app.ui.listener.ClickDispatcher2;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks;
import com.google.gson.Gson;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.kotlin.ActivityPowerMenuLazyKt;
import com.yarolegovich.slidingrootnav.SlidingRootNav;
import com.yarolegovich.slidingrootnav.SlidingRootNavBuilder;

import in.telling.ly.R;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.detail.CommentDetailActivity;
import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.module.ui.detail.StoryDetailActivity;
import in.telling.ly.module.ui.signin.SignInActivity;
import in.telling.ly.service.TellingGeneralService;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Arrays;
import java.util.List;

import kotlin.Lazy;
import kotlin.jvm.JvmClassMappingKt;
import ui.ActionClickListener;

/**
 * The main screen. Its content (activity_dashboard) is a title bar and fragment_container; a
 * drawer (SlidingRootNav) behind it lists the app's sections and shows the user's name. It binds
 * TellingGeneralService for signed-in accounts, loads the profile, checks for a forced update and
 * for ad consent, opens a shared post from a referral link or from the "i"/"f" extras, and opens
 * the notifications when started from a notification.
 */
public final class DashboardActivity extends BaseActivity {
    public static final int zero = 0;
    public static final int DEFAULT_FLAG = 0;

    /** Drawer sections, in drawer order; the last one logs out. */
    public static final List<String> SECTIONS = Arrays.asList("Home", "Friends", "My posts",
            "Notifications", "Bookmarks", "Interests", "Settings", "Help", "Share", "Log out");

    public ListItemBaseBinding binding;
    public SlidingRootNav slidingRootNav;
    public DrawerAdapter drawerAdapter;
    public TextView headerName;
    public TellingGeneralService generalService;
    public boolean serviceBound;
    public ConsentForm consentForm;
    public boolean consentRequested;
    private boolean bindRequested;
    /** The create-post menu (Confession, Story, Feeling, Ask Question), built on first use. */
    public final Lazy<PowerMenu> powerMenuHolder =
            ActivityPowerMenuLazyKt.powerMenu(this, JvmClassMappingKt.getKotlinClass(PowerMenuFactory.class));

    public final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            generalService = ((TellingGeneralService.ServiceBinder) service).getService();
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            serviceBound = false;
            generalService = null;
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        trackScreen(this, "Dashboard Screen");
        binding = DataBindingUtil.setContentView(this, R.layout.activity_dashboard);
        slidingRootNav = new SlidingRootNavBuilder(this).withMenuView(buildDrawer()).withSavedState(savedInstanceState).inject();
        binding.arrowView.setOnClickListener(new ClickDispatcher(this, 2));
        powerMenuHolder.getValue().setOnMenuItemClickListener(new OpenEditorListener(this));

        FirebaseUser user = auth.getCurrentUser();
        if (user != null && !user.isAnonymous()) {
            bindRequested = bindService(new Intent(this, TellingGeneralService.class), connection, Context.BIND_AUTO_CREATE);
        }
        loadUserProfile();
        appDetailDatabase.getReference().addValueEventListener(new AppVersionListener(this));
        ConsentInformation.getInstance(this).requestConsentInfoUpdate(
                new String[]{getString(R.string.admob_publisher_id)}, new ConsentUpdateListener(this));
        FirebaseDynamicLinks.getInstance().getDynamicLink(getIntent()).addOnSuccessListener(this, new GenericResultHandler(this, 0));

        if (savedInstanceState == null) {
            drawerAdapter.selectItem(getIntent().getBooleanExtra("NOTIFICATION_TIME", false) ? 3 : 0);
        }
        String i = getIntent().getStringExtra("i");
        String f = getIntent().getStringExtra("f");
        if (savedInstanceState == null && !getIntent().getBooleanExtra("NOTIFICATION_TIME", false) && i != null && f != null) {
            handleReferral(f, i);
        }
    }

    /** Drawer menu: the user's name (tap: edit profile, or sign in for a guest) over the sections. */
    private View buildDrawer() {
        LinearLayout menu = new LinearLayout(this);
        menu.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(24 * getResources().getDisplayMetrics().density);
        headerName = new TextView(this);
        headerName.setPadding(padding, padding, padding, padding);
        headerName.setTextSize(20f);
        if (isAuthenticated()) {
            headerName.setOnClickListener(new app.ui.listener.ActionClickListener(this, 1));
        } else {
            headerName.setOnClickListener(new ClickDispatcher2(this, 1));
        }
        menu.addView(headerName);
        RecyclerView list = new RecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        drawerAdapter = new DrawerAdapter(SECTIONS);
        drawerAdapter.setListener(this::onSectionSelected);
        list.setAdapter(drawerAdapter);
        menu.addView(list);
        return menu;
    }

    private void onSectionSelected(int position) {
        slidingRootNav.closeMenu(true);
        switch (position) {
            case 1: showSection(new FriendChatFragment(), position); break;
            case 2: showSection(new MyFeedFragment(), position); break;
            case 3: showSection(new NotificationFragment(), position); break;
            case 4: showSection(new BookmarkFragment(), position); break;
            case 5: showSection(new InterestFragment(), position); break;
            case 6: showSection(new ProfileSettingsFragment(), position); break;
            case 7: showSection(new HelpFragment(), position); break;
            case 8: showSection(new ShareFragment(), position); break;
            case 9: new ActionClickListener(this, 2).onClick(binding.getRoot()); break;
            default: showSection(new DashboardFragment(), 0); break;
        }
    }

    /** Puts the fragment into fragment_container and the section title into the title bar. */
    public final void showSection(Fragment fragment, int position) {
        binding.labelView.setText(SECTIONS.get(position));
        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, fragment, SECTIONS.get(position)).commit();
    }

    /**
     * Shows the stored profile in the drawer. With none stored, a signed-in account's profile is
     * read from Users/{uid}; ActionSuccessListener stores it and calls this again.
     */
    public final void loadUserProfile() {
        String userData = getSharedPreferences("_PREFERENCE", 0).getString("_userData", null);
        if (userData == null) {
            FirebaseUser user = auth.getCurrentUser();
            headerName.setText("Sign in");
            if (user != null && !user.isAnonymous()) {
                firestore.collection("Users").document(user.getUid()).get().addOnSuccessListener(new ActionSuccessListener(this, 2));
            }
            return;
        }
        User user = new Gson().fromJson(userData, User.class);
        headerName.setText(user.getName());
    }

    /**
     * Opens the post a referral or shared link points at: f is the type prefix ("C_" confession,
     * "S_" story, "F_" feeling, "D_" question) and i the post's key.
     */
    public final void handleReferral(String f, String i) {
        Intent intent;
        if ("C_".equals(f)) {
            intent = new Intent(this, ConfessionDetailActivity.class);
            intent.putExtra("_KEY", i);
        } else if ("S_".equals(f)) {
            intent = new Intent(this, StoryDetailActivity.class);
            intent.putExtra("_KEY", i);
        } else if ("F_".equals(f) || "D_".equals(f)) {
            intent = new Intent(this, CommentDetailActivity.class);
            intent.putExtra("COMMENT_DETAIL_TYPE", "F_".equals(f) ? "#COMMENT_FEELING" : "#COMMENT_DISCUSSION");
            intent.putExtra("DETAIL_REF_KEY", i);
        } else {
            return;
        }
        startActivity(intent);
    }

    /**
     * Ad consent. An unknown status, when the update asks for it, loads the consent form
     * (ConsentFormCallback shows it once loaded); a known status is stored under
     * ADS_CONSENT_RESPONSE, which the ad requests read.
     */
    public static void handleConsentStatus(DashboardActivity activity, ConsentStatus status, boolean requestForm) {
        if (status == ConsentStatus.UNKNOWN) {
            if (requestForm) {
                try {
                    activity.consentForm = new ConsentForm.Builder(activity, new URL("https://legal-pages.example/privacy_policy.html"))
                            .withListener(new ConsentFormCallback(activity)).withPersonalizedAdsOption()
                            .withNonPersonalizedAdsOption().withAdFreeOption().build();
                } catch (MalformedURLException e) {
                    return;
                }
                activity.consentRequested = true;
                activity.consentForm.load();
            }
            return;
        }
        activity.getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("ADS_CONSENT_RESPONSE", status.name()).commit();
    }

    /**
     * Opens the main screen as a fresh task with a shared post's "i" and "f", which it hands to its
     * referral handling, and closes the screen it came from (sign-in or the avatar screen).
     */
    public static void openWithLink(Activity from, String i, String f) {
        Intent intent = new Intent(from, DashboardActivity.class);
        intent.putExtra("i", i);
        intent.putExtra("f", f);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        from.startActivity(intent);
        from.finish();
    }

    /** Drawer "sign in" for a guest: closes the drawer and opens the sign-in screen. */
    public static void onLoginClicked(DashboardActivity activity) {
        activity.slidingRootNav.closeMenu(true);
        activity.startActivity(new Intent(activity, SignInActivity.class));
    }

    /** Drawer header: closes the drawer and shows the profile editor. */
    public static void openEditProfile(DashboardActivity activity) {
        activity.slidingRootNav.closeMenu(true);
        activity.binding.labelView.setText("Edit Profile");
        activity.getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, new EditProfileFragment(), "Edit Profile").commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bindRequested) {
            unbindService(connection);
            bindRequested = false;
            serviceBound = false;
        }
    }
}
