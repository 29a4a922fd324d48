// Thin static helper: Kotlin's string template concatenation (kotlin.jvm.internal.Intrinsics.stringPlus)
// under the name the decompiled callers use.
package app.binding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
