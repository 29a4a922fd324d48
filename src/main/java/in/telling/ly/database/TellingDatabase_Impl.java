/*
 * Implements the Room-backed storage for TellingDatabase. It creates, validates, drops and empties
 * eleven tables, and builds each DAO when it is first requested. createOpenHelper() passes an
 * anonymous RoomOpenHelper.Delegate to the SQLite helper factory held in the configuration. The
 * delegate writes the schema through createAllTables() and checks each live table against an
 * expected column map when onValidateSchema() is called. On open it stores the handle in mDatabase
 * before it starts the invalidation tracker and the registered callbacks. The same eleven table
 * names appear in createAllTables(), dropAllTables(), onValidateSchema(), clearAllTables() and
 * createInvalidationTracker(), so adding, renaming or reshaping a table means editing all five
 * together.
 */
package in.telling.ly.database;

import android.content.Context;

import app.comment.BookmarkDao;
import dao.BookmarkDaoImpl;
import app.comment.CommentDao;
import app.comment.CommentDaoImpl;
import app.comment.CommentLastSyncDao;
import app.comment.CommentLastSyncDaoImpl;
import app.comment.DeleteCommentDao;
import app.comment.DeleteCommentDaoImpl;
import app.comment.FriendRequestDao;
import app.comment.FriendRequestDaoImpl;
import app.comment.LikeCommentCountDao;
import app.comment.LikeCommentCountDaoImpl;
import app.comment.LikeDao;
import app.comment.LikeDaoImpl;
import app.comment.MessageDao;
import app.comment.MessageDaoImpl;
import app.comment.NotificationDao;
import app.comment.NotificationDaoImpl;
import app.comment.SendToDao;
import app.comment.SendToDaoImpl;
import app.comment.UserDao;
import app.comment.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Final, so neither the open-helper wiring nor the DAO getters can be overridden. Every DAO it
 * builds receives this instance through its constructor, and every DAO getter locks on this same
 * object.
 */
@SuppressWarnings("unchecked")
public final class TellingDatabase_Impl extends TellingDatabase {
    /**
     * Each of these eleven fields caches one DAO and stays null until its getter first runs.
     * volatile is what lets a getter's unsynchronized null check see an instance only once it is
     * fully built by the thread that wrote it inside the lock. The fields are public, so an
     * outside write replaces the instance that every later getter call returns.
     */
    public volatile UserDaoImpl userDaoImpl;
    public volatile MessageDaoImpl messageDaoImpl;
    public volatile FriendRequestDaoImpl requestDao;
    public volatile SendToDaoImpl sendToDao;
    public volatile NotificationDaoImpl notificationDao;
    public volatile LikeDaoImpl likesDao;
    public volatile CommentDaoImpl commentDao;
    public volatile BookmarkDaoImpl bookmarkDao;
    public volatile LikeCommentCountDaoImpl likeCountDaoImpl;
    public volatile DeleteCommentDaoImpl deleteCommentDaoImpl;
    public volatile CommentLastSyncDaoImpl commentSyncDaoImpl;

