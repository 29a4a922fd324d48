// Stand-in for FirebaseUI Firestore's FirestoreDataSource on the served paging 2.1.2 (its served
// jar needs the real firebase-firestore, which is not served): pages of a query, each page
// starting after the last document of the one before.
package com.firebase.ui.firestore.paging;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.paging.DataSource;
import androidx.paging.PageKeyedDataSource;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.Query;
import com.google.firebase.firestore.QuerySnapshot;
import com.google.firebase.firestore.Source;
import java.util.List;

/**
 * The pages here are keyed by the last document of the page before. FirebaseUI keys them with its
 * own PageKey type instead.
 */
public class FirestoreDataSource extends PageKeyedDataSource<DocumentSnapshot, DocumentSnapshot> {
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    private final MutableLiveData<Exception> lastError = new MutableLiveData<>();
    private final Query baseQuery;
    private final Source source;
    private Runnable retryRunnable;

    public static class Factory extends DataSource.Factory<DocumentSnapshot, DocumentSnapshot> {
        private final Query query;
        private final Source source;

        public Factory(Query query) {
            this(query, Source.DEFAULT);
        }

        public Factory(Query query, Source source) {
            this.query = query;
            this.source = source;
        }

        @Override
        public DataSource<DocumentSnapshot, DocumentSnapshot> create() {
            return new FirestoreDataSource(query, source);
        }
    }

    public FirestoreDataSource(Query baseQuery, Source source) {
        this.baseQuery = baseQuery;
        this.source = source;
    }

    @Override
    public void loadInitial(LoadInitialParams<DocumentSnapshot> params, LoadInitialCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        loadingState.postValue(LoadingState.LOADING_INITIAL);
        baseQuery.limit(params.requestedLoadSize).get(source)
                .addOnSuccessListener(snapshot -> {
                    List<DocumentSnapshot> data = snapshot.getDocuments();
                    callback.onResult(data, null, nextKey(snapshot));
                    retryRunnable = null;
                    loadingState.postValue(data.isEmpty() ? LoadingState.FINISHED : LoadingState.LOADED);
                })
                .addOnFailureListener(e -> failed(e, () -> loadInitial(params, callback)));
    }

    @Override
    public void loadBefore(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        // Pages are only ever appended.
    }

    @Override
    public void loadAfter(LoadParams<DocumentSnapshot> params, LoadCallback<DocumentSnapshot, DocumentSnapshot> callback) {
        loadingState.postValue(LoadingState.LOADING_MORE);
        baseQuery.startAfter(params.key).limit(params.requestedLoadSize).get(source)
                .addOnSuccessListener(snapshot -> {
                    List<DocumentSnapshot> data = snapshot.getDocuments();
                    callback.onResult(data, nextKey(snapshot));
                    retryRunnable = null;
                    loadingState.postValue(data.isEmpty() ? LoadingState.FINISHED : LoadingState.LOADED);
                })
                .addOnFailureListener(e -> failed(e, () -> loadAfter(params, callback)));
    }

    private static DocumentSnapshot nextKey(QuerySnapshot snapshot) {
        List<DocumentSnapshot> docs = snapshot.getDocuments();
        return docs.isEmpty() ? null : docs.get(docs.size() - 1);
    }

    private void failed(Exception e, Runnable retry) {
        retryRunnable = retry;
        loadingState.postValue(LoadingState.ERROR);
        lastError.postValue(e);
    }

    public LiveData<LoadingState> getLoadingState() {
        return loadingState;
    }

    public LiveData<Exception> getLastError() {
        return lastError;
    }

    public void retry() {
        Runnable r = retryRunnable;
        retryRunnable = null;
        if (r != null) r.run();
    }
}
