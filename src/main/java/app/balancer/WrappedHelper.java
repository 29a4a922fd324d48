package app.balancer;

import com.google.common.base.Preconditions;
import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;

/**
 * One instance per child balancer. sourceBalancer says which child it serves, so its updates are
 * routed by that child's role.
 */
public final class WrappedHelper extends ForwardingHelper {
    public LoadBalancer sourceBalancer;
    public final GracefulSwitchLoadBalancer balancer;

    public WrappedHelper(GracefulSwitchLoadBalancer balancer) {
        this.balancer = balancer;
    }

    @Override
    public final LoadBalancer.Helper delegate() {
        return balancer.helper;
    }

    @Override
    public final void updateBalancingState(ConnectivityState newState, LoadBalancer.SubchannelPicker newPicker) {
        if (sourceBalancer == balancer.pendingBalancer) {
            // A pending balancer is expected to exist only while the current one is still READY.
            Preconditions.checkState(balancer.currentReady, "there's pending lb while current lb has been out of READY");
            balancer.state = newState;
            balancer.picker = newPicker;
            // The pending balancer's state is stored, not published, until it is READY and
            // replaces the current one.
            if (newState == ConnectivityState.READY) {
                balancer.swapPending();
            }
        } else if (sourceBalancer == balancer.currentBalancer) {
            balancer.currentReady = (newState == ConnectivityState.READY);
            // The current balancer's updates pass through while it is READY or nothing is pending.
            // Once it leaves READY with a pending balancer waiting, the pending one takes over at
            // once.
            if (balancer.currentReady || balancer.pendingBalancer == balancer.initialBalancer) {
                balancer.helper.updateBalancingState(newState, newPicker);
            } else {
                balancer.swapPending();
            }
        }
        // updates from a balancer that is neither pending nor current are ignored
    }
}