    /**
     * Builds the open helper for this database. The first string passed after the callback is the
     * same value written as identity_hash into room_master_table in createAllTables(). Keep the two identical
     * whenever either changes.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version the delegate carries. The open helper compares it with the
        // version stored in the file to decide whether to create, upgrade or just open the
        // database. The anonymous delegate is the only place in this class where table SQL is
        // defined.
        final RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            // Creates every table. IF NOT EXISTS lets this run against a file where some tables
            // already exist without failing. Each column list here must match the expected columns
            // built in onValidateSchema(), or validation fails on the next open.
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every table keys on exactly one column, named in its PRIMARY KEY(...) clause.
                // Columns declared NOT NULL here are the ones whose expected entry in
                // onValidateSchema() ends in true; in users these are id, age and createdAt.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users` (`id` TEXT NOT NULL, `name` TEXT, `userName` TEXT, `age` INTEGER NOT NULL, `gender` TEXT, `region` TEXT, `country` TEXT, `avatar` TEXT, `createdAt` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`uuid` TEXT NOT NULL, `text` TEXT, `type` TEXT, `imageUrl` TEXT, `fromUuid` TEXT, `toUuid` TEXT, `sendAt` INTEGER NOT NULL, `parentUuid` TEXT, `sync` INTEGER NOT NULL, `read` INTEGER NOT NULL, `isFile` INTEGER NOT NULL, `uploaded` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `sessionUri` TEXT, `preview` TEXT, PRIMARY KEY(`uuid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `request` (`id` TEXT NOT NULL, `refId` TEXT, `name` TEXT, `userName` TEXT, `age` INTEGER NOT NULL, `gender` TEXT, `country` TEXT, `avatar` TEXT, `toId` TEXT, `toName` TEXT, `msg` TEXT, `createdAt` INTEGER NOT NULL, `reject` INTEGER NOT NULL, `removed` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `sendTo` (`sendTo` TEXT NOT NULL, PRIMARY KEY(`sendTo`))");
                // notification is the only table whose key is an INTEGER with AUTOINCREMENT, so
                // SQLite assigns id itself and records the highest value in sqlite_sequence. Ids
                // are therefore never handed out twice, even after rows are deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `i` TEXT, `u` TEXT, `uid` TEXT, `a` TEXT, `n` TEXT, `g` TEXT, `t` TEXT, `b` TEXT, `f` TEXT, `tt` INTEGER NOT NULL)");
                // Every likes column is NOT NULL, including the TEXT column d, so an insert must
                // supply all six values.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `likes` (`i` TEXT NOT NULL, `r` INTEGER NOT NULL, `u` INTEGER NOT NULL, `d` TEXT NOT NULL, `s` INTEGER NOT NULL, `del` INTEGER NOT NULL, PRIMARY KEY(`i`))");
                // In comment, refId and ct are the only TEXT columns other than the uuid key that
                // are NOT NULL. An insert without either value fails the constraint.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comment` (`uuid` TEXT NOT NULL, `text` TEXT, `type` TEXT, `imageUrl` TEXT, `fromUuid` TEXT, `sendAt` INTEGER NOT NULL, `name` TEXT, `avatar` TEXT, `gender` TEXT, `postCreatorId` TEXT, `sync` INTEGER NOT NULL, `refId` TEXT NOT NULL, `ct` TEXT NOT NULL, `preview` TEXT, `mention` TEXT, `mStartEnd` TEXT, PRIMARY KEY(`uuid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `Bookmark` (`refId` TEXT NOT NULL, `title` TEXT, `content` TEXT, `media` TEXT, `tag` TEXT, `type` TEXT, PRIMARY KEY(`refId`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `LikeCount` (`id` TEXT NOT NULL, `c` INTEGER NOT NULL, `m` INTEGER NOT NULL, `u` INTEGER NOT NULL, `ic_l` INTEGER NOT NULL, `ic_d` INTEGER NOT NULL, `ic_h` INTEGER NOT NULL, `ic_sup` INTEGER NOT NULL, `ic_s` INTEGER NOT NULL, `ic_a` INTEGER NOT NULL, PRIMARY KEY(`id`))");
                // `delete` is an SQL keyword. The backticks are what allow it as a column name, so
                // any hand-written query on DeleteComment must quote it the same way.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DeleteComment` (`uuid` TEXT NOT NULL, `sendAt` INTEGER NOT NULL, `refId` TEXT, `type` TEXT, `sync` INTEGER NOT NULL, `delete` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CommentSync` (`refId` TEXT NOT NULL, `lastSyncTime` INTEGER NOT NULL, PRIMARY KEY(`refId`))");
                // room_master_table is created after the data tables and holds one row under the
                // fixed key 42. INSERT OR REPLACE overwrites that row instead of failing when this
                // method runs against a file that already has it.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // When the file is opened later, RoomOpenHelper reads this value back, and opening
                // fails if it differs from the hash passed to its constructor.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '730f4c0ac4bdd9117c0d25ffa0baf019')");
            }

            // Drops every table that createAllTables() creates. IF EXISTS keeps a missing table from aborting
            // the sequence. room_master_table is not dropped here.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // No table declares a foreign key; every foreign-key set in onValidateSchema() is
                // empty. The drop order therefore carries no dependency, and a new table can go
                // anywhere in this list.
                _db.execSQL("DROP TABLE IF EXISTS `users`");
                _db.execSQL("DROP TABLE IF EXISTS `messages`");
                _db.execSQL("DROP TABLE IF EXISTS `request`");
                _db.execSQL("DROP TABLE IF EXISTS `sendTo`");
                _db.execSQL("DROP TABLE IF EXISTS `notification`");
                _db.execSQL("DROP TABLE IF EXISTS `likes`");
                _db.execSQL("DROP TABLE IF EXISTS `comment`");
                _db.execSQL("DROP TABLE IF EXISTS `Bookmark`");
                _db.execSQL("DROP TABLE IF EXISTS `LikeCount`");
                _db.execSQL("DROP TABLE IF EXISTS `DeleteComment`");
                _db.execSQL("DROP TABLE IF EXISTS `CommentSync`");
                // mCallbacks may be null when no callbacks were registered, and then the loop is skipped.
                if (TellingDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TellingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback is only null-checked here.
                        TellingDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // Walks the callbacks in mCallbacks the same way dropAllTables() does, touching each one and nothing else.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (TellingDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TellingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Each registered callback is only null-checked here.
                        TellingDatabase_Impl.this.mCallbacks.get(_i).getClass();
                    }
                }
            }

            // The handle is stored in mDatabase before the invalidation tracker and the callbacks run, so anything they
            // reach that reads a already sees this handle.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                TellingDatabase_Impl.this.mDatabase = _db;
                // The tracker is initialised on this handle before any callback runs, so a
                // callback that registers an observer or writes a table goes through a tracker
                // that is already set up.
                TellingDatabase_Impl.this.internalInitInvalidationTracker(_db);
                // Callbacks run in list order, after the tracker is set up, and each receives the same handle.
                if (TellingDatabase_Impl.this.mCallbacks != null) {
                    for (int _i = 0, _size = TellingDatabase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
                        // Exceptions from a callback are not caught. One thrown here leaves onOpen
                        // and stops every callback after it in the list.
                        TellingDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            // Does nothing, so no step follows a migration. A migration must leave each table
            // exactly as onValidateSchema() expects it.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes any FTS content-sync triggers before migrations run. It is called even
                // though this schema lists no shadow tables in createInvalidationTracker().
                DBUtil.dropFtsSyncTriggers(_db);
            }

            // Checks the eleven tables one at a time in a fixed order. For each table it builds an
            // expected m1.d_2 from a column map, calls m1.d_2.a with _db and the table name, and
            // compares the two with equals(). The first failure returns at once. For example, a
            // mismatch in messages leaves request through CommentSync unchecked, and the message
            // names only messages, labelled in.telling.ly.model.Message.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The map capacity equals the column count (9 for users). A wrong capacity affects
                // only resizing, not the result of the comparison.
                final HashMap<String, m1.d_2.a_2> _columnsUsers = new HashMap<String, m1.d_2.a_2>(9);
                // In each map, only the column named in PRIMARY KEY(...) gets 1 as the first
                // argument; every other column gets 0. The final boolean mirrors NOT NULL in
                // createAllTables(): age is true and name is false. Change both places together.
                _columnsUsers.put("id", new m1.d_2.a_2(1, 1, "id", "TEXT", null, true));
                _columnsUsers.put("name", new m1.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsUsers.put("userName", new m1.d_2.a_2(0, 1, "userName", "TEXT", null, false));
                _columnsUsers.put("age", new m1.d_2.a_2(0, 1, "age", "INTEGER", null, true));
                _columnsUsers.put("gender", new m1.d_2.a_2(0, 1, "gender", "TEXT", null, false));
                _columnsUsers.put("region", new m1.d_2.a_2(0, 1, "region", "TEXT", null, false));
                _columnsUsers.put("country", new m1.d_2.a_2(0, 1, "country", "TEXT", null, false));
                _columnsUsers.put("avatar", new m1.d_2.a_2(0, 1, "avatar", "TEXT", null, false));
                _columnsUsers.put("createdAt", new m1.d_2.a_2(0, 1, "createdAt", "INTEGER", null, true));
                // Both sets are empty because createAllTables() declares no foreign keys or
                // indices. Adding an index or a REFERENCES clause there needs a matching entry
                // here, or equals() fails.
                final HashSet _foreignKeysUsers = new HashSet(0);
                final HashSet _indicesUsers = new HashSet(0);
                final m1.d_2 _infoUsers = new m1.d_2("users", _columnsUsers, _foreignKeysUsers, _indicesUsers);
                final m1.d_2 _existingUsers = m1.d_2.a(_db, "users");
                if (!_infoUsers.equals(_existingUsers)) {
                    // The message gives the table name, the class label in parentheses, then the
                    // Expected and Found descriptions, each after its own header. A single log
                    // line is enough to compare them.
                    return new RoomOpenHelper.ValidationResult(false, "users(in.telling.ly.model.User).\n"
                            + " Expected:\n" + _infoUsers + "\n"
                            + " Found:\n" + _existingUsers);
                }
                // messages has 15 entries, one for each of the 15 columns in its CREATE statement.
                // A column added to one side but not the other makes equals() fail.
                final HashMap<String, m1.d_2.a_2> _columnsMessages = new HashMap<String, m1.d_2.a_2>(15);
                _columnsMessages.put("uuid", new m1.d_2.a_2(1, 1, "uuid", "TEXT", null, true));
                _columnsMessages.put("text", new m1.d_2.a_2(0, 1, "text", "TEXT", null, false));
                _columnsMessages.put("type", new m1.d_2.a_2(0, 1, "type", "TEXT", null, false));
                _columnsMessages.put("imageUrl", new m1.d_2.a_2(0, 1, "imageUrl", "TEXT", null, false));
                _columnsMessages.put("fromUuid", new m1.d_2.a_2(0, 1, "fromUuid", "TEXT", null, false));
                _columnsMessages.put("toUuid", new m1.d_2.a_2(0, 1, "toUuid", "TEXT", null, false));
                _columnsMessages.put("sendAt", new m1.d_2.a_2(0, 1, "sendAt", "INTEGER", null, true));
                _columnsMessages.put("parentUuid", new m1.d_2.a_2(0, 1, "parentUuid", "TEXT", null, false));
                _columnsMessages.put("sync", new m1.d_2.a_2(0, 1, "sync", "INTEGER", null, true));
                _columnsMessages.put("read", new m1.d_2.a_2(0, 1, "read", "INTEGER", null, true));
                _columnsMessages.put("isFile", new m1.d_2.a_2(0, 1, "isFile", "INTEGER", null, true));
                _columnsMessages.put("uploaded", new m1.d_2.a_2(0, 1, "uploaded", "INTEGER", null, true));
                _columnsMessages.put("progress", new m1.d_2.a_2(0, 1, "progress", "INTEGER", null, true));
                _columnsMessages.put("sessionUri", new m1.d_2.a_2(0, 1, "sessionUri", "TEXT", null, false));
                _columnsMessages.put("preview", new m1.d_2.a_2(0, 1, "preview", "TEXT", null, false));
                final HashSet _foreignKeysMessages = new HashSet(0);
                final HashSet _indicesMessages = new HashSet(0);
                final m1.d_2 _infoMessages = new m1.d_2("messages", _columnsMessages, _foreignKeysMessages, _indicesMessages);
                final m1.d_2 _existingMessages = m1.d_2.a(_db, "messages");
                if (!_infoMessages.equals(_existingMessages)) {
                    return new RoomOpenHelper.ValidationResult(false, "messages(in.telling.ly.model.Message).\n"
                            + " Expected:\n" + _infoMessages + "\n"
                            + " Found:\n" + _existingMessages);
                }
                // request has 14 entries. It shares several column names with users but has no
                // region column, and its reject and removed flags are non-null INTEGERs.
                final HashMap<String, m1.d_2.a_2> _columnsRequest = new HashMap<String, m1.d_2.a_2>(14);
                _columnsRequest.put("id", new m1.d_2.a_2(1, 1, "id", "TEXT", null, true));
                _columnsRequest.put("refId", new m1.d_2.a_2(0, 1, "refId", "TEXT", null, false));
                _columnsRequest.put("name", new m1.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsRequest.put("userName", new m1.d_2.a_2(0, 1, "userName", "TEXT", null, false));
                _columnsRequest.put("age", new m1.d_2.a_2(0, 1, "age", "INTEGER", null, true));
                _columnsRequest.put("gender", new m1.d_2.a_2(0, 1, "gender", "TEXT", null, false));
                _columnsRequest.put("country", new m1.d_2.a_2(0, 1, "country", "TEXT", null, false));
                _columnsRequest.put("avatar", new m1.d_2.a_2(0, 1, "avatar", "TEXT", null, false));
                _columnsRequest.put("toId", new m1.d_2.a_2(0, 1, "toId", "TEXT", null, false));
                _columnsRequest.put("toName", new m1.d_2.a_2(0, 1, "toName", "TEXT", null, false));
                _columnsRequest.put("msg", new m1.d_2.a_2(0, 1, "msg", "TEXT", null, false));
                _columnsRequest.put("createdAt", new m1.d_2.a_2(0, 1, "createdAt", "INTEGER", null, true));
                _columnsRequest.put("reject", new m1.d_2.a_2(0, 1, "reject", "INTEGER", null, true));
                _columnsRequest.put("removed", new m1.d_2.a_2(0, 1, "removed", "INTEGER", null, true));
                final HashSet _foreignKeysRequest = new HashSet(0);
                final HashSet _indicesRequest = new HashSet(0);
                final m1.d_2 _infoRequest = new m1.d_2("request", _columnsRequest, _foreignKeysRequest, _indicesRequest);
                final m1.d_2 _existingRequest = m1.d_2.a(_db, "request");
                if (!_infoRequest.equals(_existingRequest)) {
                    return new RoomOpenHelper.ValidationResult(false, "request(in.telling.ly.model.FriendRequest).\n"
                            + " Expected:\n" + _infoRequest + "\n"
                            + " Found:\n" + _existingRequest);
                }
                // sendTo has a single column that is both the key and the only stored value, so
                // the map holds one entry.
                final HashMap<String, m1.d_2.a_2> _columnsSendTo = new HashMap<String, m1.d_2.a_2>(1);
                _columnsSendTo.put("sendTo", new m1.d_2.a_2(1, 1, "sendTo", "TEXT", null, true));
                final HashSet _foreignKeysSendTo = new HashSet(0);
                final HashSet _indicesSendTo = new HashSet(0);
                final m1.d_2 _infoSendTo = new m1.d_2("sendTo", _columnsSendTo, _foreignKeysSendTo, _indicesSendTo);
                final m1.d_2 _existingSendTo = m1.d_2.a(_db, "sendTo");
                if (!_infoSendTo.equals(_existingSendTo)) {
                    return new RoomOpenHelper.ValidationResult(false, "sendTo(in.telling.ly.model.Requested).\n"
                            + " Expected:\n" + _infoSendTo + "\n"
                            + " Found:\n" + _existingSendTo);
                }
                final HashMap<String, m1.d_2.a_2> _columnsNotification = new HashMap<String, m1.d_2.a_2>(11);
                // The expected type is plain INTEGER. AUTOINCREMENT appears only in the CREATE
                // statement, not in this description.
                _columnsNotification.put("id", new m1.d_2.a_2(1, 1, "id", "INTEGER", null, true));
                _columnsNotification.put("i", new m1.d_2.a_2(0, 1, "i", "TEXT", null, false));
                _columnsNotification.put("u", new m1.d_2.a_2(0, 1, "u", "TEXT", null, false));
                _columnsNotification.put("uid", new m1.d_2.a_2(0, 1, "uid", "TEXT", null, false));
                _columnsNotification.put("a", new m1.d_2.a_2(0, 1, "a", "TEXT", null, false));
                _columnsNotification.put("n", new m1.d_2.a_2(0, 1, "n", "TEXT", null, false));
                _columnsNotification.put("g", new m1.d_2.a_2(0, 1, "g", "TEXT", null, false));
                _columnsNotification.put("t", new m1.d_2.a_2(0, 1, "t", "TEXT", null, false));
                _columnsNotification.put("b", new m1.d_2.a_2(0, 1, "b", "TEXT", null, false));
                _columnsNotification.put("f", new m1.d_2.a_2(0, 1, "f", "TEXT", null, false));
                _columnsNotification.put("tt", new m1.d_2.a_2(0, 1, "tt", "INTEGER", null, true));
                final HashSet _foreignKeysNotification = new HashSet(0);
                final HashSet _indicesNotification = new HashSet(0);
                final m1.d_2 _infoNotification = new m1.d_2("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
                final m1.d_2 _existingNotification = m1.d_2.a(_db, "notification");
                if (!_infoNotification.equals(_existingNotification)) {
                    return new RoomOpenHelper.ValidationResult(false, "notification(in.telling.ly.model.Notification).\n"
                            + " Expected:\n" + _infoNotification + "\n"
                            + " Found:\n" + _existingNotification);
                }
                // All six likes entries end in true, matching the all-NOT NULL CREATE statement,
                // including the TEXT column d.
                final HashMap<String, m1.d_2.a_2> _columnsLikes = new HashMap<String, m1.d_2.a_2>(6);
                _columnsLikes.put("i", new m1.d_2.a_2(1, 1, "i", "TEXT", null, true));
                _columnsLikes.put("r", new m1.d_2.a_2(0, 1, "r", "INTEGER", null, true));
                _columnsLikes.put("u", new m1.d_2.a_2(0, 1, "u", "INTEGER", null, true));
                _columnsLikes.put("d", new m1.d_2.a_2(0, 1, "d", "TEXT", null, true));
                _columnsLikes.put("s", new m1.d_2.a_2(0, 1, "s", "INTEGER", null, true));
                _columnsLikes.put("del", new m1.d_2.a_2(0, 1, "del", "INTEGER", null, true));
                final HashSet _foreignKeysLikes = new HashSet(0);
                final HashSet _indicesLikes = new HashSet(0);
                final m1.d_2 _infoLikes = new m1.d_2("likes", _columnsLikes, _foreignKeysLikes, _indicesLikes);
                final m1.d_2 _existingLikes = m1.d_2.a(_db, "likes");
                if (!_infoLikes.equals(_existingLikes)) {
                    return new RoomOpenHelper.ValidationResult(false, "likes(in.telling.ly.model.Like).\n"
                            + " Expected:\n" + _infoLikes + "\n"
                            + " Found:\n" + _existingLikes);
                }
                final HashMap<String, m1.d_2.a_2> _columnsComment = new HashMap<String, m1.d_2.a_2>(16);
                _columnsComment.put("uuid", new m1.d_2.a_2(1, 1, "uuid", "TEXT", null, true));
                _columnsComment.put("text", new m1.d_2.a_2(0, 1, "text", "TEXT", null, false));
                _columnsComment.put("type", new m1.d_2.a_2(0, 1, "type", "TEXT", null, false));
                _columnsComment.put("imageUrl", new m1.d_2.a_2(0, 1, "imageUrl", "TEXT", null, false));
                _columnsComment.put("fromUuid", new m1.d_2.a_2(0, 1, "fromUuid", "TEXT", null, false));
                _columnsComment.put("sendAt", new m1.d_2.a_2(0, 1, "sendAt", "INTEGER", null, true));
                _columnsComment.put("name", new m1.d_2.a_2(0, 1, "name", "TEXT", null, false));
                _columnsComment.put("avatar", new m1.d_2.a_2(0, 1, "avatar", "TEXT", null, false));
                _columnsComment.put("gender", new m1.d_2.a_2(0, 1, "gender", "TEXT", null, false));
                _columnsComment.put("postCreatorId", new m1.d_2.a_2(0, 1, "postCreatorId", "TEXT", null, false));
                _columnsComment.put("sync", new m1.d_2.a_2(0, 1, "sync", "INTEGER", null, true));
                // refId and ct are expected non-null here, while every other TEXT column in
                // comment apart from uuid is nullable.
                _columnsComment.put("refId", new m1.d_2.a_2(0, 1, "refId", "TEXT", null, true));
                _columnsComment.put("ct", new m1.d_2.a_2(0, 1, "ct", "TEXT", null, true));
                _columnsComment.put("preview", new m1.d_2.a_2(0, 1, "preview", "TEXT", null, false));
                _columnsComment.put("mention", new m1.d_2.a_2(0, 1, "mention", "TEXT", null, false));
                _columnsComment.put("mStartEnd", new m1.d_2.a_2(0, 1, "mStartEnd", "TEXT", null, false));
                final HashSet _foreignKeysComment = new HashSet(0);
                final HashSet _indicesComment = new HashSet(0);
                final m1.d_2 _infoComment = new m1.d_2("comment", _columnsComment, _foreignKeysComment, _indicesComment);
                final m1.d_2 _existingComment = m1.d_2.a(_db, "comment");
                if (!_infoComment.equals(_existingComment)) {
                    return new RoomOpenHelper.ValidationResult(false, "comment(in.telling.ly.model.Comment).\n"
                            + " Expected:\n" + _infoComment + "\n"
                            + " Found:\n" + _existingComment);
                }
                // The table name keeps the capital B, the same as in createAllTables(). Only refId
                // is required, and every other Bookmark column is nullable TEXT.
                final HashMap<String, m1.d_2.a_2> _columnsBookmark = new HashMap<String, m1.d_2.a_2>(6);
                _columnsBookmark.put("refId", new m1.d_2.a_2(1, 1, "refId", "TEXT", null, true));
                _columnsBookmark.put("title", new m1.d_2.a_2(0, 1, "title", "TEXT", null, false));
                _columnsBookmark.put("content", new m1.d_2.a_2(0, 1, "content", "TEXT", null, false));
                _columnsBookmark.put("media", new m1.d_2.a_2(0, 1, "media", "TEXT", null, false));
                _columnsBookmark.put("tag", new m1.d_2.a_2(0, 1, "tag", "TEXT", null, false));
                _columnsBookmark.put("type", new m1.d_2.a_2(0, 1, "type", "TEXT", null, false));
                final HashSet _foreignKeysBookmark = new HashSet(0);
                final HashSet _indicesBookmark = new HashSet(0);
                final m1.d_2 _infoBookmark = new m1.d_2("Bookmark", _columnsBookmark, _foreignKeysBookmark, _indicesBookmark);
                final m1.d_2 _existingBookmark = m1.d_2.a(_db, "Bookmark");
                if (!_infoBookmark.equals(_existingBookmark)) {
                    return new RoomOpenHelper.ValidationResult(false, "Bookmark(in.telling.ly.model.Bookmark).\n"
                            + " Expected:\n" + _infoBookmark + "\n"
                            + " Found:\n" + _existingBookmark);
                }
                // LikeCount pairs a TEXT key with nine INTEGER columns, and every one of the nine
                // is expected non-null.
                final HashMap<String, m1.d_2.a_2> _columnsLikeCount = new HashMap<String, m1.d_2.a_2>(10);
                _columnsLikeCount.put("id", new m1.d_2.a_2(1, 1, "id", "TEXT", null, true));
                _columnsLikeCount.put("c", new m1.d_2.a_2(0, 1, "c", "INTEGER", null, true));
                _columnsLikeCount.put("m", new m1.d_2.a_2(0, 1, "m", "INTEGER", null, true));
                _columnsLikeCount.put("u", new m1.d_2.a_2(0, 1, "u", "INTEGER", null, true));
                _columnsLikeCount.put("ic_l", new m1.d_2.a_2(0, 1, "ic_l", "INTEGER", null, true));
                _columnsLikeCount.put("ic_d", new m1.d_2.a_2(0, 1, "ic_d", "INTEGER", null, true));
                _columnsLikeCount.put("ic_h", new m1.d_2.a_2(0, 1, "ic_h", "INTEGER", null, true));
                _columnsLikeCount.put("ic_sup", new m1.d_2.a_2(0, 1, "ic_sup", "INTEGER", null, true));
                _columnsLikeCount.put("ic_s", new m1.d_2.a_2(0, 1, "ic_s", "INTEGER", null, true));
                _columnsLikeCount.put("ic_a", new m1.d_2.a_2(0, 1, "ic_a", "INTEGER", null, true));
                final HashSet _foreignKeysLikeCount = new HashSet(0);
                final HashSet _indicesLikeCount = new HashSet(0);
                final m1.d_2 _infoLikeCount = new m1.d_2("LikeCount", _columnsLikeCount, _foreignKeysLikeCount, _indicesLikeCount);
                final m1.d_2 _existingLikeCount = m1.d_2.a(_db, "LikeCount");
                if (!_infoLikeCount.equals(_existingLikeCount)) {
                    return new RoomOpenHelper.ValidationResult(false, "LikeCount(in.telling.ly.model.LikeCommentCount).\n"
                            + " Expected:\n" + _infoLikeCount + "\n"
                            + " Found:\n" + _existingLikeCount);
                }
                // DeleteComment allows null refId and type, unlike comment, where refId is
                // required. The key `delete` is matched by its plain name.
                final HashMap<String, m1.d_2.a_2> _columnsDeleteComment = new HashMap<String, m1.d_2.a_2>(6);
                _columnsDeleteComment.put("uuid", new m1.d_2.a_2(1, 1, "uuid", "TEXT", null, true));
                _columnsDeleteComment.put("sendAt", new m1.d_2.a_2(0, 1, "sendAt", "INTEGER", null, true));
                _columnsDeleteComment.put("refId", new m1.d_2.a_2(0, 1, "refId", "TEXT", null, false));
                _columnsDeleteComment.put("type", new m1.d_2.a_2(0, 1, "type", "TEXT", null, false));
                _columnsDeleteComment.put("sync", new m1.d_2.a_2(0, 1, "sync", "INTEGER", null, true));
                _columnsDeleteComment.put("delete", new m1.d_2.a_2(0, 1, "delete", "INTEGER", null, true));
                final HashSet _foreignKeysDeleteComment = new HashSet(0);
                final HashSet _indicesDeleteComment = new HashSet(0);
                final m1.d_2 _infoDeleteComment = new m1.d_2("DeleteComment", _columnsDeleteComment, _foreignKeysDeleteComment, _indicesDeleteComment);
                final m1.d_2 _existingDeleteComment = m1.d_2.a(_db, "DeleteComment");
                if (!_infoDeleteComment.equals(_existingDeleteComment)) {
                    return new RoomOpenHelper.ValidationResult(false, "DeleteComment(in.telling.ly.model.DeleteComment).\n"
                            + " Expected:\n" + _infoDeleteComment + "\n"
                            + " Found:\n" + _existingDeleteComment);
                }
                // CommentSync holds one lastSyncTime per refId. Both of its columns are non-null.
                final HashMap<String, m1.d_2.a_2> _columnsCommentSync = new HashMap<String, m1.d_2.a_2>(2);
                _columnsCommentSync.put("refId", new m1.d_2.a_2(1, 1, "refId", "TEXT", null, true));
                _columnsCommentSync.put("lastSyncTime", new m1.d_2.a_2(0, 1, "lastSyncTime", "INTEGER", null, true));
                final HashSet _foreignKeysCommentSync = new HashSet(0);
                final HashSet _indicesCommentSync = new HashSet(0);
                final m1.d_2 _infoCommentSync = new m1.d_2("CommentSync", _columnsCommentSync, _foreignKeysCommentSync, _indicesCommentSync);
                final m1.d_2 _existingCommentSync = m1.d_2.a(_db, "CommentSync");
                if (!_infoCommentSync.equals(_existingCommentSync)) {
                    return new RoomOpenHelper.ValidationResult(false, "CommentSync(in.telling.ly.model.CommentLastSync).\n"
                            + " Expected:\n" + _infoCommentSync + "\n"
                            + " Found:\n" + _existingCommentSync);
                }
                // Reached only after all eleven comparisons have passed.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "730f4c0ac4bdd9117c0d25ffa0baf019", "283694142d795884e2f12a77b941165f");
        // The context and name come from the configuration the caller built. A null name is passed
        // through unchanged, which SupportSQLiteOpenHelper treats as an in-memory database.
        final Context _context = configuration.context;
        final String _name = configuration.name;
        // Checked here, before the helper is created, so a configuration without a context fails
        // immediately.
        if (_context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration(_context, _name, _openHelper, false, false);
        // The helper comes from the factory in the configuration, so the SQLite implementation
        // that actually opens the file is chosen by whoever built that configuration. _openHelper
        // receives its create, upgrade and open events through _sqliteConfig.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    /**
     * Empties every table but keeps the tables themselves. The deletes run between beginTransaction() and
     * setTransactionSuccessful(). endTransaction() sits in finally, so it runs even when a DELETE throws.
     */
    @Override
    public final void clearAllTables() {
        // Room throws here when called on the main thread, unless the builder allowed main-thread
        // queries, because the deletes and VACUUM below can take a long time.
        super.assertNotMainThread();
        // Getting the writable database can itself trigger creation or migration through the
        // delegate above, before any delete runs.
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // If any DELETE throws, setTransactionSuccessful() is never reached, so
            // endTransaction() rolls back every delete and the tables stay as they were.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `users`");
            _db.execSQL("DELETE FROM `messages`");
            _db.execSQL("DELETE FROM `request`");
            _db.execSQL("DELETE FROM `sendTo`");
            // DELETE does not reset sqlite_sequence, so after clearing, new notification ids
            // continue above the largest id used before. If 57 was the highest, the next row gets
            // 58, not 1.
            _db.execSQL("DELETE FROM `notification`");
            _db.execSQL("DELETE FROM `likes`");
            _db.execSQL("DELETE FROM `comment`");
            _db.execSQL("DELETE FROM `Bookmark`");
            _db.execSQL("DELETE FROM `LikeCount`");
            _db.execSQL("DELETE FROM `DeleteComment`");
            _db.execSQL("DELETE FROM `CommentSync`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // Copies the write-ahead log into the main file before VACUUM. The cursor is closed at
            // once because only the side effect is needed. This line also runs when a DELETE has
            // failed.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside an open transaction. Here it runs only after endTransaction() and
            // only when inTransaction() returns false, rebuilding the file so space freed by the deletes is
            // returned.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * The tracker watches exactly these eleven table names, which must match the names in
     * createAllTables(). An observer on a table missing from this list is never notified. Both
     * maps are empty because the schema has no FTS shadow tables and no views.
     */
    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "users","messages","request","sendTo","notification","likes","comment","Bookmark","LikeCount","DeleteComment","CommentSync");
    }

