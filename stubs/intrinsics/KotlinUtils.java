// Thin static helper: Kotlin's Intrinsics (kotlin.jvm.internal.Intrinsics) under the name AppDataUtils
// imports it by (ih/KotlinUtils and util/KotlinUtils are the same helper under other callers' names).
package intrinsics;

import kotlin.jvm.internal.Intrinsics;

public final class KotlinUtils {
    private KotlinUtils() {
    }

    public static void checkParameterNotNull(Object value, String paramName) {
        Intrinsics.checkNotNullParameter(value, paramName);
    }
}
