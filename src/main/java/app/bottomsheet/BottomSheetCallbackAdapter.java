/*
 * Holds a bottom sheet behavior for use as a ViewHelper callback and declares no callback methods
 * of its own.
 */
package app.bottomsheet;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewutil.ViewHelper;

public final class BottomSheetCallbackAdapter implements ViewHelper.Callback {
    public final BottomSheetBehavior behavior;

    public BottomSheetCallbackAdapter(BottomSheetBehavior bottomSheetBehavior) {
        this.behavior = bottomSheetBehavior;
    }
}
