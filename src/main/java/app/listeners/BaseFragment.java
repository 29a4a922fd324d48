package app.listeners;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.firestore.FirebaseFirestore;

/**
 * Base of the app's fragments: the Firestore handle, the screen-view log, and the count of opened
 * details after which the host shows its interstitial (InterstitialAdRunnable).
 */
public abstract class BaseFragment extends Fragment {
    public final FirebaseFirestore firestore = FirebaseFirestore.getInstance();

    /** Logs a screen view for the hosting activity. */
    /** The names callers use for trackScreen. */
    public final void logScreenView(String screenName) {
        trackScreen(screenName);
    }

    public final void trackECommerceEvent(String screenName) {
        trackScreen(screenName);
    }

    public final void trackScreen(String screenName) {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            FirebaseAnalytics.getInstance(activity).setCurrentScreen(activity, screenName, null);
        }
    }

    /** Called before a detail screen opens: counts the opening under "mInterstitialAd". */
    public void beforeOpenDetail() {
        FragmentActivity activity = getActivity();
        if (activity != null) {
            SharedPreferences preferences = activity.getSharedPreferences("_PREFERENCE", 0);
            preferences.edit().putInt("mInterstitialAd", preferences.getInt("mInterstitialAd", 0) + 1).commit();
        }
    }

    /**
     * Called when the screen is shown again (back from a detail): InterstitialAdRunnable shows the
     * host's interstitial once enough details were opened, and then resets the count.
     */
    public void onReturnToScreen() {
        if (getActivity() instanceof BaseActivity) {
            BaseActivity activity = (BaseActivity) getActivity();
            int count = activity.getSharedPreferences("_PREFERENCE", 0).getInt("mInterstitialAd", 0);
            new Handler(Looper.getMainLooper()).post(new InterstitialAdRunnable(activity, count));
        }
    }

    /** Clears views the subclass keeps; the base keeps none. */
    public void clearViewCache() {
    }

    // aliases (j1)
    /** The name FriendRequestTask gives firestore. */
    public final FirebaseFirestore db = firestore;

    /** The name some screens give clearViewCache. */
    public void clearFindViewByIdCache() {
        clearViewCache();
    }

    /** The name some screens give clearViewCache. */
    public void clearCache() {
        clearViewCache();
    }

    /** The names some screens give beforeOpenDetail. */
    public void prepareNavigation() {
        beforeOpenDetail();
    }

    public void onBeforeNavigate() {
        beforeOpenDetail();
    }

    /** The name a screen gives onReturnToScreen. */
    public void refreshAdapter() {
        onReturnToScreen();
    }

    /** The name a screen gives trackScreen. */
    public final void logScreen(String screenName) {
        trackScreen(screenName);
    }
}
