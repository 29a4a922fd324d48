// Thin static helper under the short name decompiled callers import: the served databinding runtime's
// DataBindingUtil.inflate with Kotlin's two null checks (kotlin.jvm.internal.Intrinsics), which the decompiler
// merged into one call (the fragments; app/util/BindingInflater is the same helper under another name), and
// Kotlin's string concatenation, Intrinsics.stringPlus (TellinglyMentionEditTextView).
package util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import kotlin.jvm.internal.Intrinsics;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater parameter, String parameterName, LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, String expression) {
        Intrinsics.checkNotNullParameter(parameter, parameterName);
        T binding = DataBindingUtil.inflate(inflater, layoutId, parent, attachToParent);
        Intrinsics.checkNotNullExpressionValue(binding, expression);
        return binding;
    }

    public static String concat(String first, Object second) {
        return Intrinsics.stringPlus(first, second);
    }
}
