/*
 * Stores key-value pairs as a doubly linked list of immutable entries in insertion order, and
 * finds keys by a linear scan with equals. put appends at the tail and never replaces an existing
 * key. remove first notifies each listener still held in the weak iterators map and then unlinks
 * the entry, so a live iterator can still read the entry's prev and next links while moving its
 * cursor off it. iterator() registers every iterator it returns, and equals, hashCode and toString
 * all walk the entries through it.
 */
package app.collections;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;

public class LinkedEntryMap<K, V> implements Iterable<Map.Entry<K, V>> {
    /**
     * Null only when the map is empty; put and remove keep head and tail either both null or both
     * set.
     */
    public Entry<K, V> head;
    // Live iterators, told about every removal so they can step past the removed entry
    public WeakHashMap<EntryRemovalListener<K, V>, Boolean> iterators = new WeakHashMap<>();
    public int size = 0;
    public Entry<K, V> tail;

    /**
     * Walks from a cursor (lastNode) to an inclusive end boundary (nextNode). retreat steps the
     * cursor toward the end and advance pulls the end back, and together they set the direction. A
     * null cursor means the walk is over.
     */
    public static abstract class LinkedNodeIterator<K, V> implements Iterator, EntryRemovalListener<K, V> {
        public Entry<K, V> lastNode;
        public Entry<K, V> nextNode;

        public abstract Entry<K, V> advance(Entry<K, V> entry);

        public abstract Entry<K, V> retreat(Entry<K, V> entry);

        public LinkedNodeIterator(Entry<K, V> start, Entry<K, V> end) {
            this.nextNode = end;
            this.lastNode = start;
        }

        @Override // app.collections.LinkedEntryMap.EntryRemovalListener
        public final void onEntryRemoved(Entry<K, V> entry) {
            // The removed entry is both cursor and end only when it is the last one left to visit,
            // so the walk ends here; nulling both fields also keeps the checks below from firing.
            if (this.nextNode == entry && entry == this.lastNode) {
                this.lastNode = null;
                this.nextNode = null;
            }
            // The end moves first so that the cursor check below compares against the new end.
            if (this.nextNode == entry) {
                this.nextNode = advance(entry);
            }
            // Example on A, B, C ascending with cursor B and end C: removing B moves the cursor to
            // C. Removing C instead pulls the end back to B, and next then returns B as the last
            // entry.
            if (this.lastNode == entry) {
                Entry<K, V> current = this.lastNode;
                this.lastNode = (current == this.nextNode || this.nextNode == null) ? null : retreat(current);
            }
        }

        @Override // java.util.Iterator
        public final boolean hasNext() {
            return this.lastNode != null;
        }

        @Override // java.util.Iterator
        public final Object next() {
            Entry<K, V> entry = this.lastNode;
            this.lastNode = (entry == this.nextNode || this.nextNode == null) ? null : retreat(entry);
            return entry;
        }
    }

    /**
     * Head-to-tail direction: the cursor follows next links and the end is pulled back along prev
     * links.
     */
    public static final class AscendingIterator<K, V> extends LinkedNodeIterator<K, V> {
        public AscendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override // app.collections.LinkedEntryMap.LinkedNodeIterator
        public final Entry<K, V> advance(Entry<K, V> entry) {
            return entry.prev;
        }

        @Override // app.collections.LinkedEntryMap.LinkedNodeIterator
        public final Entry<K, V> retreat(Entry<K, V> entry) {
            return entry.next;
        }
    }

    /**
     * Equality and hash use only the key and value, matching the Map.Entry hash formula; both need
     * a non-null key and value on this entry, and setValue always throws.
     */
    public static final class Entry<K, V> implements Map.Entry<K, V> {
        public Entry<K, V> next;
        public Entry<K, V> prev;
        public final K key;
        public final V value;

        public Entry(K key, V value) {
            this.key = key;
            this.value = value;
        }

        @Override
        public final boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            if (!this.key.equals(entry.key) || !this.value.equals(entry.value)) {
                return false;
            }
            return true;
        }

        @Override // java.util.Map.Entry
        public final K getKey() {
            return this.key;
        }

        @Override // java.util.Map.Entry
        public final V getValue() {
            return this.value;
        }

        @Override
        public final int hashCode() {
            return this.key.hashCode() ^ this.value.hashCode();
        }

        @Override // java.util.Map.Entry
        public final V setValue(V value) {
            throw new UnsupportedOperationException("An entry modification is not supported");
        }

