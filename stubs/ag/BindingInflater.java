// Thin static helper: Kotlin's string concatenation (kotlin.jvm.internal.Intrinsics.stringPlus) under
// the short name some decompiled Kotlin callers import it by (app/binding/BindingInflater is the same
// helper under the name other callers use).
package ag;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static String concat(String first, Object second, String third) {
        return first + second + third;
    }

    public static String withPrefix(String prefix, Object value) {
        return Intrinsics.stringPlus(prefix, value);
    }
}
