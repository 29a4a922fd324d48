/*
 * Drives the post editor through its screens under Robolectric and checks what is written to
 * Firestore. Each test opens the editor from the dashboard's create-post menu with openEditor,
 * then fills it in with the UserPath touch helpers and writeContentAndTag. It then reads the
 * target collection back with posts and compares the decoded model fields with what was typed.
 * setUp signs a user in and rewrites the stored user JSON so that it carries a region. The first
 * two tests loop over two post kinds each, and each kind's own collection must hold exactly one
 * document.
 */
package in.telling.ly.post;

import static in.telling.ly.UserPath.idle;
import static in.telling.ly.UserPath.screenshot;
import static in.telling.ly.UserPath.tap;
import static in.telling.ly.UserPath.tapText;
import static in.telling.ly.UserPath.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.gson.Gson;

import in.telling.ly.R;
import in.telling.ly.UserPath;
import in.telling.ly.model.Confession;
import in.telling.ly.model.Discussion;
import in.telling.ly.model.Feeling;
import in.telling.ly.model.Story;
import in.telling.ly.model.User;
import in.telling.ly.module.ui.dashboard.activity.DashboardActivity;
import in.telling.ly.module.ui.post.EditorActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Writing a post from the main screen's create-post menu, by touch. */
@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {
    /**
     * The user signed in by setUp; its id is the creatorId expected on every written post.
     */
    private User me;

    @Before
    public void setUp() {
        UserPath.freshDevice();
        me = UserPath.signedIn("ann", "Ann");
        // Sign-up stores the region of the chosen country with the profile; a post carries it.
        me.setRegion("Southern Asia");
        // Overwrites the user JSON kept under _userData in the _PREFERENCE file so the saved
        // profile includes the region set above; commit writes synchronously, so the value is in
        // place before any test step runs.
        UserPath.app().getSharedPreferences("_PREFERENCE", 0).edit().putString("_userData", new Gson().toJson(me)).commit();
    }

    @After
    public void tearDown() {
        UserPath.closeRoom();
    }

    /** Main screen, create-post button, the type in its menu: the editor the app opens. */
    private static EditorActivity openEditor(String type) {
        DashboardActivity dashboard = UserPath.dashboard();
        tap(dashboard.findViewById(R.id.create_post_button));
        tapText(type);
        // The menu's list runs an item's click once the pressed state has shown (a few ms later).
        idle(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // Returns the EditorActivity for the intent the dashboard started; the wait above ensures
        // that intent exists before it is taken.
        return UserPath.next(dashboard, EditorActivity.class);
    }

    /** Types the content on its full-screen page (tap the line, type, close) and picks a tag in the tag sheet. */
    private static void writeContentAndTag(EditorActivity editor, String content, String tag, String shot) {
        // Tapping the name line opens the full-screen content page; the wait on the editor's
        // animator field becoming null keeps typing from starting while the page is still
        // animating.
        tap(editor.binding.nameText);
        idle(() -> editor.animator == null);
        type(editor.binding.inputField, content);
        screenshot(editor.binding.inputField, shot + "-content");
        // Tapping avatarLeft closes the full-screen page, with the same wait on the animator.
        tap(editor.binding.avatarLeft);
        idle(() -> editor.animator == null);
        // rightBar opens the tag sheet, and the tag's "#"-prefixed label is only tapped once the
        // sheet reports STATE_EXPANDED.
        tap(editor.binding.rightBar);
        idle(() -> editor.sheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED);
        screenshot(editor.binding.rightBar, shot + "-tags");
        tapText("#" + tag);
        // Closing the sheet and waiting for STATE_COLLAPSED leaves the card free for the test's
        // next tap.
        tap(editor.binding.filterBinding.closeButton);
        idle(() -> editor.sheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Runs a one-shot get on the whole collection and drains the main looper until the task
     * completes, so the caller sees every document written so far.
     */
    private static List<DocumentSnapshot> posts(String collection) {
        Task<QuerySnapshot> query = FirebaseFirestore.getInstance().collection(collection).get();
        idle(query::isComplete);
        return query.getResult().getDocuments();
    }

    /**
     * Reads the last toast's text from its custom view's text_message field, so the toast under
     * test must have been shown with a view containing that id.
     */
    private static String lastToast() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.text_message)).getText().toString();
    }

    @Test
    public void confessionAndStoryAreWrittenWithTitleTagAndPickedPicture() {
        // Each row is menu label, Firestore collection and tag; for example,
        // {"Story","Stories","FUNNY"} opens the Story editor, tags the post #FUNNY and expects one
        // document in Stories.
        for (String[] kind : new String[][] {{"Confession", "Confessions", "LOVE"}, {"Story", "Stories", "FUNNY"}}) {
            EditorActivity editor = openEditor(kind[0]);
            screenshot(editor.binding.card, "editor-fresh-" + kind[0]);
            type(editor.binding.titleInput, "A title");
            writeContentAndTag(editor, "Some content to share", kind[2], "editor-" + kind[0]);
            // For these two kinds the card tap opens the media sheet; the wait also needs at least
            // one picture row laid out so that getChildAt(0) below is not null.
            tap(editor.binding.card);
            idle(() -> editor.mediaSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED
                    && editor.binding.inputSection.mediaRecyclerView.getChildCount() > 0);
            screenshot(editor.binding.card, "editor-media-" + kind[0]);
            // Picking the first picture is the last step before the collection is read, and its
            // entry in mediaAdapter.fileNames is the expected media value.
            tap(editor.binding.inputSection.mediaRecyclerView.getChildAt(0));

            List<DocumentSnapshot> written = posts(kind[1]);
            assertEquals(kind[0], 1, written.size());
            // The cast to Class<?> lets one toObject call decode into either model, chosen by the
            // menu label.
            Object post = written.get(0).toObject((Class<?>) (kind[0].equals("Story") ? Story.class : Confession.class));
            // Story and Confession are read through the same five getters, so both kinds compare
            // against one expected list.
            List<Object> fields = post instanceof Story
                    ? Arrays.asList(((Story) post).getTitle(), ((Story) post).getContent(), ((Story) post).getCreatorId(), ((Story) post).getTags(), ((Story) post).getMedia())
                    : Arrays.asList(((Confession) post).getTitle(), ((Confession) post).getContent(), ((Confession) post).getCreatorId(), ((Confession) post).getTags(), ((Confession) post).getMedia());
            assertEquals(Arrays.asList("A title", "Some content to share", me.getId(), List.of(kind[2]), editor.mediaAdapter.fileNames.get(0)), fields);
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void feelingAndQuestionAreWrittenWithoutTitleOrPictureAndCutAt300() {
        // The text is 17 characters plus 400 'a's, 417 in all, so the stored topic shows a cut to
        // the first 300.
        String typed = "How I feel today " + "a".repeat(400);
        for (String[] kind : new String[][] {{"Feeling", "Feelings", "ANGER"}, {"Ask Question", "Discussions", "LOVE"}}) {
            EditorActivity editor = openEditor(kind[0]);
            // These two kinds show no title field.
            assertFalse(editor.binding.titleInput.isShown());
            writeContentAndTag(editor, typed, kind[2], "editor-" + kind[0]);
            // Here the card tap itself finishes the editor, with no picture step.
            tap(editor.binding.card);
            idle(editor::isFinishing);

            List<DocumentSnapshot> written = posts(kind[1]);
            assertEquals(kind[0], 1, written.size());
            Object post = written.get(0).toObject((Class<?>) (kind[0].equals("Feeling") ? Feeling.class : Discussion.class));
            List<Object> fields = post instanceof Feeling
                    ? Arrays.asList(((Feeling) post).getTopic(), ((Feeling) post).getCreatorId(), ((Feeling) post).getTags())
                    : Arrays.asList(((Discussion) post).getTopic(), ((Discussion) post).getCreatorId(), ((Discussion) post).getTags());
            assertEquals(Arrays.asList(typed.substring(0, 300), me.getId(), List.of(kind[2])), fields);
            assertTrue(editor.isFinishing());
        }
    }

    @Test
    public void emptyPostIsRefusedAndBackLeavesTheFreshEditor() {
        EditorActivity editor = openEditor("Feeling");
        // With nothing typed, the tap is refused: a toast asks for content and the Feelings
        // collection stays empty.
        tap(editor.binding.card);
        assertEquals(editor.getString(R.string.add_content_to_your_post), lastToast());
        assertEquals(0, posts("Feelings").size());
        // Back is sent as a down and then an up key event on the decor view, as a hardware press
        // would send them, and it must finish the untouched editor.
        View window = editor.getWindow().getDecorView();
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(editor.isFinishing());
    }
}
