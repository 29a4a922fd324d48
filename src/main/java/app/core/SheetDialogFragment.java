/*
 * Creates a SheetDialog for the fragment and, during setup, adjusts it by style. Styles 1, 2 and 3
 * request window feature 1 on the dialog's delegate, and style 3 also makes the window ignore
 * focus and touches. Any other style returns without changes, and other dialog types get the
 * default setup.
 */
package app.core;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

public class SheetDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(final Bundle state) {
        return new SheetDialog(N(), q0);
    }

    @Override
    public final void setupDialog(final Dialog dialog, final int style) {

        if (dialog instanceof SheetDialog) {
            SheetDialog d = (SheetDialog) dialog;

            switch (style) {
                case 1:
                case 2:
                    break;
                case 3: {
                    Window w = dialog.getWindow();

                    // Make the dialog appear to be non-interactive
                    w.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
                }
                break;
                default:
                    // Unknown styles return early, so no window feature is requested for them.
                    return;
            }

            d.getDelegate().requestWindowFeature(1);

        } else {
            super.setupDialog(dialog, style);
        }
    }
}
