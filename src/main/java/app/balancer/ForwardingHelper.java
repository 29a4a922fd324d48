/*
 * Sends calls a through e to whatever delegate() returns, and calls delegate() again on each call,
 * so a subclass chooses the target and can change it between calls. Only a can be overridden,
 * since b through e are final. toString reports the target under the label delegate.
 */
package app.balancer;

import java.util.concurrent.ScheduledExecutorService;

import app.session.d_2;
import app.session.e1_2;
import app.session.i0_2;

public abstract class ForwardingHelper extends i0_2.c_2 {
    public abstract i0_2.c_2 delegate();

    @Override
    public i0_2.g_2 a(i0_2.a_2 args) {
        return delegate().a(args);
    }

    @Override
    public final d_2 b() {
        return delegate().b();
    }

    @Override
    public final ScheduledExecutorService c() {
        return delegate().c();
    }

    @Override
    public final e1_2 d() {
        return delegate().d();
    }

    @Override
    public final void e() {
        delegate().e();
    }

    public final String toString() {
        qa.c_2.a_2 description = qa.c_2.b(this);
        description.a(delegate(), "delegate");
        return description.toString();
    }
}
