/*
 * Runs after a block request succeeds. When the blocked flag is false, it records blockId as true
 * in the "_BLOCKED_BY_PREFERENCE" shared preferences, then notifies the optional callback.
 */
package app.detail;

import in.telling.ly.module.ui.detail.CommentDetailActivity;

public final class BlockUserSuccessListener implements com.google.android.gms.tasks.OnSuccessListener {
    public final boolean blocked;
    public final CommentDetailActivity activity;
    public final String blockId;
    public final CommentDetailActivity.CommentDetailListener callback;

    public BlockUserSuccessListener(boolean blocked, CommentDetailActivity activity, String blockId, BlockResultCallback callback) {
        this.blocked = blocked;
        this.activity = activity;
        this.blockId = blockId;
        this.callback = callback;
    }

    @Override
    public final void onSuccess(Object obj) {
        if (!blocked) {
            // commit() writes synchronously on the calling thread, so the flag is stored before
            // the callback below runs.
            activity.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(blockId, true).commit();
        }
        // A null callback is allowed and simply skipped.
        if (callback != null) {
            callback.onComplete();
        }
    }
}
