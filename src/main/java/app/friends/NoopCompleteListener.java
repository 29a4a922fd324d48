package app.friends;

/**
 * Accepts the task and does nothing further. The result is ignored.
 */
public final class NoopCompleteListener implements n9.d_2 {
    @Override
    public final void a(n9.i_2 task)
    {
        ih.i_2.f(task, "it");
    }

}
