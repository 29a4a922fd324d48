/*
 * Declares like storage by id, with insert, update, delete and a synced flag. The default methods
 * only forward: getLike, findLike and getByRefId all go to getById, getUnsentLikes goes to getAll,
 * and upsert goes to insert.
 */
package app.comment;

import in.telling.ly.model.Like;

import java.util.ArrayList;

public interface LikeDao {
    ArrayList<Like> getAll();

    Like getById(String id);

    Like getUndeletedById(String id);

    void insert(Like likes);

    void update(Like likes);

    void delete(Like likes);

    void markSynced(String id);

    // The names callers use for the members above.
    default Like getLike(String id) { return getById(id); }

    default Like findLike(String id) { return getById(id); }

    default Like getByRefId(String id) { return getById(id); }

    default void deleteLike(Like likes) { delete(likes); }

    default ArrayList<Like> getUnsentLikes() { return getAll(); }

    default void upsert(Like likes) { insert(likes); }
}
