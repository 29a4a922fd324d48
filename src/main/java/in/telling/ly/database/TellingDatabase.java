/*
 * Builds one shared Room database for the whole process and hands it out through many alias
 * methods, each of which ends in Provider.getDatabase. That method uses double-checked locking on
 * LOCK and the volatile INSTANCE field. The first caller builds the database, and later callers
 * get the same object without taking the lock. The build allows queries on the main thread,
 * registers the two schema migrations, and drops and recreates tables when no migration path
 * exists. DAO access goes through abstract methods, and concrete alias methods forward to them
 * under other names.
 */
package in.telling.ly.database;

import android.content.Context;

import app.comment.BookmarkDao;
import app.comment.CommentDao;
import app.comment.CommentLastSyncDao;
import app.comment.DeleteCommentDao;
import app.comment.FriendRequestDao;
import app.comment.LikeCommentCountDao;
import app.comment.LikeDao;
import app.comment.MessageDao;
import app.comment.NotificationDao;
import app.comment.SendToDao;
import app.comment.UserDao;

import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * Object mediated access to the database.
 */
public abstract class TellingDatabase extends RoomDatabase {

    public static final class Provider {

        /**
         * Once INSTANCE is set, the Context passed by later calls is ignored; only the first
         * building call's context is used.
         */
        public static TellingDatabase getDatabase(Context context) {
            TellingDatabase instance = INSTANCE;

            if (instance == null) {

                synchronized (LOCK) {

                    // This second read happens under the lock because another thread may have
                    // finished building while this one waited, and building twice would open a
                    // second database object on the same file.
                    instance = INSTANCE;

                    if (instance == null) {

                        RoomDatabase.Builder<TellingDatabase> builder = new RoomDatabase.Builder<>(context,
                                TellingDatabase.class, "telling_ly_encrypt.db");

                        // Room otherwise throws when a DAO query runs on the main thread; this
                        // lets such queries run there, blocking that thread while they do.
                        builder.allowMainThreadQueries();

                        // A version 1 file runs MIGRATION_1_2 and then MIGRATION_2_3, in that
                        // order; a version 2 file runs only the second.
                        builder.addMigrations(MIGRATION_1_2, MIGRATION_2_3);

                        // Any upgrade with no registered path drops and recreates all tables
                        // instead of throwing, so the rows stored in them are lost.
                        builder.fallbackToDestructiveMigration();

                        // INSTANCE is assigned only after build() returns, so threads on the fast path
                        // never see a half-built object.
                        instance = INSTANCE = builder.build();
                        // Keeps the lowercase field equal to INSTANCE; both are written only
                        // inside the lock.
                        TellingDatabase.instance = INSTANCE;
                    }
                }
            }

            // Returns the local copy, so the fast path reads the volatile field just once.
            return instance;
        }

        /** The name some callers use for getDatabase. */
        public static TellingDatabase getInstance(Context context) { return getDatabase(context); }
    }

    /** The names under which callers reach the database; each is Provider.getDatabase(context). */
    public static TellingDatabase getDatabase(Context context) { return Provider.getDatabase(context); }

    public static TellingDatabase getInstance(Context context) { return Provider.getDatabase(context); }

    public static TellingDatabase getDB(Context context) { return Provider.getDatabase(context); }

    /** Hides RoomDatabase.Companion, so that TellingDatabase.Companion.getInstance(context) reaches Provider. */
    public static final Names Companion = new Names();

    /**
     * Instance methods, reached as Companion.getDatabase(context) or
     * Companion.getInstance(context); the class holds no state of its own.
     */
    public static final class Names {
        public TellingDatabase getDatabase(Context context) { return Provider.getDatabase(context); }

        public TellingDatabase getInstance(Context context) { return Provider.getDatabase(context); }
    }

    public static final class Holder {
        public static TellingDatabase getDatabase(Context context) { return Provider.getDatabase(context); }

        public static TellingDatabase getInstance(Context context) { return Provider.getDatabase(context); }
    }

