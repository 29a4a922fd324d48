// kotlin.Pair under the name MediaCatalog's tables are written with (entries.MediaEntry, 53 entries):
// holds the served kotlin.Pair that maps.MapFactory.hashMapOf hands on to MapsKt.hashMapOf.
package entries;

import kotlin.Pair;

public final class MediaEntry<A, B> {
    public final Pair<A, B> pair;

    public MediaEntry(A first, B second) {
        this.pair = new Pair<>(first, second);
    }
}
