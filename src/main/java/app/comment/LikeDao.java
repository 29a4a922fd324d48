package app.comment;

import in.telling.ly.model.Like;

import java.util.ArrayList;

public interface LikeDao {
    /**
     * Despite the name, this returns only rows with s=0, oldest u first.
     */
    ArrayList<Like> getAll();

    Like getById(String id);

    Like getUndeletedById(String id);

    void insert(Like likes);

    void update(Like likes);

    void delete(Like likes);

    void markSynced(String id);
}
