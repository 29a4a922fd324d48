/*
 * Completion handler for shareApp's short-link task. It shares the link as plain text through
 * ACTION_SEND, or shows a toast when no link can be used.
 */
package app.listeners;

import android.content.Intent;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.dynamiclinks.ShortDynamicLink;

public final class ShareLinkListener implements OnCompleteListener {
    public final BaseActivity activity;
    @Override
    public final void onComplete(final Task task) {
        final BaseActivity activity = this.activity;
        ih.i_2.f(task, "task");
        try {
            // isComplete is also true for a failed task; getResult then throws and the catch shows
            // the toast, so the else branch is reached only for an unfinished task.
            if (task.isComplete()) {
                final ShortDynamicLink link = (ShortDynamicLink)task.getResult();
                // A null result still yields text, with "null" in place of the link.
                final String text = "Hey, check this out: " + String.valueOf(link != null ? link.getShortLink() : null);
                final Intent intent = new Intent();
                intent.setAction("android.intent.action.SEND");
                intent.putExtra("android.intent.extra.TEXT", text);
                intent.setType("text/plain");
                // No chooser is used. If no app takes ACTION_SEND, the throw lands in the catch
                // and the same toast appears.
                activity.startActivity(intent);
            } else {
                activity.showToast("Failed to generate link");
            }
        } catch (Exception e) {
            activity.showToast("Failed to generate link");
        }
    }
    public ShareLinkListener(final BaseActivity activity) {
        this.activity = activity;
    }
}
