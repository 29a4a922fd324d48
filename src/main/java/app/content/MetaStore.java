/*
 * Reaches the app's database through the instance that TellingDatabase.Companion.getInstance
 * returns for the application object, and offers like lookups and a metadata write; the outer
 * static methods only forward to DatabaseAccess.
 */
package app.content;

import in.telling.ly.database.TellingDatabase;
import in.telling.ly.model.Like;
import in.telling.ly.module.TellingApplication;

import app.comment.LikeDao;
import app.comment.MessageDao;

public final class MetaStore {
    public static final void saveMetaData(String uuid, String metaData) {
        // Stores the metadata under uuid through replaceId on messageDao, which is what
        // getMetaDataDao returns.
        DatabaseAccess.getMetaDataDao().replaceId(uuid, metaData);
    }

    public static final class DatabaseAccess {
        public static Like getLike(String refId) {
            return getLikeDao().getById(refId);
        }

        public static LikeDao getLikeDao() {
            // Nothing is cached here: each call asks getInstance again for the database before
            // taking the DAO.
            return TellingDatabase.Companion.getInstance(TellingApplication.AppHolder.getInstance()).likeDao();
        }

        public static MessageDao getMetaDataDao() {
            return TellingDatabase.Companion.getInstance(TellingApplication.AppHolder.getInstance()).messageDao();
        }

        // aliases (k3)
        public static Like findLike(String refId) {
            return getLike(refId);
        }

        public static LikeDao likeDao() {
            return getLikeDao();
        }
    }

    // aliases (j1): DatabaseAccess's members under the names some screens call on MetaStore
    public static Like getLike(String refId) {
        return DatabaseAccess.getLike(refId);
    }

    public static LikeDao getLikeDao() {
        return DatabaseAccess.getLikeDao();
    }

    public static MessageDao getMetaDataDao() {
        return DatabaseAccess.getMetaDataDao();
    }
}
