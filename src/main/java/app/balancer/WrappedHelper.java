/*
 * Filters state updates by which balancer sent them, comparing sourceBalancer by identity with the
 * pending and current slots of GracefulSwitchLoadBalancer. All other calls reach that balancer's
 * helper through ForwardingHelper.
 */
package app.balancer;

import n5.x_2;

import app.session.i0_2;
import app.session.m_2;

public final class WrappedHelper extends ForwardingHelper {
    public i0_2 sourceBalancer;
    public final GracefulSwitchLoadBalancer balancer;

    public WrappedHelper(GracefulSwitchLoadBalancer balancer) {
        this.balancer = balancer;
    }

    @Override
    public final i0_2.c_2 delegate() {
        return balancer.helper;
    }

    @Override
    public final void f(m_2 newState, i0_2.h_2 newPicker) {
        if (sourceBalancer == balancer.pendingBalancer) {
            x_2.y("there's pending lb while current lb has been out of READY", balancer.currentReady);
            balancer.state = newState;
            balancer.picker = newPicker;
            // A pending balancer takes over only once it is READY; until then its states are just
            // saved for swapPending to publish.
            if (newState == m_2.READY) {
                balancer.swapPending();
            }
        } else if (sourceBalancer == balancer.currentBalancer) {
            balancer.currentReady = (newState == m_2.READY);
            // Example: current drops from READY to CONNECTING while a pending balancer exists, so
            // currentReady becomes false and pending is promoted at once with its saved state.
            if (balancer.currentReady || balancer.pendingBalancer == balancer.initialBalancer) {
                balancer.helper.f(newState, newPicker);
            } else {
                balancer.swapPending();
            }
        }
        // updates from a balancer that is neither pending nor current are ignored
    }
}
