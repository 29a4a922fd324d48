// Kotlin's CollectionsKt.arrayListOf under the short name MediaCatalog calls (lists.ListFactory, 32 calls):
// hands on to kotlin.collections.CollectionsKt of the served kotlin-stdlib.
package lists;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;

public final class ListFactory {
    private ListFactory() {
    }

    @SafeVarargs
    public static <T> ArrayList<T> arrayListOf(T... elements) {
        return CollectionsKt.arrayListOf(elements);
    }
}
