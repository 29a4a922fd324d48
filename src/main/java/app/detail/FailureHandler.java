/*
 * Failure handler whose behavior is chosen by kind: kind 0 logs a fixed error line under the tag
 * "check", and every other kind ignores the failure.
 */
package app.detail;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;

import in.telling.ly.module.ui.detail.ConfessionDetailActivity;
import in.telling.ly.service.TellingGeneralService;

public final class FailureHandler implements OnFailureListener {
    /**
     * 0 selects logging; any other value is silent.
     */
    public final int kind;

    public FailureHandler(int i) {
        this.kind = i;
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 0:
                int i = ConfessionDetailActivity.NO_VALUE;
                Log.e("check", "Exception ");
                return;
            default:
                int i2 = TellingGeneralService.NO_VALUE;
                return;
        }
    }
}
