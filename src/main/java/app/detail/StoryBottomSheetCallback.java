/*
 * Reacts to the story screen's comment sheet settling: when the activity's sheet behavior reports
 * the collapsed state, it dismisses the comment adapter's power menu and refreshes the add-friend
 * control.
 */
package app.detail;

import android.view.View;

import app.feed.CommentAdapter;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import in.telling.ly.module.ui.detail.StoryDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StoryBottomSheetCallback extends BottomSheetBehavior.BottomSheetCallback {
    public final StoryDetailActivity activity;

    public StoryBottomSheetCallback(StoryDetailActivity storyDetailActivity) {
        this.activity = storyDetailActivity;
    }

    @Override
    public final void onSlide(View view, float f) {
    }

    @Override
    public final void onStateChanged(View view, int i) {
        BottomSheetBehavior bottomSheetBehavior;
        // The state comes from the activity's sheetBehavior, not from the i argument.
        bottomSheetBehavior = this.activity.sheetBehavior;
        if (bottomSheetBehavior == null) {
            // An unset sheetBehavior throws on every state change, not only on collapse.
            Intrinsics.throwUninitializedPropertyAccessException("sheetBehavior");
            throw null;
        } else if (bottomSheetBehavior.getState() == 4) {
            CommentAdapter commentAdapter = this.activity.commentAdapter;
            if (commentAdapter != null) {
                commentAdapter.dismissPowerMenu();
                this.activity.updateAddFriendVisibility();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("commentAdapter");
            throw null;
        }
    }
}
