// Stand-in for FirebaseUI Firestore's FirestorePagingAdapter on the served paging 2.1.2 (its
// served jar needs the real firebase-firestore, which is not served).
package com.firebase.ui.firestore.paging;

import android.util.Log;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.paging.PagedList;
import androidx.paging.PagedListAdapter;
import androidx.recyclerview.widget.RecyclerView;
import com.google.firebase.firestore.DocumentSnapshot;

public abstract class FirestorePagingAdapter<T, VH extends RecyclerView.ViewHolder> extends PagedListAdapter<DocumentSnapshot, VH> {
    private FirestorePagingOptions<T> options;
    private FirestoreDataSource dataSource;
    private boolean listening;
    private final Observer<LoadingState> stateObserver = this::onLoadingStateChanged;
    private final Observer<Exception> errorObserver = e -> {
        if (e != null) onError(e);
    };
    private final Observer<PagedList<DocumentSnapshot>> dataObserver = list -> {
        if (list == null) return;
        setDataSource((FirestoreDataSource) list.getDataSource());
        submitList(list);
    };
    private final DefaultLifecycleObserver lifecycleObserver = new DefaultLifecycleObserver() {
        @Override
        public void onStart(LifecycleOwner owner) {
            startListening();
        }

        @Override
        public void onStop(LifecycleOwner owner) {
            stopListening();
        }
    };

    public FirestorePagingAdapter(FirestorePagingOptions<T> options) {
        super(options.getDiffCallback());
        this.options = options;
        if (options.getOwner() != null) options.getOwner().getLifecycle().addObserver(lifecycleObserver);
    }

    private void setDataSource(FirestoreDataSource source) {
        if (dataSource == source) return;
        if (dataSource != null) {
            dataSource.getLoadingState().removeObserver(stateObserver);
            dataSource.getLastError().removeObserver(errorObserver);
        }
        dataSource = source;
        if (source != null && listening) {
            source.getLoadingState().observeForever(stateObserver);
            source.getLastError().observeForever(errorObserver);
        }
    }

    public void startListening() {
        if (listening) return;
        listening = true;
        options.getData().observeForever(dataObserver);
    }

    public void stopListening() {
        listening = false;
        options.getData().removeObserver(dataObserver);
        setDataSource(null);
    }

    /** Loads the pages again from the first one. */
    public void refresh() {
        // With no data source yet, or after stopListening, this stub returns silently, where
        // FirebaseUI logs a warning before returning.
        if (dataSource != null) dataSource.invalidate();
    }

    /** Repeats the last page load if it failed. */
    public void retry() {
        // Likewise a silent no-op without a data source, where FirebaseUI logs a warning.
        if (dataSource != null) dataSource.retry();
    }

    public void updateOptions(FirestorePagingOptions<T> options) {
        boolean wasListening = listening;
        if (this.options.getOwner() != null) this.options.getOwner().getLifecycle().removeObserver(lifecycleObserver);
        stopListening();
        this.options = options;
        if (options.getOwner() != null) options.getOwner().getLifecycle().addObserver(lifecycleObserver);
        if (wasListening) startListening();
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        onBindViewHolder(holder, position, options.getParser().parseSnapshot(getItem(position)));
    }

    protected abstract void onBindViewHolder(VH holder, int position, T model);

    protected void onLoadingStateChanged(LoadingState state) {
    }

    protected void onError(Exception e) {
        Log.w("FirestorePagingAdapter", "onError", e);
    }
}