    /**
     * Abstract DAO accessors whose implementations are not in this class; the concrete methods
     * below forward to them, e.g. commentDao() returns deleteCommentDao().
     */
    public abstract CommentDao deleteCommentDao();

    public abstract BookmarkDao likeCountDao();

    public abstract FriendRequestDao mediaDao();

    public abstract LikeCommentCountDao chatDao();

    public abstract UserDao reactionDao();

    public abstract MessageDao userDao();

    public abstract LikeDao groupDao();

    public abstract NotificationDao sessionDao();

    public abstract SendToDao draftDao();

    public abstract DeleteCommentDao commentSyncDao();

    public abstract CommentLastSyncDao commentLastSyncDao();

    // The names callers use for the DAO accessors above.
    public LikeDao likeDao() { return groupDao(); }

    public BookmarkDao bookmarkDao() { return likeCountDao(); }

    public BookmarkDao like_count_dao() { return likeCountDao(); }

    public CommentDao commentDao() { return deleteCommentDao(); }

    public MessageDao messageDao() { return userDao(); }

    public SendToDao sendToDao() { return draftDao(); }

    /**
     * Creates LikeCount keyed by the text column id, with nine NOT NULL integer columns; IF NOT
     * EXISTS makes the step harmless if the table is already there.
     */
    public static Migration MIGRATION_1_2 = new Migration(1, 2) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            database.execSQL("CREATE TABLE IF NOT EXISTS `LikeCount` (`id` TEXT NOT NULL, `c` INTEGER NOT NULL, `m` INTEGER NOT NULL, `u` INTEGER NOT NULL, `ic_l` INTEGER NOT NULL, `ic_d` INTEGER NOT NULL, `ic_h` INTEGER NOT NULL, `ic_sup` INTEGER NOT NULL, `ic_s` INTEGER NOT NULL, `ic_a` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
    };

    public static Migration MIGRATION_2_3 = new Migration(2, 3) {
        @Override
        public void migrate(SupportSQLiteDatabase database) {
            // SQLite refuses to add a NOT NULL column without a default, so existing message rows
            // get isFile 0, uploaded 1 and progress 0; the TEXT columns added here and below are
            // nullable and start as NULL.
            database.execSQL("ALTER TABLE messages ADD COLUMN `isFile` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE messages ADD COLUMN `uploaded` INTEGER NOT NULL DEFAULT 1");
            database.execSQL("ALTER TABLE messages ADD COLUMN `progress` INTEGER NOT NULL DEFAULT 0");
            database.execSQL("ALTER TABLE messages ADD COLUMN `sessionUri` TEXT ");
            database.execSQL("ALTER TABLE comment ADD COLUMN `mention` TEXT ");
            database.execSQL("ALTER TABLE comment ADD COLUMN `mStartEnd` TEXT ");
            database.execSQL("ALTER TABLE comment ADD COLUMN `preview` TEXT ");
            database.execSQL("ALTER TABLE messages ADD COLUMN `preview` TEXT ");
            // Two new tables: DeleteComment keyed by uuid, and CommentSync keyed by refId with one
            // integer lastSyncTime per key.
            database.execSQL("CREATE TABLE IF NOT EXISTS `DeleteComment` (`uuid` TEXT NOT NULL, `sendAt` INTEGER NOT NULL, `refId` TEXT , `type` TEXT , `sync` INTEGER NOT NULL, `delete` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
            database.execSQL("CREATE TABLE IF NOT EXISTS `CommentSync` (`refId` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL, PRIMARY KEY(`refId`))");
        }
    };

    /**
     * Marked volatile so that the write made after build() is visible to unlocked readers in
     * Provider, along with the object's built state.
     */
    public static volatile TellingDatabase INSTANCE;
    /** The name some callers read INSTANCE by; set together with it. */
    public static volatile TellingDatabase instance;

    // For Singleton instantiation
    public static final Object LOCK = new Object();
}
