// Stand-in for FirebaseUI Firestore's FirestorePagingOptions (its served jar needs the real
// firebase-firestore, which is not served).
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.recyclerview.widget.DiffUtil;
import com.firebase.ui.firestore.ClassSnapshotParser;
import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.Source;

public final class FirestorePagingOptions<T> {
    private final LiveData<PagedList<DocumentSnapshot>> data;
    private final SnapshotParser<T> parser;
    private final DiffUtil.ItemCallback<DocumentSnapshot> diffCallback;
    private final LifecycleOwner owner;

    private FirestorePagingOptions(LiveData<PagedList<DocumentSnapshot>> data, SnapshotParser<T> parser,
                                   DiffUtil.ItemCallback<DocumentSnapshot> diffCallback, LifecycleOwner owner) {
        this.data = data;
        this.parser = parser;
        this.diffCallback = diffCallback;
        this.owner = owner;
    }

    public LiveData<PagedList<DocumentSnapshot>> getData() {
        return data;
    }

    public SnapshotParser<T> getParser() {
        return parser;
    }

    public DiffUtil.ItemCallback<DocumentSnapshot> getDiffCallback() {
        return diffCallback;
    }

    public LifecycleOwner getOwner() {
        return owner;
    }

    public static final class Builder<T> {
        private LiveData<PagedList<DocumentSnapshot>> data;
        private SnapshotParser<T> parser;
        private DiffUtil.ItemCallback<DocumentSnapshot> diffCallback;
        private LifecycleOwner owner;

        public Builder<T> setQuery(Query query, PagedList.Config config, Class<T> modelClass) {
            return setQuery(query, config, new ClassSnapshotParser<>(modelClass));
        }

        public Builder<T> setQuery(Query query, PagedList.Config config, SnapshotParser<T> parser) {
            this.data = new LivePagedListBuilder<>(new FirestoreDataSource.Factory(query, Source.DEFAULT), config).build();
            this.parser = parser;
            return this;
        }

        public Builder<T> setLifecycleOwner(LifecycleOwner owner) {
            this.owner = owner;
            return this;
        }

        public FirestorePagingOptions<T> build() {
            if (data == null || parser == null) throw new IllegalStateException("Must call setQuery() before calling build().");
            // This builder has no setter for a diff callback, so the default built from the parser
            // is always used. The FirebaseUI builder offers setDiffCallback, and also a setQuery
            // that takes a Source, which is fixed to DEFAULT here.
            if (diffCallback == null) diffCallback = new DefaultSnapshotDiffCallback<>(parser);
            return new FirestorePagingOptions<>(data, parser, diffCallback, owner);
        }
    }
}
