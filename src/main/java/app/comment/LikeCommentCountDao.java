package app.comment;

import in.telling.ly.model.LikeCommentCount;

public interface LikeCommentCountDao {
    void insert(LikeCommentCount likeCount);

    /**
     * Returns null when no row has this id.
     */
    LikeCommentCount getById(String id);

    // The names callers use for the members above.
    default LikeCommentCount findByRefId(String id) { return getById(id); }
}
