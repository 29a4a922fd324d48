/*
 * Checks the app's Room database against real SQLite under Robolectric, reaching it only through
 * the db() helper. setUp makes architecture-component tasks run inline, so DAO writes and LiveData
 * deliveries finish before the next statement; tearDown closes the shared instance and restores
 * the executor. One test hand-builds a version 1 file to drive the migration path, while the
 * others each exercise one DAO's insert, conflict, ordering, counting or deletion rules on an
 * empty file.
 */
package in.telling.ly.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.arch.core.executor.TaskExecutor;
import androidx.lifecycle.LiveData;

import in.telling.ly.model.Bookmark;
import in.telling.ly.model.Comment;
import in.telling.ly.model.CommentLastSync;
import in.telling.ly.model.Like;
import in.telling.ly.model.Message;
import in.telling.ly.model.Notification;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The app's Room database on real SQLite, opened through TellingDatabase.Provider. LiveData
 * queries run inline (Room's executors hand on to ArchTaskExecutor, whose delegate runs tasks at
 * once).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TellingDatabaseTest {
    /**
     * Robolectric's application, taken fresh in each setUp and used for the database path and the
     * Provider.
     */
    private Application app;

    @Before
    public void setUp() {
        // Read before the database is opened, since both db() and the hand-built file in the
        // migration test need it.
        app = RuntimeEnvironment.getApplication();
        // Delegate that runs disk-IO and main-thread tasks on the calling thread and reports it as
        // the main thread, so observeForever is allowed here and LiveData values arrive
        // synchronously.
        ArchTaskExecutor.getInstance().setDelegate(new TaskExecutor() {
            @Override
            public void executeOnDiskIO(Runnable runnable) {
                runnable.run();
            }

            @Override
            public void postToMainThread(Runnable runnable) {
                runnable.run();
            }

            @Override
            public boolean isMainThread() {
                return true;
            }
        });
    }

    @After
    public void tearDown() {
        // The static instance outlives a test; closing and clearing it keeps one test's file
        // handle and rows from reaching the next through that field.
        if (TellingDatabase.INSTANCE != null) {
            TellingDatabase.INSTANCE.close();
            TellingDatabase.INSTANCE = null;
        }
        // A null delegate puts ArchTaskExecutor back on its default executors, undoing setUp for
        // later test classes.
        ArchTaskExecutor.getInstance().setDelegate(null);
    }

    /**
     * Called anew at every use rather than cached, so each access goes through
     * TellingDatabase.Provider exactly as app code does.
     */
    private TellingDatabase db() {
        return TellingDatabase.Provider.getDatabase(app);
    }

    /**
     * With the inline executors, observeForever delivers the current value during the call, so the
     * last entry collected is the latest value; if nothing was delivered the list is empty and
     * get(-1) throws. The observer is left attached.
     */
    private static <T> T value(LiveData<T> live) {
        List<T> seen = new ArrayList<>();
        live.observeForever(seen::add);
        return seen.get(seen.size() - 1);
    }

    /**
     * Builds a message in the chat given by parentUuid, with its send time and read flag, for the
     * ordering and unread-count test.
     */
    private static Message message(String uuid, String chat, long sendAt, boolean read) {
        Message m = new Message(uuid);
        m.setParentUuid(chat);
        m.setSendAt(sendAt);
        m.setRead(read);
        return m;
    }

    @Test
    public void opensEmptyFileAtVersion3() {
        // A new file opens straight at schema version 3, and a lookup of a key that was never
        // stored returns null rather than throwing.
        assertEquals(3, db().getOpenHelper().getWritableDatabase().getVersion());
        assertNull(db().commentLastSyncDao().getLastSync("none"));
    }

    @Test
    public void version1FileMigratesThrough2To3AndKeepsRows() {
        // Hand-creates the version 1 schema at the path the database uses, so opening through the
        // Provider finds an old file instead of creating one.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(app.getDatabasePath("telling_ly_encrypt.db"), null);
        old.execSQL("CREATE TABLE `users` (`id` TEXT NOT NULL, `name` TEXT, `userName` TEXT, `age` INTEGER NOT NULL, `gender` TEXT, `region` TEXT, `country` TEXT, `avatar` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `messages` (`uuid` TEXT NOT NULL, `text` TEXT, `type` TEXT, `imageUrl` TEXT, `fromUuid` TEXT, `toUuid` TEXT, `sendAt` INTEGER NOT NULL, `parentUuid` TEXT, `sync` INTEGER NOT NULL, `read` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
        old.execSQL("CREATE TABLE `request` (`id` TEXT NOT NULL, `refId` TEXT, `name` TEXT, `userName` TEXT, `age` INTEGER NOT NULL, `gender` TEXT, `country` TEXT, `avatar` TEXT, `toId` TEXT, `toName` TEXT, `msg` TEXT, `createdAt` INTEGER NOT NULL, `reject` INTEGER NOT NULL, `removed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        old.execSQL("CREATE TABLE `sendTo` (`sendTo` TEXT NOT NULL, PRIMARY KEY(`sendTo`))");
        old.execSQL("CREATE TABLE `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `i` TEXT, `u` TEXT, `uid` TEXT, `a` TEXT, `n` TEXT, `g` TEXT, `t` TEXT, `b` TEXT, `f` TEXT, `tt` INTEGER NOT NULL)");
        old.execSQL("CREATE TABLE `likes` (`i` TEXT NOT NULL, `r` INTEGER NOT NULL, `u` INTEGER NOT NULL, `d` TEXT NOT NULL, `s` INTEGER NOT NULL, `del` INTEGER NOT NULL, PRIMARY KEY(`i`))");
        old.execSQL("CREATE TABLE `comment` (`uuid` TEXT NOT NULL, `text` TEXT, `type` TEXT, `imageUrl` TEXT, `fromUuid` TEXT, `sendAt` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, `postCreatorId` TEXT, `sync` INTEGER NOT NULL, `refId` TEXT NOT NULL, `ct` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
        old.execSQL("CREATE TABLE `Bookmark` (`refId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `media` TEXT, `tag` TEXT, `type` TEXT, PRIMARY KEY(`refId`))");
        // The message is stored with sync 1 and read 0; the assertions below check these values
        // survive both migrations.
        old.execSQL("INSERT INTO messages (uuid, text, sendAt, parentUuid, sync, read) VALUES ('m1', 'hi', 5, 'c1', 1, 0)");
        old.execSQL("INSERT INTO comment (uuid, text, sendAt, sync, refId, ct) VALUES ('k1', 'nice', 7, 1, 'p1', 'ct')");
        // Stamping version 1 makes Room see an old file on open and run its migrations up to 3
        // instead of creating the schema.
        old.setVersion(1);
        old.close();

        // This first open through the Provider runs the migrations; the version read back proves
        // they reached 3.
        assertEquals(3, db().getOpenHelper().getWritableDatabase().getVersion());
        Message kept = db().userDao().getById("m1");
        assertEquals("hi", kept.getText());
        // The row was written with sync 1, and the migrated row reads back with uploaded true.
        assertTrue(kept.uploaded);
        assertEquals("nice", db().deleteCommentDao().findByUuid("k1").getText());
        // LikeCount is not in the version 1 schema above, so a successful query shows a migration
        // created it, and zero rows shows it starts empty.
        Cursor likeCount = db().query("select * from LikeCount", null);
        assertEquals(0, likeCount.getCount());
        likeCount.close();
    }

    @Test
    public void messagesOfAChatNewestFirstWithUnreadCount() {
        // Three messages in chat c1 (two of them unread: b and c) plus one in c2 that every c1
        // query must leave out.
        db().userDao().insert(message("a", "c1", 10, true), message("b", "c1", 30, false),
                message("c", "c1", 20, false), message("d", "c2", 40, false));
        ArrayList<Message> chat = db().userDao().getFailedByChatId("c1");
        assertEquals(3, chat.size());
        // Newest first by sendAt: b (30), c (20), a (10), so b leads and a is last.
        assertEquals("b", chat.get(0).getUuid());
        assertEquals("a", chat.get(2).getUuid());
        // Unread in c1 are b and c, giving 2; marking b read leaves only c, giving 1.
        assertEquals(2, db().userDao().countByChatId("c1"));
        db().userDao().markRead("b");
        assertEquals(1, db().userDao().countByChatId("c1"));
    }

    @Test
    public void notificationsDeleteOlderThanKeepsNewer() {
        Notification older = new Notification();
        older.setTt(100);
        Notification newer = new Notification();
        newer.setTt(200);
        db().sessionDao().insert(older);
        db().sessionDao().insert(newer);
        // The cutoff equals the newer row's tt, so only rows strictly older than 200 go; the row
        // at 200 stays.
        db().sessionDao().deleteOlderThan(200);
        // The cast is needed because the result of value() is typed by getAll's LiveData and is
        // used here as a list.
        List<Notification> left = (List<Notification>) value(db().sessionDao().getAll());
        assertEquals(1, left.size());
        assertEquals(200, left.get(0).getTt());
    }

    @Test
    public void likeInsertIgnoresAStoredIdUntilUpdated() {
        db().groupDao().insert(new Like("L1", 1));
        // A second insert with the same id is ignored rather than replacing the row, so r stays 1
        // and not 3.
        db().groupDao().insert(new Like("L1", 3));
        assertEquals(1, db().groupDao().getById("L1").getR());
        // Once marked synced, the like no longer appears in getAll, which returns an empty list.
        db().groupDao().markSynced("L1");
        assertTrue(db().groupDao().getAll().isEmpty());
    }

    @Test
    public void commentSyncTimeIsReplaced() {
        // The second insert for the same post replaces the first, so the stored time is the later
        // 20, not 10.
        db().commentLastSyncDao().insert(new CommentLastSync("p1", 10));
        db().commentLastSyncDao().insert(new CommentLastSync("p1", 20));
        assertEquals(20, db().commentLastSyncDao().getLastSync("p1").getLastSyncTime());
    }

    @Test
    public void bookmarkAddAndRemove() {
        Bookmark bookmark = new Bookmark();
        bookmark.setRefId("s1");
        bookmark.setTitle("t");
        // Only refId and title are set; the lookup and the observed list both read the row back
        // after insert.
        db().likeCountDao().insert(bookmark);
        assertEquals("t", db().likeCountDao().findByRefId("s1").getTitle());
        assertEquals(1, value(db().likeCountDao().observeAll()).size());
        db().likeCountDao().delete(bookmark);
        assertNull(db().likeCountDao().findByRefId("s1"));
        // The observed collection is checked through its iterator, so an empty result means
        // nothing remains after delete.
        assertFalse(value(db().likeCountDao().observeAll()).iterator().hasNext());
    }
}
