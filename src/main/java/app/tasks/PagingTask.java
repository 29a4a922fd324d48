/*
 * One object serves as a tag-selection, swipe-to-refresh and LiveData observer callback, casting
 * its owner to a different screen in each. onTagSelected with ids 0 and 1 edits an
 * EditorActivity's post tags or media tags. Other ids edit a StoryListFragment's selected tags and
 * flag it for refresh. onRefresh refreshes a ConfessionListFragment's adapter for id 7, or every
 * present adapter of a MyFeedFragment2 otherwise. onChanged ignores taskId and switches a
 * BookmarkActivity between its empty container and its list.
 */
package app.tasks;

import android.database.Cursor;
import androidx.lifecycle.Observer;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.confession.ui.ConfessionListFragment;
import app.confession.ui.MyFeedFragment2;
import app.confession.ui.StoryListFragment;
import app.databinding.RecyclerFrameBinding;
import app.feed.BookmarkAdapter;
import app.tags.ui.OnTagSelectedListener;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import in.telling.ly.model.Tags;
import in.telling.ly.module.ui.dashboard.activity.BookmarkActivity;
import in.telling.ly.module.ui.post.EditorActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Shared callback object; {@code taskId} selects which handler the refresh callback runs.
 */
public final class PagingTask implements Observer, SwipeRefreshLayout.OnRefreshListener, OnTagSelectedListener {
    public final int taskId;
    public final Object owner;

    /**
     * Which owner type is expected depends on the callback invoked. Only the refresh callback onRefresh()
     * reads taskId.
     */
    public PagingTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }
    @Override
    public final void onTagSelected(Tags tag) {
        // Kinds 0 and 1 are the editor's pickers: 0 the post's tags, 1 the media sheet's tags (upper
        // case), after which the grid shows the files of the tags still selected.
        if (this.taskId == 0 || this.taskId == 1) {
            EditorActivity editor = (EditorActivity) this.owner;
            // The upper-cased id is computed for both ids but only id 1 uses it, so "travel" is
            // stored as "TRAVEL"; toUpperCase uses the default locale.
            String mediaTag = tag.getId().toUpperCase();
            if (this.taskId == 0 && tag.isSelected()) {
                editor.selectedTags.add(tag);
            } else if (this.taskId == 0) {
                editor.selectedTags.remove(tag);
            } else if (tag.isSelected()) {
                editor.selectedMediaTags.add(mediaTag);
            } else {
                editor.selectedMediaTags.remove(mediaTag);
            }
            // Only id 1 reloads the media grid, and only when its adapter exists; the file names
            // are recomputed from the current media tags.
            if (this.taskId == 1 && editor.mediaAdapter != null) {
                editor.mediaAdapter.fileNames = editor.getMediaFileNames();
                editor.mediaAdapter.notifyDataSetChanged();
        }
            return;
        }

            // Any id other than 0 or 1 reaches here, so the owner must be a StoryListFragment.
            StoryListFragment _this = (StoryListFragment)this.owner;
            int i = StoryListFragment.ZERO_INDEX;
            if (tag.isSelected()) {
                _this.selectedTags.add(tag);
            } else {
                _this.selectedTags.remove(tag);
            }
            // The list is not reloaded here; pendingRefresh only marks that the selection changed.
            _this.pendingRefresh = true;
    }

    @Override public final void onRefresh() {
        switch(this.taskId) {
            case 7:
                ConfessionListFragment fragment = (ConfessionListFragment) this.owner;
                int i = ConfessionListFragment.DEFAULT_PAGE_INDEX;
                FirestorePagingAdapter adapter = fragment.adapter;
                // If the adapter does not exist yet, the swipe does nothing.
                if (adapter != null) {
                    adapter.refresh();
                }
                break;
            default:
                // Each of the four feed adapters is refreshed on its own, and any that is null is
                // skipped.
                MyFeedFragment2 fragment2 = (MyFeedFragment2) this.owner;
                int i2 = MyFeedFragment2.ZERO_INDEX;
                FirestorePagingAdapter adapter2 = fragment2.confessionAdapter;
                if (adapter2 != null) {
                    adapter2.refresh();
                }
                FirestorePagingAdapter adapter3 = fragment2.storyAdapter;
                if (adapter3 != null) {
                    adapter3.refresh();
                }
                FirestorePagingAdapter adapter4 = fragment2.feelingAdapter;
                if (adapter4 != null) {
                    adapter4.refresh();
                }
                FirestorePagingAdapter adapter5 = fragment2.discussionAdapter;
                if (adapter5 != null) {
                    adapter5.refresh();
                }
                break;
        }
    }
    @Override
    public final void onChanged(Object objList) {
        BookmarkActivity _this = (BookmarkActivity)this.owner;
        List bookmarkList = (List)objList;
        int i = BookmarkActivity.defaultFlag;
        // An empty list shows the empty-state container and hides the list; 0 and 8 are
        // View.VISIBLE and View.GONE.
        if (bookmarkList.isEmpty()) {
            RecyclerFrameBinding recyclerFrameBinding = _this.binding;
            recyclerFrameBinding.container.setVisibility(0);
            recyclerFrameBinding.recyclerView.setVisibility(8);
            return;
        }
        RecyclerFrameBinding recyclerFrameBinding2 = _this.binding;
        recyclerFrameBinding2.container.setVisibility(8);
        recyclerFrameBinding2.recyclerView.setVisibility(0);
        BookmarkAdapter bookmarkAdapter = _this.adapter;
        // The adapter's list field is set to the observed list itself, not a copy, before it
        // refreshes.
        bookmarkAdapter.bookmarks = bookmarkList;
        bookmarkAdapter.refresh();
    }
}
