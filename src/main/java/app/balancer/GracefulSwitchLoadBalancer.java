package app.balancer;

import io.grpc.ConnectivityState;
import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * Keeps the current balancer serving while a pending one gets ready. swapPending then promotes the
 * pending one.
 */
public final class GracefulSwitchLoadBalancer extends ForwardingLoadBalancer {
    public LoadBalancer currentBalancer;
    public final LoadBalancer.Helper helper;
    public LoadBalancer.SubchannelPicker picker;

    public ConnectivityState state;
    public LoadBalancer pendingBalancer;

    public boolean currentReady;

    public LoadBalancer.Factory pendingFactory;
    public LoadBalancer.Factory currentFactory;

    public static final LoadBalancer.SubchannelPicker bufferPicker =
            new LoadBalancer.SubchannelPicker() {
                @Override
                public LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
                    return LoadBalancer.PickResult.withNoResult();
                }

                @Override
                public String toString() {
                    return "BUFFER_PICKER";
                }
            };

    // Placeholder balancer used while no real policy has been switched to.
    public final LoadBalancer initialBalancer =
            new LoadBalancer() {

                @Override
                public void handleResolvedAddresses(LoadBalancer.ResolvedAddresses resolvedAddresses) {
                    throw new IllegalStateException("GracefulSwitchLoadBalancer must switch to a load balancing policy before handling ResolvedAddresses");
                }

                @Override
                public void handleNameResolutionError(Status error) {
                    // A resolution error before any switch still reaches the channel, as a
                    // TRANSIENT_FAILURE picker carrying that error.
                    helper.updateBalancingState(ConnectivityState.TRANSIENT_FAILURE, new ErrorPicker(error));
                }

                @Override
                public void shutdown() {
                }
            };

    public GracefulSwitchLoadBalancer(LoadBalancer.Helper helper) {
        this.currentBalancer = this.initialBalancer;
        this.pendingBalancer = this.initialBalancer;
        this.helper = helper;
    }

    @Override
    public final void shutdown() {
        pendingBalancer.shutdown();
        currentBalancer.shutdown();
    }

    /**
     * Order matters. First publish the pending balancer's last state and picker, then call shutdown() on
     * the outgoing current, then promote pending. Last, reset the slot to the placeholder so
     * forwarding targets the new current.
     */
    public final void swapPending() {
        helper.updateBalancingState(state, picker);
        currentBalancer.shutdown();
        currentBalancer = pendingBalancer;
        currentFactory = pendingFactory;
        pendingBalancer = initialBalancer;
        pendingFactory = null;
    }
}
