/*
 * Runs when a block request's task succeeds: unless persistBlock is set, it records blockId as
 * true in the "_BLOCKED_BY_PREFERENCE" preferences file, then tells the optional listener that the
 * block happened.
 */
package app.detail;

import android.content.Context;

import com.google.android.gms.tasks.OnSuccessListener;

import in.telling.ly.module.ui.detail.ConfessionDetailActivity;

public final class BlockUserSuccessListener3 implements OnSuccessListener {
    public final boolean persistBlock;
    public final ConfessionDetailActivity activity;
    public final String blockId;
    public final ConfessionDetailActivity.WordWarningListener callback;

    public BlockUserSuccessListener3(boolean z, ConfessionDetailActivity confessionDetailActivity, String str, BlockUserCallback2 wordWarningCallback) {
        this.persistBlock = z;
        this.activity = confessionDetailActivity;
        this.blockId = str;
        this.callback = wordWarningCallback;
    }

    @Override
    public final void onSuccess(Object obj) {
        boolean persistBlock = this.persistBlock;
        Context context = this.activity;
        String blockId = this.blockId;
        ConfessionDetailActivity.WordWarningListener callback = this.callback;
        int i = ConfessionDetailActivity.NO_VALUE;
        if (!persistBlock) {
            // Mode 0 is MODE_PRIVATE; commit writes synchronously on this thread, and its boolean
            // result is ignored.
            context.getSharedPreferences("_BLOCKED_BY_PREFERENCE", 0).edit().putBoolean(blockId, true).commit();
        }
        // A null listener is allowed, and the preference is still written before this check.
        if (callback != null) {
            callback.onBlocked();
        }
    }
}
