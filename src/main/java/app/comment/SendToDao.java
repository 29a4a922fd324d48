package app.comment;

import in.telling.ly.model.Requested;

/**
 * Stores single sendTo strings. In the implementation, findSendTo returns null when the value is
 * absent.
 */
public interface SendToDao {
    String findSendTo(String str);

    void insert(Requested requested);

    void delete(Requested requested);
}
