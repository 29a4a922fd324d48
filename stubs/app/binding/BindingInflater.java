// Thin short name for kotlin.jvm.internal.Intrinsics.stringPlus (served kotlin-stdlib) under the name
// the decompiled listeners and dispatchers call for string concatenation; it hands on to it.
package app.binding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
