package app.tasks;

import android.database.Cursor;
import android.util.Log;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.async.AsyncResult;
import app.async.ResultContinuation;
import app.background.BackgroundExecutors;
import app.components.ComponentProvider;
import app.components.DeferredComponent;
import app.confession.ui.ConfessionListFragment;
import app.confession.ui.MyFeedFragment2;
import app.confession.ui.StoryListFragment;
import app.crash.NativeComponent;
import app.crash.NativeComponentHolder;
import app.databinding.RecyclerFrameBinding;
import app.encoding.Encoding;
import app.events.EventStore;
import app.feed.BookmarkAdapter;
import app.functions.Mapper;
import app.remote.ConnectivityTracker;
import app.tags.ui.OnTagSelectedListener;

import com.firebase.ui.firestore.paging.FirestorePagingAdapter;
import com.stfalcon.chatkit.messages.MessagesListAdapter;

import in.telling.ly.model.Tags;
import in.telling.ly.module.ui.dashboard.activity.BookmarkActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;

/**
 * Shared callback object; {@code taskId} selects which handler the refresh callback runs.
 */
public final class PagingTask implements Mapper, EventStore.CursorFunction, DeferredComponent.ReadyHandler, ResultContinuation, ConnectivityTracker.Listener, androidx.lifecycle.u, MessagesListAdapter.b_2, SwipeRefreshLayout.f, OnTagSelectedListener {
    public final int taskId;
    public final Object owner;

    /**
     * Which owner type is expected depends on the callback invoked. Only the refresh callback a()
     * reads taskId.
     */
    public PagingTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }
    @Override
    public final Object apply(Object futureReturn){
        // Groups cursor rows by the long in column 0 into the owner map, adding the pair from
        // columns 1 and 2. Sets already present are reused, so rows (5,"a","x") and (5,"b","y")
        // both land under key 5. An empty cursor leaves the map unchanged.
        Map<Long, Set<EventStore.NameValue>> targetIds = (Map<Long, Set<EventStore.NameValue>>)this.owner;
        Cursor sequenceNumbers = (Cursor)futureReturn;
        Encoding encoding = EventStore.ENCODING;
        while (sequenceNumbers.moveToNext()) {
            long targetId = sequenceNumbers.getLong(0);
            Set<EventStore.NameValue> existingSet = targetIds.get(targetId);
            if (existingSet == null) {
                existingSet = new HashSet<>();
                targetIds.put(targetId, existingSet);
            }
            existingSet.add(new EventStore.NameValue(sequenceNumbers.getString(1), sequenceNumbers.getString(2)));
        }
        return null;
    }
    @Override public final void onCrashlyticsReady(ComponentProvider placeholder) {
        NativeComponentHolder _this = (NativeComponentHolder)this.owner;
        // Priority 3 is Log.DEBUG, so this logs only when debug logging is enabled for the tag.
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Crashlytics native component now available.", null);
        }
        _this.component.set((NativeComponent) placeholder.get());
    }
    @Override public final Object onTaskComplete(AsyncResult task){
        CountDownLatch latch = (CountDownLatch) this.owner;
        ExecutorService executor = BackgroundExecutors.EXECUTOR;
        // Counts down without inspecting the task, so waiters are released whatever its outcome.
        latch.countDown();
        return null;
    }

    @Override
    public final void onTagSelected(Tags tag) {

            StoryListFragment _this = (StoryListFragment)this.owner;
            int i = StoryListFragment.ZERO_INDEX;
            // Toggles membership by the tag's selected flag. A refresh is flagged even if the set
            // did not change.
            if (tag.isSelected()) {
                _this.selectedTags.add(tag);
            } else {
                _this.selectedTags.remove(tag);
            }
            _this.pendingRefresh = true;
    }

    @Override public final void a() {
        // Task id 7 targets ConfessionListFragment. Any other id is treated as MyFeedFragment2.
        switch(this.taskId) {
            case 7:
                ConfessionListFragment fragment = (ConfessionListFragment) this.owner;
                int i = ConfessionListFragment.DEFAULT_PAGE_INDEX;
                FirestorePagingAdapter adapter = fragment.adapter;
                if (adapter != null) {
                    adapter.v();
                }
                break;
            default:
                MyFeedFragment2 fragment2 = (MyFeedFragment2) this.owner;
                int i2 = MyFeedFragment2.ZERO_INDEX;
                FirestorePagingAdapter adapter2 = fragment2.confessionAdapter;
                if (adapter2 != null) {
                    adapter2.v();
                }
                FirestorePagingAdapter adapter3 = fragment2.storyAdapter;
                if (adapter3 != null) {
                    adapter3.v();
                }
                FirestorePagingAdapter adapter4 = fragment2.feelingAdapter;
                if (adapter4 != null) {
                    adapter4.v();
                }
                FirestorePagingAdapter adapter5 = fragment2.discussionAdapter;
                if (adapter5 != null) {
                    adapter5.v();
                }
                break;
        }
    }
    @Override
    public final void h(Object objList) {
        BookmarkActivity _this = (BookmarkActivity)this.owner;
        List bookmarkList = (List)objList;
        int i = BookmarkActivity.defaultFlag;
        // 0 is View.VISIBLE and 8 is View.GONE. An empty list shows the container and leaves the
        // adapter's previous bookmarks in place.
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
        bookmarkAdapter.bookmarks = bookmarkList;
        bookmarkAdapter.refresh();
    }
}
