package app.comment;

import in.telling.ly.model.Comment;

import java.util.ArrayList;

/**
 * Comments of posts kept on the device (table comment, keyed by uuid; refId names the post).
 */
public interface CommentDao {
    /** The comments of one post, newest sendAt first. */
    ArrayList<Comment> getComments(String refId);

    /** One comment of each author (fromUuid) of a post. */
    ArrayList<Comment> getCommenters(String refId);

    /** Comments not yet uploaded (sync=0), oldest first. */
    ArrayList<Comment> getUnsentComments();

    /** Null when no comment has this uuid. */
    Comment findByUuid(String uuid);

    /** The newest sendAt among a post's comments, 0 when it has none. */
    long getLastSendAt(String refId);

    /** Stores the comment; one stored with the same uuid is replaced. */
    void insert(Comment comment);

    void deleteByUuid(String uuid);

    /** Removes a post's comments whose sendAt is strictly less than sendAt. */
    void deleteOlderThan(String refId, long sendAt);

    void updatePreview(String uuid, String preview);

    // The names callers use for the members above.
    default void deleteByKey(String uuid) { deleteByUuid(uuid); }

    default void deleteByChannelId(String uuid) { deleteByUuid(uuid); }

    default Comment findByChannelId(String uuid) { return findByUuid(uuid); }
}
