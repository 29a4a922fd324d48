/*
 * Completion listener that only hands the task to ih.i_2.f; its result, status and exception are
 * never read.
 */
package app.friends;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class NoopCompleteListener<T> implements OnCompleteListener<T> {
    @Override
    public final void onComplete(Task task)
    {
        ih.i_2.f(task, "it");
    }

}
