package app.balancer;

import com.google.common.base.MoreObjects;
import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * Every method casts this to GracefulSwitchLoadBalancer, so any other subclass fails with
 * ClassCastException.
 */
public abstract class ForwardingLoadBalancer extends LoadBalancer {
    // Calls go to the pending balancer once one is set, else to the current one.
    @Override
    public final boolean canHandleEmptyAddressListFromNameResolution() {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pending = balancer.pendingBalancer;
        // Identity comparison: pendingBalancer equal to initialBalancer is the sign that no switch
        // is in progress.
        return (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).canHandleEmptyAddressListFromNameResolution();
    }

    @Override
    public final void handleNameResolutionError(Status error) {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).handleNameResolutionError(error);
    }

    @Override
    public final void handleResolvedAddresses(LoadBalancer.ResolvedAddresses resolvedAddresses) {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).handleResolvedAddresses(resolvedAddresses);
    }

    @Override
    public final void requestConnection() {
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pending = balancer.pendingBalancer;
        (pending == balancer.initialBalancer ? balancer.currentBalancer : pending).requestConnection();
    }

    public final String toString() {
        MoreObjects.ToStringHelper description = MoreObjects.toStringHelper(this);
        GracefulSwitchLoadBalancer balancer = (GracefulSwitchLoadBalancer) this;
        LoadBalancer pending = balancer.pendingBalancer;
        // The description shows the same balancer that calls are currently forwarded to.
        description.add("delegate", pending == balancer.initialBalancer ? balancer.currentBalancer : pending);
        return description.toString();
    }
}
