/*
 * Declares lookup, insert and delete of Requested entries keyed by a sendTo string. All three
 * default aliases forward to findSendTo.
 */
package app.comment;

import in.telling.ly.model.Requested;

public interface SendToDao {
    String findSendTo(String str);

    void insert(Requested requested);

    void delete(Requested requested);

    // The names callers use for the members above.
    default String findByUuid(String str) { return findSendTo(str); }

    default String getFriend(String str) { return findSendTo(str); }

    default String find(String str) { return findSendTo(str); }
}
