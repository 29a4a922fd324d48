/*
 * Routes b, c, d and e, and the toString report, to one target that is chosen afresh on each call.
 * Each method casts this to GracefulSwitchLoadBalancer, so only that subclass can use them. The
 * target is found by identity: pendingBalancer, unless it is still the initialBalancer
 * placeholder, in which case currentBalancer. f is not routed here, because
 * GracefulSwitchLoadBalancer defines it itself.
 */
package app.balancer;

import app.session.b1_2;
import app.session.i0_2;

public abstract class ForwardingLoadBalancer extends i0_2 {
    // Calls go to the pending balancer once one is set, else to the current one.
    @Override
    public final boolean b() {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        i0_2 pending = balancer.pendingBalancer;
        // Example: right after construction both fields hold initialBalancer, so b goes to the
        // placeholder. After a switch, pending wins until swapPending moves it into current.
        return (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).b();
    }

    @Override
    public final void c(b1_2 error) {
        // If no switch has happened yet, this reaches initialBalancer, which reports
        // TRANSIENT_FAILURE with an ErrorPicker for the error.
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        i0_2 pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).c(error);
    }

    @Override
    public final void d(i0_2.f resolvedAddresses) {
        // If no switch has happened yet, this reaches initialBalancer's d, which throws
        // IllegalStateException.
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        i0_2 pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).d(resolvedAddresses);
    }

    @Override
    public final void e() {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        i0_2 pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).e();
    }

    public final String toString() {
        qa.c_2.a_2 description = qa.c_2.b(this);
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        i0_2 pending = balancer.pendingBalancer;
        // Shows the same target that the other calls would use at this moment.
        description.a(pending == balancer.initialBalancer ? balancer.currentBalancer : pending, "delegate");
        return description.toString();
    }
}
