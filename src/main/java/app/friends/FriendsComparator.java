package app.friends;

import in.telling.ly.model.Friends;

import java.util.Comparator;

/**
 * Orders Friends documents by createdAt, oldest first, so the newest one is applied last and its
 * time is the one kept as LAST_FRIEND_ADDED.
 */
public final class FriendsComparator<T> implements Comparator<T> {
    @Override
    public final int compare(T first, T second) {
        return Long.compare(((Friends) first).getCreatedAt(), ((Friends) second).getCreatedAt());
    }
}
