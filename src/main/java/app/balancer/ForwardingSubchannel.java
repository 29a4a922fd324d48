/*
 * Passes b, d, e and f through to the subchannel field of WrappingLoadBalancer.WrappedSubchannel
 * and returns its results unchanged. Each method casts this to that class, so only
 * WrappedSubchannel instances can use them. toString reports the wrapped subchannel under the
 * label delegate.
 */
package app.balancer;

import java.util.List;

import app.session.i0_2;
import app.session.t_2;

public abstract class ForwardingSubchannel extends i0_2.g_2 {
    @Override
    public final List<t_2> b() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).subchannel.b();
    }

    @Override
    public final Object d() {
        return ((WrappingLoadBalancer.WrappedSubchannel) this).subchannel.d();
    }

    @Override
    public final void e() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).subchannel.e();
    }

    @Override
    public final void f() {
        ((WrappingLoadBalancer.WrappedSubchannel) this).subchannel.f();
    }

    public final String toString() {
        qa.c_2.a_2 description = qa.c_2.b(this);
        description.a(((WrappingLoadBalancer.WrappedSubchannel) this).subchannel, "delegate");
        return description.toString();
    }
}
