/*
 * Failure callback for Play services tasks; it keeps a kind number but drops each exception it
 * receives.
 */
package in.telling.ly.module.ui.dashboard.activity;

import com.google.android.gms.tasks.OnFailureListener;

public final class IgnoreErrorListener implements OnFailureListener {

    public final int kind;

    public IgnoreErrorListener(int i10) {
        this.kind = i10;
    }

    @Override
    public final void onFailure(Exception it) {
        // Every kind ignores the failure.
    }
}
