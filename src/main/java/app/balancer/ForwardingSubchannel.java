package app.balancer;

import java.util.List;

import com.google.common.base.MoreObjects;
import io.grpc.EquivalentAddressGroup;
import io.grpc.LoadBalancer;

/**
 * Forwards each call to the wrapped subchannel, which subclasses supply through delegate().
 */
public abstract class ForwardingSubchannel extends LoadBalancer.Subchannel {
    protected abstract LoadBalancer.Subchannel delegate();

    @Override
    public final List<EquivalentAddressGroup> getAllAddresses() {
        return delegate().getAllAddresses();
    }

    @Override
    public final Object getInternalSubchannel() {
        return delegate().getInternalSubchannel();
    }

    @Override
    public final void requestConnection() {
        delegate().requestConnection();
    }

    @Override
    public final void shutdown() {
        delegate().shutdown();
    }

    public final String toString() {
        MoreObjects.ToStringHelper description = MoreObjects.toStringHelper(this);
        description.add("delegate", delegate());
        return description.toString();
    }
}
