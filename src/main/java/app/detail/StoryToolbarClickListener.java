/*
 * Handles clicks on story detail toolbar buttons: actionId 0 navigates back, and any other value
 * toggles a bookmark for the shown story in the local database. The toggle runs only once
 * activity.story is set. It keys the bookmark by activity.refKey, shows a toast for the outcome
 * and then asks the activity to refresh its bookmark state.
 */
package app.detail;

import android.view.View;

import app.comment.BookmarkDao;
import app.databinding.StoryBinding;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Bookmark;
import in.telling.ly.model.Story;
import in.telling.ly.module.TellingApplication;
import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class StoryToolbarClickListener implements View.OnClickListener {
    public final int actionId;
    public final StoryDetailActivity activity;

    public StoryToolbarClickListener(StoryDetailActivity storyDetailActivity, int actionId) {
        this.actionId = actionId;
        this.activity = storyDetailActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.actionId) {
            case 0:
                this.activity.onBackPressed();
                return;
            default:
                StoryDetailActivity activity = this.activity;
                // Clicks before the story has loaded do nothing, so no bookmark is built from
                // missing fields.
                if (activity.story != null) {
                    BookmarkDao bookmarkDao = TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance()).bookmarkDao();
                    Bookmark bookmark = bookmarkDao.getBookmark(activity.refKey);
                    // An existing bookmark is removed, otherwise a new one is stored
                    boolean removed;
                    if (bookmark != null) {
                        TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance()).bookmarkDao().delete(bookmark);
                        removed = true;
                    } else {
                        removed = false;
                    }
                    if (!removed) {
                        // Title, content and media come from the story, the tag from the visible
                        // tag text, and the type is fixed to "Story".
                        Bookmark newBookmark = new Bookmark();
                        newBookmark.setRefId(activity.refKey);
                        Story story = activity.story;
                        newBookmark.setTitle(story != null ? story.getTitle() : null);
                        newBookmark.setContent(story != null ? story.getContent() : null);
                        newBookmark.setMedia(story != null ? story.getMedia() : null);
                        StoryBinding binding = activity.binding;
                        newBookmark.setTag(binding.tagText.getText().toString());
                        newBookmark.setType("Story");
                        TellingDatabase.Companion.getInstance(TellingApplication.Companion.getInstance()).bookmarkDao().insert(newBookmark);
                        activity.showToast("Added in Bookmark Bucket");
                    } else {
                        activity.showToast("Removed from Bookmark Bucket");
                    }
                    // Runs after either branch so the activity re-reads the state the insert or
                    // delete just left.
                    activity.refreshBookmarkState(activity.refKey);
                }
                return;
        }
    }
}
