// Thin static helper: util/BindingInflater (DataBindingUtil.inflate with Kotlin's null checks) under the
// other name the decompiled fragments call it by.
package app.util;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

public final class BindingInflater {
    private BindingInflater() {
    }

    public static <T extends ViewDataBinding> T inflate(LayoutInflater parameter, String parameterName, LayoutInflater inflater,
            int layoutId, ViewGroup parent, boolean attachToParent, String expression) {
        return util.BindingInflater.inflate(parameter, parameterName, inflater, layoutId, parent, attachToParent, expression);
    }
}
