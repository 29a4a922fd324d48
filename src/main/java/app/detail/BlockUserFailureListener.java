/*
 * On a failed Play services task, tells the stored sheet listener to expand its sheet; the
 * exception itself is only null-checked.
 */
package app.detail;

import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class BlockUserFailureListener implements com.google.android.gms.tasks.OnFailureListener {
    public final StoryDetailActivity.SheetStateListener callback;

    public BlockUserFailureListener(StoryDetailActivity.SheetStateListener blockUserCallback) {
        this.callback = blockUserCallback;
    }

    @Override
    public final void onFailure(Exception exc) {
        StoryDetailActivity.SheetStateListener sheetStateListener = callback;
        int none = StoryDetailActivity.NONE;
        ih.i_2.f(exc, "it");
        // A null callback makes the failure silent.
        if (sheetStateListener != null) {
            sheetStateListener.onSheetExpanded();
        }
    }
}
