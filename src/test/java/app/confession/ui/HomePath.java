package app.confession.ui;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;

import in.telling.ly.UserPath;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;

import java.time.Duration;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** The home tabs as a user sees them: posts in the Firestore stand-in, a tab's page, a text within it. */
final class HomePath {
    private HomePath() {
    }

    /** A post as the editor writes it (title, body, tags, creator) into Confessions, Stories, Feelings or Discussions. */
    static void post(String collection, String id, String tag, long created, long updated) {
        Map<String, Object> doc = new HashMap<>();
        doc.put("t", "title " + id);
        doc.put("b", "content " + id);
        doc.put("tag", Arrays.asList(tag));
        doc.put("adt", false);
        doc.put("cc", "India");
        doc.put("ci", "author1");
        doc.put("cn", "Ben");
        doc.put("age", 30);
        doc.put("cg", "M");
        doc.put("ca", "M_1.png");
        doc.put("ct", new Timestamp(created, 0));
        doc.put("ut", new Timestamp(updated, 0));
        FirebaseFirestore.getInstance().collection(collection).document(id).set(doc);
    }

    private static android.graphics.Bitmap frameBuffer;

    /**
     * Lets the given seconds pass on the main looper, drawing the windows every frame as a screen
     * does (a pager's page change and other scrolls advance when drawn; the home shimmer hides after 3 s).
     */
    static void settle(int seconds) {
        for (int frame = 0; frame < seconds * 20; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            for (View root : UserPath.windows()) {
                if (root.getWidth() == 0 || root.getHeight() == 0) continue;
                if (frameBuffer == null || frameBuffer.getWidth() != root.getWidth() || frameBuffer.getHeight() != root.getHeight()) {
                    frameBuffer = android.graphics.Bitmap.createBitmap(root.getWidth(), root.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
                }
                root.draw(new android.graphics.Canvas(frameBuffer));
            }
        }
        UserPath.idle();
    }

    /** The page of the home tab at index (0 Confessions, 1 Stories, 2 Feelings, 3 Ask Questions). */
    static View page(DashboardActivity activity, int index) {
        DashboardFragment home = (DashboardFragment) activity.getSupportFragmentManager().findFragmentByTag("Home");
        return home.adapter.getPage(index).requireView();
    }

    /** The first shown TextView under root with exactly this text, or null. */
    static TextView find(View root, String text) {
        return (TextView) UserPath.find(root, text);
    }

    /** The post titles ("title ...") shown under root, top row first. */
    static java.util.List<String> titles(View root) {
        java.util.List<String> titles = new java.util.ArrayList<>();
        collect(root, titles);
        return titles;
    }

    private static void collect(View view, java.util.List<String> titles) {
        if (!view.isShown()) return;
        if (view instanceof TextView && view.getHeight() > 0 && ((TextView) view).getText().toString().startsWith("title ")) {
            titles.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), titles);
        }
    }

    /** Drags the list up by about half a screen, as a finger does (down, moves, up through its window). */
    static void swipeUp(View list) {
        int[] at = new int[2];
        list.getLocationInWindow(at);
        float x = at[0] + list.getWidth() / 2f;
        float from = at[1] + list.getHeight() * 0.8f;
        View root = list.getRootView();
        long time = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + i * 20, android.view.MotionEvent.ACTION_MOVE, x, from - i * 80, 0));
        }
        // The finger rests before it lifts, so the list stops where it was dragged to (no fling).
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 600, android.view.MotionEvent.ACTION_MOVE, x, from - 800, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 700, android.view.MotionEvent.ACTION_UP, x, from - 800, 0));
        UserPath.idle();
    }

    /** Taps the text shown under root. */
    static void tapIn(View root, String text) {
        TextView view = find(root, text);
        if (view == null) throw new AssertionError("\"" + text + "\" is not shown here");
        UserPath.tap(view);
    }

    /** The word shown beside a card's reaction control ("Like" when none is given). */
    static String shownWord(in.telling.ly.view.ReactionView reaction) {
        return ((TextView) ((View) reaction.getParent()).findViewById(in.telling.ly.R.id.react_view_text)).getText().toString();
    }
}
