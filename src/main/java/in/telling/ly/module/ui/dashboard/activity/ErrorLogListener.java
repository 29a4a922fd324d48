/*
 * Failure callback that logs the exception message under the tag check when its kind is 0; every
 * other kind returns without doing anything.
 */
package in.telling.ly.module.ui.dashboard.activity;

import android.util.Log;

import tasks.FailureListener;

public final class ErrorLogListener implements FailureListener {

    public final int kind;

    public ErrorLogListener(int i10) {
        this.kind = i10;
    }

    @Override
    public final void onFailure(Exception it) {
        switch (this.kind) {
            case 0:
                StringBuilder sb2 = new StringBuilder();
                sb2.append("Something went wrong ");
                // A null message is appended as the text null.
                String message = it.getMessage();
                sb2.append(message);
                Log.e("check", sb2.toString());
                return;
            default:
                return;
        }
    }
}
