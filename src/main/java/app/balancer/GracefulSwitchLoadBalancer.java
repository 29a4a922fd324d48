/*
 * Keeps a current and a pending balancer, together with the factories that made them. Both start
 * as initialBalancer, a placeholder that rejects resolved addresses and turns errors into
 * TRANSIENT_FAILURE with an ErrorPicker. WrappedHelper stores the pending balancer's latest state
 * and picker here and calls swapPending. swapPending publishes them through helper, calls f on the
 * old current balancer and promotes pending to current.
 */
package app.balancer;

import app.session.b1_2;
import app.session.i0_2;
import app.session.m_2;

public final class GracefulSwitchLoadBalancer extends ForwardingLoadBalancer {
    public i0_2 currentBalancer;
    public final i0_2.c_2 helper;
    public i0_2.h_2 picker;

    public m_2 state;
    public i0_2 pendingBalancer;

    /**
     * Set by WrappedHelper from the current balancer's last reported state; it is true only when
     * that state was READY.
     */
    public boolean currentReady;

    public i0_2.b_2 pendingFactory;
    public i0_2.b_2 currentFactory;

    public static final i0_2.h_2 bufferPicker =
            new i0_2.h_2() {
                @Override
                public i0_2.d_2 a(i0_2.e_2 args) {
                    return i0_2.d_2.e;
                }

                @Override
                public String toString() {
                    return "BUFFER_PICKER";
                }
            };

    // Placeholder balancer used while no real policy has been switched to.
    public final i0_2 initialBalancer =
            new i0_2() {

                @Override
                public void d(i0_2.f resolvedAddresses) {
                    throw new IllegalStateException("GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses");
                }

                @Override
                public void c(b1_2 error) {
                    helper.f(m_2.TRANSIENT_FAILURE, new ErrorPicker(error));
                }

                @Override
                public void f() {
                }
            };

    /**
     * Both slots start at the same placeholder object, which is the identity that means no pending
     * switch.
     */
    public GracefulSwitchLoadBalancer(WrappingLoadBalancer.WrappingHelper helper) {
        this.currentBalancer = this.initialBalancer;
        this.pendingBalancer = this.initialBalancer;
        this.helper = helper;
    }

    @Override
    public final void f() {
        // When nothing is pending, both slots are the placeholder, whose f does nothing.
        pendingBalancer.f();
        currentBalancer.f();
    }

    public final void swapPending() {
        // Publishes the pending balancer's saved state before the old current is shut down. It
        // then resets pending to the placeholder so that later calls go to the new current.
        helper.f(state, picker);
        currentBalancer.f();
        currentBalancer = pendingBalancer;
        currentFactory = pendingFactory;
        pendingBalancer = initialBalancer;
        pendingFactory = null;
    }
}
