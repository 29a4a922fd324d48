/*
 * Reacts to state changes of the comment bottom sheet on ConfessionDetailActivity and ignores
 * slide events.
 */
package app.detail;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class CommentSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final ConfessionDetailActivity activity;

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onSlide(View view, float slideOffset) {
    }

    public CommentSheetCallback(ConfessionDetailActivity confessionDetailActivity) {
        this.activity = confessionDetailActivity;
    }

    @Override // com.google.android.material.bottomsheet.BottomSheetBehavior.BottomSheetCallback
    public final void onStateChanged(View view, int newState) {
        // Reads the state from the activity's behavior rather than from newState. 4 is
        // BottomSheetBehavior.STATE_COLLAPSED, at which the comment menu is dismissed and the
        // add-friend control is refreshed.
        if (this.activity.sheetBehavior.getState() == 4) {
            this.activity.commentAdapter.dismissPowerMenu();
            this.activity.updateAddFriendVisibility();
        }
    }
}
