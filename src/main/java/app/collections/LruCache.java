/*
 * Adds a HashMap index from key to entry so lookups skip the linear scan, while the linked list
 * still keeps insertion order. put appends and indexes each new key. remove unlinks through the
 * base class, which finds the entry through the overridden getEntry, and only then drops the key
 * from the index.
 */
package app.collections;

import java.util.HashMap;

public final class LruCache<K, V> extends LinkedEntryMap<K, V> {
    public HashMap<K, Entry<K, V>> map = new HashMap<>();

    @Override // app.collections.LinkedEntryMap
    public final V remove(K key) {
        V value = super.remove(key);
        this.map.remove(key);
        return value;
    }

    @Override // app.collections.LinkedEntryMap
    public final V put(K key, V value) {
        Entry<K, V> entry = getEntry(key);
        if (entry != null) {
            return entry.getValue();
        }
        HashMap<K, Entry<K, V>> hashMap = this.map;
        Entry<K, V> newEntry = new Entry<>(key, value);
        this.size++;
        Entry<K, V> last = this.tail;
        if (last == null) {
            this.head = newEntry;
            this.tail = newEntry;
        } else {
            last.next = newEntry;
            newEntry.prev = last;
            this.tail = newEntry;
        }
        hashMap.put(key, newEntry);
        return null;
    }

    @Override // app.collections.LinkedEntryMap
    public final Entry<K, V> getEntry(K key) {
        return this.map.get(key);
    }
}
