/*
 * Builds the bookmark list screen. It inflates the layout and sets up the card RecyclerView with a
 * vertical linear layout, the capped fling listener, a bookmark adapter and a scroll listener. It
 * then feeds the bookmarks LiveData from the local database into an observer bound to this
 * fragment. The view cache is emptied when the view is destroyed.
 */
package app.confession.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.LinkedHashMap;

import app.feed.BookmarkAdapter;
import app.listeners.BaseFragment;
import bookmarks.BookmarkObserver;
import app.databinding.RecyclerFrameBaseBinding;
import in.telling.ly.R;
import in.telling.ly.database.TellingDatabase;
import in.telling.ly.module.TellingApplication;
import util.BindingInflater;

public final class BookmarkFragment extends BaseFragment {
    public static final int ZERO_INDEX = 0;
    public BookmarkAdapter adapter;
    public RecyclerFrameBaseBinding binding;
    /**
     * Raw map cleared in clearViewCache; nothing in this class adds to it.
     */
    public LinkedHashMap viewCache = new LinkedHashMap<>();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Object invoke = BindingInflater.inflate(inflater, "inflater", inflater, R.layout.fragment_bookmark, container, false, "inflate(inflater, R.layo…bookmark,container,false)");
        // Assigned before the listeners are attached, because BookmarkFlingListener reads
        // fragment.binding each time a fling happens.
        this.binding = (RecyclerFrameBaseBinding) invoke;
        FragmentActivity hostActivity = this.getActivity();
        // When the fragment is detached the RecyclerView gets no layout manager or adapter, but
        // the bookmark observer below is still registered.
        if (hostActivity != null) {
            this.binding.cardLayoutRecyclerView.setLayoutManager(new LinearLayoutManager(hostActivity));
            this.binding.cardLayoutRecyclerView.setHasFixedSize(false);
            this.binding.cardLayoutRecyclerView.setOnFlingListener(new BookmarkFlingListener(this));
            this.adapter = new BookmarkAdapter(hostActivity);
            this.binding.cardLayoutRecyclerView.setAdapter(this.adapter);
            this.binding.cardLayoutRecyclerView.addOnScrollListener(new FirstVisibleItemSelector(this));
        }

        TellingDatabase database = TellingDatabase.instance;
        TellingApplication application = TellingApplication.instance;
        // Observing with the view lifecycle owner stops updates once the view is destroyed, so the
        // observer never sees a dead binding.
        TellingDatabase.Provider.getDatabase(TellingApplication.AppHolder.getInstance()).likeCountDao().getBookmarks().observe(getViewLifecycleOwner(), new BookmarkObserver(this, 6));
        invoke = this.binding.getRoot();
        return (View) invoke;
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

    @Override
    public final void clearViewCache() {
        this.viewCache.clear();
    }
}
