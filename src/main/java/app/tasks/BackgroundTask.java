/*
 * Runs one of two actions on its owner, chosen by taskId. For id 3 the owner is a ChatActivity:
 * its status text is refreshed and its presenceRefresher is posted again on its handler. Any other
 * id stops a TellingChatDataFetchService's foreground state.
 */
package app.tasks;

import android.util.Log;

import in.telling.ly.module.ui.dashboard.activity.ChatActivity;
import in.telling.ly.service.TellingChatDataFetchService;

import java.util.Collections;

/**
 * Runnable that performs one of several actions selected by {@code taskId}.
 */
public final class BackgroundTask implements Runnable {
    public final int taskId;
    public final Object owner;

    public BackgroundTask(Object owner, int taskId) {
        this.taskId = taskId;
        this.owner = owner;
    }

    @Override public final void run() {
        switch(this.taskId) {
            case 3: {
                ChatActivity activity = (ChatActivity) this.owner;
                int i = ChatActivity.DEFAULT_FLAG;
                activity.updateStatusText();
                // The delay is in milliseconds, so presenceRefresher runs again 30 seconds after
                // this update.
                activity.handler.postDelayed(activity.presenceRefresher, 30000L);
                break;
            }
            // Every id other than 3 lands here, so the owner must be a TellingChatDataFetchService
            // or the cast throws ClassCastException.
            default: {
                TellingChatDataFetchService chatDataFetchService = (TellingChatDataFetchService) this.owner;
                int i2 = TellingChatDataFetchService.DEFAULT_CODE;
                chatDataFetchService.stopForegroundCompat();
            }
        }
    }
}
