package app.comment;

import in.telling.ly.model.DeleteComment;

import java.util.ArrayList;

public interface DeleteCommentDao {
    /**
     * Returns null when no row has this uuid.
     */
    DeleteComment getDeleteComment(String uuid);

    void insertDeleteComment(DeleteComment deleteComment);

    void deleteByUuid(String uuid);

    // Marks the entry with the given uuid as deleted instead of removing it.
    void deleteByRefId(String uuid);

    ArrayList<DeleteComment> getAllDeleteComments();

    // The names callers use for the members above.
    default void updateByUuid(String uuid) { deleteByRefId(uuid); }

    default void insert(DeleteComment deleteComment) { insertDeleteComment(deleteComment); }

    default ArrayList<DeleteComment> getDeleteComments() { return getAllDeleteComments(); }
}
