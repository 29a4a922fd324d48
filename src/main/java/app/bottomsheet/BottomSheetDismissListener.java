/*
 * A view command that, when performed, passes its stored index to the behavior's D method and
 * always reports the command as handled.
 */
package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import accessibility.ViewCommand;

public final class BottomSheetDismissListener implements ViewCommand {
    public final BottomSheetBehavior behavior;
    public final int index;

    public BottomSheetDismissListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.index = i;
    }

    @Override
    public final boolean perform(View view) {
        this.behavior.D(this.index);
        return true;
    }
}
