package in.telling.ly;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.widget.EditText;
import android.widget.TextView;

import com.google.firebase.FirebaseStubs;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.gson.Gson;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.splash.SplashActivity;
import in.telling.ly.service.TellingGeneralService;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.config.ConfigurationRegistry;
import org.robolectric.util.ReflectionHelpers;

/**
 * The user's path in the tests: screens start where the app starts them, the window is 1080x1920
 * (robolectric.properties), a tap is a touch at the view's centre through its window, a field is
 * typed into. A view that is hidden, has no size or lies outside its window can't be tapped. Each
 * test starts with freshDevice(), after which the windows of earlier tests are no longer seen.
 */
public final class UserPath {
    /** Windows that earlier tests left open (Robolectric keeps them); a test sees only its own. */
    private static final java.util.Set<View> EARLIER = java.util.Collections.newSetFromMap(new java.util.WeakHashMap<>());

    private UserPath() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs the main looper, and the background work it waits for, until the condition holds (5 s at most).
     * SystemClock.sleep only moves Robolectric's clock, so each turn also gives background threads real time.
     */
    public static void idle(BooleanSupplier until) {
        for (int i = 0; i < 500 && !until.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            SystemClock.sleep(10);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A fresh device: the Firebase stand-in emptied, an ANDROID_ID as every real device has. */
    public static void freshDevice() {
        EARLIER.addAll(ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews"));
        FirebaseStubs.reset();
        Settings.Secure.putString(app().getContentResolver(), Settings.Secure.ANDROID_ID, "device1");
    }

    /** Closes the app's Room database after a test, so the next one opens its own. */
    public static void closeRoom() {
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
    }

    /** Signs an account up and in, with its profile in Users/{uid} and stored as the app stores it. */
    public static User signedIn(String userName, String name) {
        FirebaseAuth auth = FirebaseAuth.getInstance();
        auth.createUserWithEmailAndPassword(userName + "@users.example", "secret1");
        idle(() -> auth.getCurrentUser() != null);
        User user = new User(auth.getCurrentUser().getUid());
        user.setName(name);
        user.setUserName(userName);
        user.setAge(24);
        user.setGender("F");
        user.setCountry("India");
        user.setAvatar("F_1.png");
        FirebaseFirestore.getInstance().collection("Users").document(user.getId()).set(user);
        app().getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(user)).commit();
        app().getSharedPreferences("_MODE_PREFERENCE", 0).edit().putString("INTEREST_TAGS", "[\"LOVE\"]").commit();
        idle();
        return user;
    }

    /** The controller of the main screen that dashboard() opened last, to close it as the system does. */
    public static org.robolectric.android.controller.ActivityController<DashboardActivity> main;

    /** The main screen as the app opens it for a signed-in user, with the service it binds. */
    public static DashboardActivity dashboard() {
        TellingGeneralService service = Robolectric.setupService(TellingGeneralService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), TellingGeneralService.class), service.onBind(new Intent()));
        main = Robolectric.buildActivity(DashboardActivity.class).setup();
        DashboardActivity activity = main.get();
        idle(() -> activity.serviceBound);
        return activity;
    }

    /** Starts the screen that the activity opened last, as the system would. */
    public static <T extends Activity> T next(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(from.getClass().getSimpleName() + " opened no screen", intent);
        assertTrue("opened " + intent.getComponent(), intent.getComponent().getClassName().equals(expected.getName()));
        T activity = Robolectric.buildActivity(expected, intent).setup().get();
        idle();
        return activity;
    }

    /** Taps the view with a touch (down, up) at its centre, through the root of its window. */
    public static void tap(View view) {
        idle();
        float[] centre = centre(view);
        tapAt(view, centre[0], centre[1]);
    }

    /** Taps the view with a touch at (x, y) in its window (found after idling), for a view partly under others. */
    public static void tapAt(View view, float x, float y) {
        String name = describe(view);
        assertTrue(name + " is not shown", view.isShown());
        assertTrue(name + " has no size", view.getWidth() > 0 && view.getHeight() > 0);
        View root = view.getRootView();
        assertTrue(name + " lies outside its window", x >= 0 && y >= 0 && x < root.getWidth() && y < root.getHeight());
        long time = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0);
        root.dispatchTouchEvent(down);
        MotionEvent up = MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        idle();
    }

    /** The view's centre, in its window's coordinates. */
    public static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[] {at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** A finger drawn from the view's centre to (toX, toY) in its window: down, ten even moves a step of ms apart, up. */
    public static void drag(View view, float toX, float toY, long step) {
        float[] centre = centre(view);
        float x = centre[0];
        float y = centre[1];
        View root = view.getRootView();
        long start = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(start, start + i * step, MotionEvent.ACTION_MOVE, x + (toX - x) * i / 10, y + (toY - y) * i / 10, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(start, start + 11 * step, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    /** Taps the field and types the text into it. */
    public static void type(EditText field, String text) {
        tap(field);
        field.setText(text);
        idle();
    }

    /** Taps the shown text in the topmost window that shows it (a screen, dialog, sheet or menu). */
    public static void tapText(String text) {
        idle();
        List<View> roots = windows();
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), text);
            if (found != null) {
                tap(found);
                return;
            }
        }
        throw new AssertionError("no window shows \"" + text + "\": " + shownTexts());
    }

    /** Whether any window shows the text. */
    public static boolean shows(String text) {
        idle();
        for (View root : windows()) {
            if (find(root, text) != null) return true;
        }
        return false;
    }

    /** Whether the view (a screen's window, say: those of earlier cases may stay open) shows the text. */
    public static boolean showsOn(View view, String text) {
        return find(view, text) != null;
    }

    /** The screen the splash, opened by the intent (null: from the launcher), leads to once its animation has run. */
    public static <T extends Activity> T afterSplash(Intent intent, Class<T> expected) {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        return next(splash, expected);
    }

    /** Every text that the windows show, in window order. */
    public static String shownTexts() {
        StringBuilder texts = new StringBuilder();
        for (View root : windows()) collect(root, texts);
        return texts.toString();
    }

    /** The root views of the windows on screen, bottom first. */
    public static List<View> windows() {
        List<View> roots = new ArrayList<>();
        for (View root : ReflectionHelpers.<List<View>>getField(WindowManagerGlobal.getInstance(), "mViews")) {
            if (root.isShown() && !EARLIER.contains(root)) roots.add(root);
        }
        return roots;
    }

    /**
     * Saves a PNG of the view's window to target/screens/NAME.png when the tests run with native
     * graphics (-Drobolectric.graphicsMode=NATIVE); a no-op otherwise.
     */
    public static void screenshot(View inWindow, String name) {
        if (ConfigurationRegistry.get(GraphicsMode.Mode.class) != GraphicsMode.Mode.NATIVE) return;
        idle();
        View root = inWindow.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The first shown TextView under view with exactly this text, or null. */
    public static View find(View view, String text) {
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collect(View view, StringBuilder texts) {
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }

    private static String describe(View view) {
        try {
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException noName) {
            return view.getClass().getSimpleName();
        }
    }
}
