package app.comment;

import androidx.lifecycle.LiveData;

import in.telling.ly.model.Bookmark;

import java.util.List;

/**
 * Bookmarked posts (table Bookmark, keyed by the post's refId).
 */
public interface BookmarkDao {
    /** The bookmark of this post, or null when it is not bookmarked. */
    Bookmark findByRefId(String refId);

    /** Every bookmark, re-delivered whenever the table changes. */
    LiveData<List<Bookmark>> observeAll();

    /** Stores the bookmark; one already stored for the same refId is replaced. */
    void insert(Bookmark bookmark);

    /** Removes the bookmark with this bookmark's refId. */
    void delete(Bookmark bookmark);

    // The names callers use for the members above.
    default Bookmark getBookmark(String refId) { return findByRefId(refId); }

    default Bookmark findBookmark(String refId) { return findByRefId(refId); }

    default LiveData<List<Bookmark>> getBookmarks() { return observeAll(); }

    // aliases (k2)
    default Bookmark getByRefId(String refId) { return findByRefId(refId); }
}
