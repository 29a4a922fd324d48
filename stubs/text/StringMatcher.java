// Kotlin's StringsKt.contains under the name MediaCatalog calls (text.StringMatcher): hands on to
// kotlin.text.StringsKt of the served kotlin-stdlib.
package text;

import kotlin.text.StringsKt;

public final class StringMatcher {
    private StringMatcher() {
    }

    public static boolean contains(CharSequence text, CharSequence other, boolean ignoreCase) {
        return StringsKt.contains(text, other, ignoreCase);
    }
}
