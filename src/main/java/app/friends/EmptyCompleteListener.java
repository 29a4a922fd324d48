/*
 * Completion listener that only passes the task to ih.i_2.f; the task's result and status are
 * never read.
 */
package app.friends;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class EmptyCompleteListener<T> implements OnCompleteListener<T>
{
    @Override
    public final void onComplete(Task it)
    {
        ih.i_2.f(it, "it");
    }
}
