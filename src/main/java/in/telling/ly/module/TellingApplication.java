/*
 * Application subclass that prepares process-wide services before any screen runs, and acts as the
 * app's single shared context. onCreate restores the stored night mode and configures Giphy. It
 * then publishes itself through static fields, caches the default time zone and loads the stored
 * server time offset. Next it sets up the two ad SDKs with fixed test device lists, turns on disk
 * persistence for five Realtime Database instances, requests the messaging token and subscribes to
 * a topic. Every static accessor goes through AppHolder.getInstance, which reads `instance`, so
 * these accessors work only after onCreate has assigned it.
 */
package in.telling.ly.module;

import android.app.Service;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import app.content.CommonUtils;
import app.messaging.TokenListener;

import com.facebook.ads.AdSettings;
import com.giphy.sdk.ui.Giphy;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.firebase.FirebaseApp;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.messaging.FirebaseMessaging;

import ih.i_2;

import in.telling.ly.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;
import java.util.concurrent.locks.LockSupport;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;

public final class TellingApplication extends MultiDexApplication {

  /**
   * Null until onCreate assigns it; AppHolder.getInstance reads this field and does not return
   * normally while it is null.
   */
  public static TellingApplication instance;

  @Override
  public final void attachBaseContext(Context base) {
    i_2.f(base, "base");
    super.attachBaseContext(base);
    // Runs in attachBaseContext, before onCreate, so classes from secondary dex files can load
    // during onCreate.
    MultiDex.install(this);
  }

  @Override
  public final void onCreate() {
    try {
      super.onCreate();
      // The default Firebase app (FirebaseInitProvider sets it up on a device; a no-op then).
      FirebaseApp.initializeApp(this);
      // Night mode is read from "_MODE_PREFERENCE" under "_modeStatus". When no value is stored it
      // falls back to 1, which is AppCompatDelegate.MODE_NIGHT_NO.
      AppCompatDelegate.setDefaultNightMode(getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1));

      // Sets up the Giphy client (request headers, recents, dark and light theme colours).
      Giphy.INSTANCE.configure(this, getString(R.string.giphy_api_key));

      // Assigned only after Firebase and Giphy are set up, so nothing reached before this line may
      // call the static accessors.
      instance = this;
      Companion = context = this;

      TimeZone _timeZone = TimeZone.getDefault();
      i_2.e(_timeZone, "getDefault()");

      // The zone is captured once at startup. Both fields hold the same object, so a later change
      // to the device zone does not reach them.
      timeZone = _timeZone;
      currentZone = _timeZone;

      Pattern urlPattern = CommonUtils.URL_PATTERN;
      SharedPreferences sharedPreferences = getSharedPreferences("_PREFERENCE", 0);
      // Loaded from "_PREFERENCE" into CommonUtils.serverTimeOffset; it is 0 if no offset has ever
      // been stored.
      CommonUtils.serverTimeOffset = sharedPreferences.getLong("SERVER_TIME_OFFSET", 0L);

      ArrayList testDeviceIds = new ArrayList<>();
      List configuredIds = CollectionsKt.listOf(new String[]{"99EBBA3F948BC4BB3D7B872DA0D9FF73",
          "DA2117105D2CB6EE1B1B1034AE42F886", "29B78D87F2F46FC44E2D2269D5719E2E",
          "1E938332D0E55531D05EF8D403DF22CE"});
      testDeviceIds.clear();
      testDeviceIds.addAll(configuredIds);
      RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
      // The test device configuration is applied right after initialization, before any ad request
      // is made.
      MobileAds.initialize(this);
      MobileAds.setRequestConfiguration(configuration);

      // Registers separate test device identifiers with the Audience Network SDK.
      AdSettings.addTestDevices(CollectionsKt.listOf(new String[]{"470d53c3-bd5e-4964-bdb9-89e96fe9e2f0",
          "237b6de5-954a-4db1-9ef9-226d28a86b30", "7a383512-ef86-43c5-ac92-10ca1ad1abe1"}));

      // Main Realtime Database
      FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(
          "https://app-prod.example/");
      // The Firebase SDK requires setPersistenceEnabled before any other use of a database
      // instance, and it throws otherwise. That is why each of the five instances, including the
      // default one, is configured here at process start.
      firebaseDatabase.setPersistenceEnabled(true);

      // Like Realtime Database
      FirebaseDatabase likeRealtimeDatabase = FirebaseDatabase.getInstance(
          "https://app-prod-like.example/");
      likeRealtimeDatabase.setPersistenceEnabled(true);

      // Comment Realtime Database
      FirebaseDatabase commentRealtimeDatabase = FirebaseDatabase.getInstance(
          "https://app-prod-comment.example/");
      commentRealtimeDatabase.setPersistenceEnabled(true);

      // Chat Realtime Database
      FirebaseDatabase chatRealtimeDatabase = FirebaseDatabase.getInstance(
          "https://app-prod-chat.example/");
      chatRealtimeDatabase.setPersistenceEnabled(true);

      // Default database
      FirebaseDatabase firebaseRegistry = FirebaseDatabase.getInstance();
      firebaseRegistry.setPersistenceEnabled(true);

      // Fetches the messaging token and subscribes to the data sync topic. TokenListener receives
      // the token.
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenListener(this));

      // Subscription to the "DATA_SYNC" topic is requested on every launch, independently of the
      // token request above.
      FirebaseMessaging.getInstance().subscribeToTopic("DATA_SYNC");
    } catch (Throwable thrown) {
      // Rethrows any failure unchanged without declaring it in onCreate's signature.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Because generics are erased, the cast does nothing at runtime and the original throwable,
   * checked or not, is rethrown as-is. The RuntimeException return type only lets callers write
   * "throw sneakyThrow(...)"; the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Convenience method for providing the instance's singleton.
   */
  public static final class AppHolder {

    /**
     * When instance is null the branch ends in "throw null", so callers never get a null back.
     */
    public static TellingApplication getInstance() {
      if (instance == null) {
        i_2.l("context");
        throw null;
      }
      return instance;
    }
  }

  public static TimeZone timeZone;

  /** The names under which callers reach the application; each is AppHolder.getInstance(). */
  public static TellingApplication Companion;

  public static TellingApplication context;

  /** The same zone as timeZone. */
  public static TimeZone currentZone;

  /**
   * getInstance, instance, getAppContext and getContext are interchangeable; each returns
   * AppHolder.getInstance().
   */
  public static TellingApplication getInstance() { return AppHolder.getInstance(); }

  public static TellingApplication instance() { return AppHolder.getInstance(); }

  public static TellingApplication getAppContext() { return AppHolder.getInstance(); }

  public static TellingApplication getContext() { return AppHolder.getInstance(); }

}
