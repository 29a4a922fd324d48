/*
 * Task callback that completes the holder's completer with null on any task completion, ignoring
 * the finished task's result or failure.
 */
package app.home.callbacks;

import tasks.Task;
import tasks.TaskCallback;

public final class NullResultCallback implements TaskCallback {
    public final SignUpPresenter.SignUpHolder holder;

    public NullResultCallback(SignUpPresenter.SignUpHolder signUpHolder) {
        this.holder = signUpHolder;
    }

    @Override
    public final void onTaskComplete(Task task) {
        this.holder.completer.complete(null);
    }
}