        @Override
        public final String toString() {
            return this.key + "=" + this.value;
        }
    }

    public interface EntryRemovalListener<K, V> {
        void onEntryRemoved(Entry<K, V> entry);
    }

    /**
     * Head-to-tail walk in which the first next returns head and later calls follow current's next
     * link; next returns the new current, which may be null.
     */
    public final class ForwardIterator implements Iterator, EntryRemovalListener<K, V> {
        public Entry<K, V> current;
        public boolean first = true;

        @Override // java.util.Iterator
        public final boolean hasNext() {
            boolean result = true;
            if (this.first) {
                if (LinkedEntryMap.this.head == null) {
                    result = false;
                }
                return result;
            }
            Entry<K, V> entry = this.current;
            if (entry == null || entry.next == null) {
                result = false;
            }
            return result;
        }

        @Override // java.util.Iterator
        public final Object next() {
            if (this.first) {
                this.first = false;
                this.current = LinkedEntryMap.this.head;
            } else {
                Entry<K, V> entry = this.current;
                this.current = entry != null ? entry.next : null;
            }
            return this.current;
        }

        @Override // app.collections.LinkedEntryMap.EntryRemovalListener
        public final void onEntryRemoved(Entry<K, V> entry) {
            if (entry == this.current) {
                this.current = entry.prev;
                this.first = this.current == null;
            }
        }
    }

    public static final class DescendingIterator<K, V> extends LinkedNodeIterator<K, V> {
        public DescendingIterator(Entry<K, V> start, Entry<K, V> end) {
            super(start, end);
        }

        @Override // app.collections.LinkedEntryMap.LinkedNodeIterator
        public final Entry<K, V> advance(Entry<K, V> entry) {
            return entry.next;
        }

        @Override // app.collections.LinkedEntryMap.LinkedNodeIterator
        public final Entry<K, V> retreat(Entry<K, V> entry) {
            return entry.prev;
        }
    }

    /**
     * Equal only to another LinkedEntryMap of the same size whose entries are pairwise equal in
     * the same order.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LinkedEntryMap)) {
            return false;
        }
        LinkedEntryMap linkedEntryMap = (LinkedEntryMap) obj;
        if (this.size != linkedEntryMap.size) {
            return false;
        }
        Iterator<Map.Entry<K, V>> it = iterator();
        Iterator otherIt = linkedEntryMap.iterator();
        while (it.hasNext() && otherIt.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            Object next = otherIt.next();
            if ((entry == null && next != null) || (entry != null && !entry.equals(next))) {
                return false;
            }
        }
        if (it.hasNext() || otherIt.hasNext()) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int i = 0;
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            i += ((Map.Entry) it.next()).hashCode();
        }
        return i;
    }

    /**
     * Returns null when no key matches; put and remove call this method, so LruCache's override
     * changes how they find entries.
     */
    public Entry<K, V> getEntry(K key) {
        Entry<K, V> entry = this.head;
        while (entry != null && !entry.key.equals(key)) {
            entry = entry.next;
        }
        return entry;
    }

    /**
     * A duplicate key returns the stored value and changes nothing; a new key is appended at the
     * tail and null is returned.
     */
    public V put(K key, V value) {
        Entry<K, V> entry = getEntry(key);
        if (entry != null) {
            return entry.getValue();
        }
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
        return null;
    }

    public V remove(K key) {
        Entry<K, V> entry = getEntry(key);
        if (entry == null) {
            return null;
        }
        this.size--;
        // Listeners run before unlinking so they still see the entry's prev and next links.
        if (!this.iterators.isEmpty()) {
            for (EntryRemovalListener<K, V> entryRemovalListener : this.iterators.keySet()) {
                entryRemovalListener.onEntryRemoved(entry);
            }
        }
        Entry<K, V> prev = entry.prev;
        if (prev != null) {
            prev.next = entry.next;
        } else {
            this.head = entry.next;
        }
        Entry<K, V> next = entry.next;
        if (next != null) {
            next.prev = prev;
        } else {
            this.tail = prev;
        }
        entry.next = null;
        entry.prev = null;
        return entry.getValue();
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        Iterator<Map.Entry<K, V>> it = iterator();
        while (it.hasNext()) {
            builder.append(((Map.Entry) it.next()).toString());
            if (it.hasNext()) {
                builder.append(", ");
            }
        }
        builder.append("]");
        return builder.toString();
    }

    @Override // java.lang.Iterable
    public final Iterator<Map.Entry<K, V>> iterator() {
        AscendingIterator<K, V> ascendingIterator = new AscendingIterator<>(this.head, this.tail);
        this.iterators.put(ascendingIterator, Boolean.FALSE);
        return ascendingIterator;
    }
}
