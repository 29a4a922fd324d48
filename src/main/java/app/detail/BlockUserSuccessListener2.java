/*
 * Handles a successful block task for StoryDetailActivity: unless markBlocked is set, it records
 * blockId as true in the private "_BLOCKED_BY_PREFERENCE" store, then collapses the sheet through
 * the optional callback.
 */
package app.detail;

import in.telling.ly.module.ui.detail.StoryDetailActivity;

public final class BlockUserSuccessListener2 implements com.google.android.gms.tasks.OnSuccessListener {
    public final boolean markBlocked;
    public final StoryDetailActivity activity;
    public final String blockId;
    public final StoryDetailActivity.SheetStateListener callback;

    public BlockUserSuccessListener2(boolean markBlocked, StoryDetailActivity activity, String blockId, StoryDetailActivity.SheetStateListener callback) {
        this.markBlocked = markBlocked;
        this.activity = activity;
        this.blockId = blockId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean markBlocked = this.markBlocked;
        StoryDetailActivity this$0 = activity;
        String blockId = this.blockId;
        StoryDetailActivity.SheetStateListener sheetStateListener = callback;
        Void result = (Void) obj;
        int none = StoryDetailActivity.NONE;
        ih.i_2.f(this$0, "this$0");
        ih.i_2.f(blockId, "$blockId");
        if (!markBlocked) {
            // commit() writes synchronously on the calling thread, so the flag is stored before
            // the sheet listener runs.
            this$0.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(blockId, true).commit();
        }
        // Collapsing happens whether or not the preference was written.
        if (sheetStateListener != null) {
            sheetStateListener.onSheetCollapsed();
        }
    }
}
