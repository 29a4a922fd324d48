package app.friends;

/**
 * Accepts the completed task and does nothing further with it.
 */
public final class EmptyCompleteListener implements n9.d_2
{
    @Override
    public final void a(n9.i_2 it)
    {
        ih.i_2.f(it, "it");
    }
}