    /**
     * Every DAO interface maps to an empty list, so none of them requires a type converter. A new
     * DAO needs its own entry here.
     */
    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<>();
        _typeConvertersMap.put(UserDao.class, Collections.emptyList());
        _typeConvertersMap.put(MessageDao.class, Collections.emptyList());
        _typeConvertersMap.put(FriendRequestDao.class, Collections.emptyList());
        _typeConvertersMap.put(SendToDao.class, Collections.emptyList());
        _typeConvertersMap.put(NotificationDao.class, Collections.emptyList());
        _typeConvertersMap.put(LikeDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(BookmarkDao.class, Collections.emptyList());
        _typeConvertersMap.put(LikeCommentCountDao.class, Collections.emptyList());
        _typeConvertersMap.put(DeleteCommentDao.class, Collections.emptyList());
        _typeConvertersMap.put(CommentLastSyncDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    /**
     * Builds the BookmarkDaoImpl once and reuses it. The first null check reads the volatile field
     * without locking, so repeat calls skip synchronization. The second check, inside the lock,
     * stops two racing threads from each building an instance: the loser finds the field already
     * set and returns the same object. Every getter below follows this pattern on its own field.
     */
    @Override
    public final BookmarkDao likeCountDao() {
        if (bookmarkDao != null) {
            return bookmarkDao;
        } else {
            synchronized(this) {
                if(bookmarkDao == null) {
                    bookmarkDao = new BookmarkDaoImpl(this);
                }
                return bookmarkDao;
            }
        }
    }

    /**
     * Returns the cached CommentDaoImpl from commentDao, building it under the instance lock on
     * the first call.
     */
    @Override
    public final CommentDao deleteCommentDao() {
        if (commentDao != null) {
            return commentDao;
        } else {
            synchronized(this) {
                if(commentDao == null) {
                    commentDao = new CommentDaoImpl(this);
                }
                return commentDao;
            }
        }
    }

    /**
     * Keeps its CommentLastSyncDaoImpl in commentSyncDaoImpl and builds it only while that field
     * is null.
     */
    @Override
    public final CommentLastSyncDao commentLastSyncDao() {
        if (commentSyncDaoImpl != null) {
            return commentSyncDaoImpl;
        } else {
            synchronized(this) {
                if(commentSyncDaoImpl == null) {
                    commentSyncDaoImpl = new CommentLastSyncDaoImpl(this);
                }
                return commentSyncDaoImpl;
            }
        }
    }

    /**
     * Keeps its DeleteCommentDaoImpl in deleteCommentDaoImpl. The lock is taken only on calls that
     * find the field null.
     */
    @Override
    public final DeleteCommentDao commentSyncDao() {
        if (deleteCommentDaoImpl != null) {
            return deleteCommentDaoImpl;
        } else {
            synchronized(this) {
                if(deleteCommentDaoImpl == null) {
                    deleteCommentDaoImpl = new DeleteCommentDaoImpl(this);
                }
                return deleteCommentDaoImpl;
            }
        }
    }

    /**
     * The LikeCommentCountDaoImpl is cached in likeCountDaoImpl and shares the instance lock with
     * every other getter.
     */
    @Override
    public final LikeCommentCountDao chatDao() {
        if (likeCountDaoImpl != null) {
            return likeCountDaoImpl;
        } else {
            synchronized(this) {
                if(likeCountDaoImpl == null) {
                    likeCountDaoImpl = new LikeCommentCountDaoImpl(this);
                }
                return likeCountDaoImpl;
            }
        }
    }

    /**
     * Returns the LikeDaoImpl cached in likesDao and creates it under the lock when the field is
     * still null.
     */
    @Override
    public final LikeDao groupDao() {
        if (likesDao != null) {
            return likesDao;
        } else {
            synchronized(this) {
                if(likesDao == null) {
                    likesDao = new LikeDaoImpl(this);
                }
                return likesDao;
            }
        }
    }

    /**
     * Keeps its MessageDaoImpl in messageDaoImpl, so all callers share one instance bound to this
     * database.
     */
    @Override
    public final MessageDao userDao() {
        if (messageDaoImpl != null) {
            return messageDaoImpl;
        } else {
            synchronized(this) {
                if(messageDaoImpl == null) {
                    messageDaoImpl = new MessageDaoImpl(this);
                }
                return messageDaoImpl;
            }
        }
    }

    /**
     * The NotificationDaoImpl is built once into notificationDao, and later calls return it
     * without locking.
     */
    @Override
    public final NotificationDao sessionDao() {
        if (notificationDao != null) {
            return notificationDao;
        } else {
            synchronized(this) {
                if(notificationDao == null) {
                    notificationDao = new NotificationDaoImpl(this);
                }
                return notificationDao;
            }
        }
    }

    /**
     * Keeps its FriendRequestDaoImpl in requestDao and builds it under the instance lock on the
     * first call.
     */
    @Override
    public final FriendRequestDao mediaDao() {
        if (requestDao != null) {
            return requestDao;
        } else {
            synchronized(this) {
                if(requestDao == null) {
                    requestDao = new FriendRequestDaoImpl(this);
                }
                return requestDao;
            }
        }
    }

    /**
     * The SendToDaoImpl is cached in sendToDao. Concurrent first calls still produce a single
     * instance.
     */
    @Override
    public final SendToDao draftDao() {
        if (sendToDao != null) {
            return sendToDao;
        } else {
            synchronized(this) {
                if(sendToDao == null) {
                    sendToDao = new SendToDaoImpl(this);
                }
                return sendToDao;
            }
        }
    }

    /**
     * Returns the UserDaoImpl cached in userDaoImpl and builds it on the first call with this
     * database passed to its constructor.
     */
    @Override
    public final UserDao reactionDao() {
        if (userDaoImpl != null) {
            return userDaoImpl;
        } else {
            synchronized(this) {
                if(userDaoImpl == null) {
                    userDaoImpl = new UserDaoImpl(this);
                }
                return userDaoImpl;
            }
        }
    }

    public static final int VERSION = 0;
}
