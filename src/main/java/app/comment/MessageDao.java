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

    /**
     * Varargs: any number of messages can be passed in one call, none included.
     */
    void delete(Message... message);

    void insert(Message... message);

    ArrayList<Message> getPendingByChatId(String id);

    int countByChatId(String id);

    void update(Message... message);

    void updateTime(String id, long time);

    void replaceId(String id, String nid);

    /**
     * Returns a boxed Long, unlike the int counts, so a null result is possible.
     */
    Long getLatestTimeByChatId(String id);


    int count();
}
