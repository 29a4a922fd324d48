package in.telling.ly.module;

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
/* First-commit text, replaced by what follows:

import e6.j_2;
import e6.l_2;

import f5.n_2;
import f5.x_2;

import app.core.g_2;

import g7.k_2;

import h1.b_2;

import h6.d_2;
import h6.e_2;
*/

import ih.i_2;

import in.telling.ly.R;

import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Pattern;

/* First-commit text, replaced by what follows:
import app.dispatch.l0_2;
import app.dispatch.q;
import app.dispatch.r0_2;
import app.dispatch.t1_2;
import app.dispatch.u;
import app.dispatch.y0_2;

import th.c_2;

import zg.o_2;
*/
import kotlin.collections.CollectionsKt;

/**
 * Application entry point. onCreate sets up the stored mode, the Giphy client and theme colours,
 * ads, the realtime databases and messaging, then publishes itself through instance. Any failure
 * is rethrown and aborts startup.
 */
public final class TellingApplication extends MultiDexApplication {

  public static TellingApplication instance;

  @Override
  public final void attachBaseContext(Context base) {
    i_2.f(base, "base");
    super.attachBaseContext(base);
    // Runs after super.attachBaseContext, so the base context is already attached when it is
    // called.
    MultiDex.install(this);
  }

  @Override
  public final void onCreate() {
    try {
      super.onCreate();
      // The default Firebase app (FirebaseInitProvider sets it up on a device; a no-op then).
      FirebaseApp.initializeApp(this);
      // The stored mode is applied before any screen is created. It falls back to 1 when
      // "_modeStatus" was never written.
      AppCompatDelegate.setDefaultNightMode(getSharedPreferences("_MODE_PREFERENCE", 0).getInt("_modeStatus", 1));

/* First-commit text, replaced by what follows:
      // Runs the Giphy setup block on this thread and waits until it completes.
      q failure = null;
      e_2 giphyTheme = l_2.a;
      j_2 configureBlock = new j_2(this, null);
      ah.g_2 emptyContext = ah.g_2.g;
      Thread thread = Thread.currentThread();
      ah.e_2.a_2 interceptorKey = ah.e_2.a_2.g;
      r0_2 eventLoop = t1_2.a();
      f newContext = u.a(emptyContext, eventLoop, true);
      c_2 defaultDispatcher = l0_2.a;
      // The default dispatcher is added only when the context has no interceptor of its own and is
      // not that dispatcher itself.
      f coroutineContext = newContext != defaultDispatcher && newContext.get(interceptorKey) == null
          ? newContext.plus(defaultDispatcher) : newContext;
      ph.c_2 coroutine = new ph.c_2<>(coroutineContext, thread, eventLoop);
      coroutine.O(1, coroutine, configureBlock);
      try {
        r0_2 loop = coroutine.u;
        if (loop != null) {
          int loopFlag = r0_2.v;
          // Paired with the Q0 call in the finally block, so the loop is released even if the wait
          // throws.
          loop.S0(false);
        }
        try {
          while (true) {
            // An interrupt cancels the coroutine and rethrows InterruptedException, so startup
            // fails instead of waiting forever.
            if (Thread.interrupted()) {
              InterruptedException interrupted = new InterruptedException();
              coroutine.f(interrupted);
              throw interrupted;
            }
            r0_2 activeLoop = coroutine.u;
            // With no event loop, the thread parks without a timeout until it is unparked.
            long parkTime = activeLoop == null ? Long.MAX_VALUE : activeLoop.T0();
            // The wait ends once the coroutine state is no longer a y0_2.
            if (!(coroutine.u() instanceof y0_2)) {
              break;
            }
            LockSupport.parkNanos(coroutine, parkTime);
          }
        } finally {
          r0_2 activeLoop = coroutine.u;
          if (activeLoop != null) {
            int loopFlag = r0_2.v;
            activeLoop.Q0(false);
          }
        }
      } catch (Throwable error) {
        throw error;
      }
      Object state = n_2.n(coroutine.u());
      // A q state carries the block's failure. Its throwable is rethrown, so a failed setup block
      // stops onCreate.
      if (state instanceof q) {
        failure = (q) state;
      }
      if (failure != null) {
        throw failure.a;
      }

      a6.c_2 giphyClient = z5.a_2.a;
      i_2.b(getApplicationContext(), "context.applicationContext");
      // Five headers go with Giphy requests. The extension flag is String.valueOf of the Service
      // check, so it is "true" or "false".
      yg.e_2[] headers = new yg.e_2[5];
      String sdkVersion = z5.a_2.d;
      headers[0] = new yg.e_2<>("X-GIPHY-SDK-VERSION", sdkVersion);
      String sdkName = z5.a_2.c;
      headers[1] = new yg.e_2<>("X-GIPHY-SDK-NAME", sdkName);
      headers[2] = new yg.e_2<>("X-GIPHY-SDK-PLATFORM", "Android");
      Context baseContext = (Object) this instanceof ContextThemeWrapper
          ? ((ContextThemeWrapper) (Object) this).getBaseContext() : this;
      String isExtension = String.valueOf(Service.class.isInstance(baseContext));
      headers[3] = new yg.e_2<>("X-GIPHY-UI-SDK-IS-EXTENSION", isExtension);
      headers[4] = new yg.e_2<>("Accept-Encoding", "gzip,br");
      // z5.a_2.b must be set here before it is read and handed to w5.a_2.c below.
      z5.a_2.b = o_2.e0(headers);
      x5.e_2 apiClient = w5.a_2.a;
      HashMap<String, String> headerMap = z5.a_2.b;
      i_2.g(headerMap, "<set-?>");
      w5.a_2.c = headerMap;
      Context applicationContext = getApplicationContext();
      i_2.b(applicationContext, "context.applicationContext");
      SharedPreferences accountPreferences = applicationContext.getSharedPreferences("ACCOUNT_PREFS", 0);
      i_2.b(accountPreferences, "context.getSharedPrefere\u2026ME, Context.MODE_PRIVATE)");
      w5.a_2.b = accountPreferences;
      i_2.b(applicationContext.getApplicationContext(), "context.applicationContext");
      w5.a_2.a = new x5.e_2();
      x5.a_2 clientConfig = new x5.a_2(true, false);
      z5.a_2.a = new a6.c_2(clientConfig);
      Context recentsContext = getApplicationContext();
      i_2.b(recentsContext, "context.applicationContext");
      l_2.c = new GiphyRecents(recentsContext);

      // Dark palette values go to h6.a_2 and light ones to d_2, one colour resource for each
      // field.
      Object colorLock = d0.b_2.a;
      h6.a_2.a = d0.b_2.d_2.a(this, R.color.gph_channel_color_dark);
      h6.a_2.b = d0.b_2.d_2.a(this, R.color.gph_handle_bar_dark);
      h6.a_2.c = d0.b_2.d_2.a(this, R.color.gph_background_dark);
      h6.a_2.d = d0.b_2.d_2.a(this, R.color.gph_text_color_dark);
      d0.b_2.d_2.a(this, R.color.gph_active_text_color_dark);
      h6.a_2.e = d0.b_2.d_2.a(this, R.color.gph_image_color_dark);
      h6.a_2.f = d0.b_2.d_2.a(this, R.color.gph_active_image_color_dark);
      h6.a_2.h = d0.b_2.d_2.a(this, R.color.gph_search_bar_background_dark);
      h6.a_2.i = d0.b_2.d_2.a(this, R.color.gph_blurred_search_bar_background_dark);
      h6.a_2.j = d0.b_2.d_2.a(this, R.color.gph_search_query_dark);
      h6.a_2.k = d0.b_2.d_2.a(this, R.color.gph_suggestion_back_dark);
      h6.a_2.l = d0.b_2.d_2.a(this, R.color.gph_back_button_dark);
      d_2.a = d0.b_2.d_2.a(this, R.color.gph_channel_color_light);
      d_2.b = d0.b_2.d_2.a(this, R.color.gph_handle_bar_light);
      d_2.c = d0.b_2.d_2.a(this, R.color.gph_background_light);
      d_2.d = d0.b_2.d_2.a(this, R.color.gph_text_color_light);
      d0.b_2.d_2.a(this, R.color.gph_active_text_color_light);
      d_2.e = d0.b_2.d_2.a(this, R.color.gph_image_color_light);
      d_2.f = d0.b_2.d_2.a(this, R.color.gph_active_image_color_light);
      d_2.h = d0.b_2.d_2.a(this, R.color.gph_search_bar_background_light);
      d_2.i = d0.b_2.d_2.a(this, R.color.gph_blurred_search_bar_background_light);
      d_2.j = d0.b_2.d_2.a(this, R.color.gph_search_query_light);
      d_2.k = d0.b_2.d_2.a(this, R.color.gph_suggestion_back_light);
      d_2.l = d0.b_2.d_2.a(this, R.color.gph_back_button_light);
      qi.a_2.a(android.support.v4.media.a_2.g("configure ").append(z5.a_2.c).toString());
*/
      // Sets up the Giphy client (request headers, recents, dark and light theme colours).
      Giphy.INSTANCE.configure(this, getString(R.string.giphy_api_key));

      // Set only after Giphy setup has finished. Until then AppHolder.getInstance fails instead of
      // returning null.
      instance = Companion = this;

      TimeZone _timeZone = TimeZone.getDefault();
      i_2.e(_timeZone, "getDefault()");

      // Captured once at startup. A later change to the device time zone is not reflected here.
      timeZone = _timeZone;

      Pattern urlPattern = CommonUtils.URL_PATTERN;
      SharedPreferences sharedPreferences = getSharedPreferences("_PREFERENCE", 0);
      // Stays 0 until an offset has been stored under "SERVER_TIME_OFFSET".
      CommonUtils.INSTANCE.setServerTimeOffset(sharedPreferences.getLong("SERVER_TIME_OFFSET", 0L));

      ArrayList testDeviceIds = new ArrayList<>();
      List configuredIds = CollectionsKt.listOf(new String[]{"99EBBA3F948BC4BB3D7B872DA0D9FF73",
          "DA2117105D2CB6EE1B1B1034AE42F886", "29B78D87F2F46FC44E2D2269D5719E2E",
          "1E938332D0E55531D05EF8D403DF22CE"});
      testDeviceIds.clear();
      testDeviceIds.addAll(configuredIds);
      RequestConfiguration configuration = new RequestConfiguration.Builder().setTestDeviceIds(testDeviceIds).build();
      MobileAds.initialize(this);
      MobileAds.setRequestConfiguration(configuration);

      AdSettings.addTestDevices(CollectionsKt.listOf(new String[]{"470d53c3-bd5e-4964-bdb9-89e96fe9e2f0",
          "237b6de5-954a-4db1-9ef9-226d28a86b30", "7a383512-ef86-43c5-ac92-10ca1ad1abe1"}));

      // Main Realtime Database
      FirebaseDatabase firebaseDatabase = FirebaseDatabase.getInstance(
          "https://app-prod.example/");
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

/* First-commit text, replaced by what follows:
      // Fetches the messaging token and subscribes to the data sync topic.
      com.google.firebase.messaging.a_2 messagingStore = FirebaseMessaging.o;
      FirebaseMessaging firebaseMessaging;
      // getInstance is called while holding the FirebaseMessaging class lock.
      synchronized (messagingClass) {
        firebaseMessaging = FirebaseMessaging.getInstance(va.f.e());
      }
      cd.a_2 instanceIdProvider = firebaseMessaging.b;
      n9.i_2 tokenTask;
      // The token comes from the instance id provider when one exists. Otherwise it is fetched on
      // the messaging executor. Either way, TokenListener receives the result.
      if (instanceIdProvider != null) {
        tokenTask = instanceIdProvider.b();
      } else {
        n9.j_2 taskSource = new n9.j_2<>();
        firebaseMessaging.h.execute(new a1.c_2(7, firebaseMessaging, taskSource));
        tokenTask = taskSource.a;
      }
      tokenTask.d(new TokenListener(this));

      FirebaseMessaging firebaseMessagin;
      synchronized (messagingClass) {
        firebaseMessagin = FirebaseMessaging.getInstance(va.f.e());
      }
      firebaseMessagin.k.t(new k_2("DATA_SYNC", 6));
*/
      // Fetches the messaging token and subscribes to the data sync topic. TokenListener receives
      // the token.
      FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new TokenListener(this));
      FirebaseMessaging.getInstance().subscribeToTopic("DATA_SYNC");
    } catch (Throwable thrown) {
      // Rethrows any failure unchanged without declaring it in onCreate's signature.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * The cast to T is unchecked, so the same throwable object propagates unchanged and the return
   * is never reached.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  /**
   * Convenience method for providing the instance's singleton.
   */
  public static final class AppHolder {

    /**
     * Valid only after TellingApplication.onCreate has assigned instance. Calling it earlier fails
     * rather than returning null.
     */
    public static TellingApplication getInstance() {
      if (instance == null) {
        i_2.l("context");
        throw null;
      }
      return instance;
    }
  }

  /**
   * Null until TellingApplication.onCreate runs.
   */
  public static TimeZone timeZone;

  /** The names under which callers reach the application; each is AppHolder.getInstance(). */
  public static TellingApplication Companion;

  public static TellingApplication getInstance() { return AppHolder.getInstance(); }

  public static TellingApplication instance() { return AppHolder.getInstance(); }

  public static TellingApplication getAppContext() { return AppHolder.getInstance(); }

  public static TellingApplication getContext() { return AppHolder.getInstance(); }

}
