package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import androidx.core.view.accessibility.AccessibilityViewCommand;

public final class BottomSheetDismissListener implements AccessibilityViewCommand {
    public final BottomSheetBehavior behavior;
    public final int index;

    public BottomSheetDismissListener(BottomSheetBehavior bottomSheetBehavior, int i) {
        this.behavior = bottomSheetBehavior;
        this.index = i;
    }

    /**
     * Passes the index given at construction to the behavior's setState and always reports the command as
     * handled.
     */
    @Override
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        this.behavior.setState(this.index);
        return true;
    }
}
