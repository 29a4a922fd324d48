// Stand-in for FirebaseUI Firestore's DefaultSnapshotDiffCallback (its served jar needs the real
// firebase-firestore, which is not served).
package com.firebase.ui.firestore.paging;

import androidx.recyclerview.widget.DiffUtil;
import com.firebase.ui.firestore.SnapshotParser;
import com.google.firebase.firestore.DocumentSnapshot;

public class DefaultSnapshotDiffCallback<T> extends DiffUtil.ItemCallback<DocumentSnapshot> {
    private final SnapshotParser<T> parser;

    public DefaultSnapshotDiffCallback(SnapshotParser<T> parser) {
        this.parser = parser;
    }

    @Override
    public boolean areItemsTheSame(DocumentSnapshot oldItem, DocumentSnapshot newItem) {
        return oldItem.getReference().getPath().equals(newItem.getReference().getPath());
    }

    @Override
    public boolean areContentsTheSame(DocumentSnapshot oldItem, DocumentSnapshot newItem) {
        T oldModel = parser.parseSnapshot(oldItem);
        T newModel = parser.parseSnapshot(newItem);
        return oldModel == null ? newModel == null : oldModel.equals(newModel);
    }
}
