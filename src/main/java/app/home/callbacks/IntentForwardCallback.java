/*
 * Task callback that, once the task finishes, hands its stored Intent to
 * IntentHandler.completeIntent whether the task succeeded or failed.
 */
package app.home.callbacks;

import android.content.Intent;

import tasks.Task;
import tasks.TaskCallback;

public final class IntentForwardCallback implements TaskCallback {
    public final Intent intent;

    public IntentForwardCallback(Intent intent2) {
        this.intent = intent2;
    }

    @Override
    public final void onTaskComplete(Task task) {
        IntentHandler.completeIntent(this.intent);
    }
}
