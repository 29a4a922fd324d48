/*
 * Runs the service's handleIntent on one stored Intent, then completes the given TaskCompleter
 * with a null result.
 */
package app.home.callbacks;

import android.content.Intent;

import tasks.TaskCompleter;

public final class IntentRunnable implements Runnable {
    public final TaskCompleter callback;
    public final Intent intent;
    public final IntentService service;

    public IntentRunnable(IntentService intentService, Intent intent2, TaskCompleter taskCompleter) {
        this.service = intentService;
        this.intent = intent2;
        this.callback = taskCompleter;
    }

    @Override
    public final void run() {
        IntentService intentService = this.service;
        Intent intent2 = this.intent;
        TaskCompleter taskCompleter = this.callback;
        // Throws NullPointerException here if the service is null, before any intent is handled.
        intentService.getClass();
        try {
            intentService.handleIntent(intent2);
        } finally {
            taskCompleter.setResult(null);
        }
    }
}
