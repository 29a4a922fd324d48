// Kotlin's MapsKt.hashMapOf under the name MediaCatalog calls (maps.MapFactory): hands the entries'
// kotlin.Pair values on to kotlin.collections.MapsKt of the served kotlin-stdlib.
package maps;

import java.util.HashMap;

import entries.MediaEntry;
import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class MapFactory {
    private MapFactory() {
    }

    @SafeVarargs
    @SuppressWarnings("unchecked")
    public static <K, V> HashMap<K, V> hashMapOf(MediaEntry<K, V>... entries) {
        Pair<K, V>[] pairs = new Pair[entries.length];
        for (int i = 0; i < entries.length; i++) {
            pairs[i] = entries[i].pair;
        }
        return MapsKt.hashMapOf(pairs);
    }
}
