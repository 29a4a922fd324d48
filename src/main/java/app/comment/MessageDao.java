/*
 * Declares storage of messages: lookups, counts, deletes, and varargs insert, update and delete.
 * The default methods only forward to the abstract ones, often under a different name. The
 * default's own name therefore doesn't show which abstract method runs.
 */
package app.comment;

import in.telling.ly.model.Message;

import java.util.ArrayList;

public interface MessageDao {
    Message getLastByChatId(String id);

    ArrayList<Message> getBeforeTime(String id,long time);


    ArrayList<Message> getAllByChatId(String id);

    Message getById(String id);

    void markRead(String id);

    ArrayList<Message> getAllUnsent();

    ArrayList<Message> getAll();

    ArrayList<Message> getFailedByChatId(String id);

    void deleteByChatId(String id);

    void deleteById(String id);

    void deleteChat(String id);

    void delete(Message... message);

    void insert(Message... message);

    ArrayList<Message> getPendingByChatId(String id);

    int countByChatId(String id);

    void update(Message... message);

    void updateTime(String id, long time);

    void replaceId(String id, String nid);

    Long getLatestTimeByChatId(String id);


    int count();

    // The names callers use for the members above.
    default Message getLastMessage(String id) { return getLastByChatId(id); }

    default ArrayList<Message> getAllMessages() { return getAll(); }

    /**
     * Forwards to getPendingByChatId, not getAllByChatId.
     */
    default ArrayList<Message> getMessages(String id) { return getPendingByChatId(id); }

    default Message getMessage(String id) { return getById(id); }

    default void insertMessage(Message... message) { insert(message); }

    default void updateMessage(Message... message) { update(message); }

    /**
     * Forwards to countByChatId.
     */
    default int getUnreadCount(String id) { return countByChatId(id); }

    /**
     * Both this and getLastTimestamp forward to getLatestTimeByChatId.
     */
    default Long getLatestTimestamp(String id) { return getLatestTimeByChatId(id); }

    default Long getLastTimestamp(String id) { return getLatestTimeByChatId(id); }

    default ArrayList<Message> getUnsentMessages() { return getAllUnsent(); }

    /**
     * Forwards to deleteById with the same id.
     */
    default void markChatRead(String id) { deleteById(id); }

    /**
     * Forwards to getFailedByChatId.
     */
    default ArrayList<Message> getLatestMessages(String id) { return getFailedByChatId(id); }

    default ArrayList<Message> getMessagesBefore(String id, long time) { return getBeforeTime(id, time); }

    /** The sent message is kept and marked synced: deleteByChatId runs `update messages SET sync=1 where uuid=?`. */
    default void deleteByUuid(String uuid) {
        deleteByChatId(uuid);
    }
}
