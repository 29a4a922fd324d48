/*
 * Cancels the bottom sheet dialog on a click only when dialog.x is true, the dialog is showing,
 * and the theme's close-on-touch-outside attribute allows it.
 */
package app.bottomsheet;

import android.content.res.TypedArray;
import android.view.View;

public final class DialogOutsideClickListener implements View.OnClickListener {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    @Override
    public final void onClick(View view) {
        com.google.android.material.bottomsheet.BottomSheetDialog current = this.dialog;
        if (current.x && current.isShowing()) {
            com.google.android.material.bottomsheet.BottomSheetDialog target = this.dialog;
            // The attribute is read from the theme once and cached in y, with z marking it as
            // read, so later clicks reuse y without touching the theme.
            if (!target.z) {
                // android.R.attr.windowCloseOnTouchOutside
                TypedArray obtainStyledAttributes = target.getContext().obtainStyledAttributes(new int[]{16843611});
                // Defaults to true when the theme does not set the attribute.
                target.y = obtainStyledAttributes.getBoolean(0, true);
                obtainStyledAttributes.recycle();
                target.z = true;
            }
            if (this.dialog.y) {
                this.dialog.cancel();
            }
        }
    }

    public DialogOutsideClickListener(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }
}
