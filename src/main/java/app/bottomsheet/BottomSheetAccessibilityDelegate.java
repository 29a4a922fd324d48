/*
 * Exposes a bottom sheet dialog to accessibility services as dismissable only while dialog.x is
 * true: node setup adds the dismiss action and the dismissable flag, and performing that action
 * cancels the dialog, while every other action goes to the base delegate.
 */
package app.bottomsheet;

import android.os.Bundle;
import android.view.View;

import accessibility.NodeInfoWrapper;
import viewcompat.AccessibilityDelegateBase;

public final class BottomSheetAccessibilityDelegate extends AccessibilityDelegateBase {
    public final com.google.android.material.bottomsheet.BottomSheetDialog dialog;

    public BottomSheetAccessibilityDelegate(com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog) {
        this.dialog = bottomSheetDialog;
    }

    @Override
    public final void onInitializeNodeInfo(View view, NodeInfoWrapper nodeInfo) {
        this.delegate.onInitializeAccessibilityNodeInfo(view, nodeInfo.info);
        if (this.dialog.x) {
            // AccessibilityNodeInfo.ACTION_DISMISS
            nodeInfo.addAction(1048576);
            nodeInfo.info.setDismissable(true);
            return;
        }
        nodeInfo.info.setDismissable(false);
    }

    @Override
    public final boolean performAction(View view, int i, Bundle bundle) {
        // 1048576 is the dismiss action added during node setup; when dialog.x is false it falls
        // through to the base handling and does not cancel.
        if (i == 1048576) {
            com.google.android.material.bottomsheet.BottomSheetDialog bottomSheetDialog = this.dialog;
            if (bottomSheetDialog.x) {
                bottomSheetDialog.cancel();
                return true;
            }
        }
        return super.performAction(view, i, bundle);
    }
}
