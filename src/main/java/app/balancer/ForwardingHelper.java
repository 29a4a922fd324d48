package app.balancer;

import java.util.concurrent.ScheduledExecutorService;

import com.google.common.base.MoreObjects;
import io.grpc.ChannelLogger;
import io.grpc.LoadBalancer;
import io.grpc.SynchronizationContext;

/**
 * Sends each helper call to delegate(), which subclasses supply. Only createSubchannel(),
 * createOobChannel() and getAuthority() are not final and may be overridden.
 */
public abstract class ForwardingHelper extends LoadBalancer.Helper {
    public abstract LoadBalancer.Helper delegate();

    @Override
    public LoadBalancer.Subchannel createSubchannel(LoadBalancer.CreateSubchannelArgs args) {
        return delegate().createSubchannel(args);
    }

    @Override
    public final ChannelLogger getChannelLogger() {
        return delegate().getChannelLogger();
    }

    @Override
    public final ScheduledExecutorService getScheduledExecutorService() {
        return delegate().getScheduledExecutorService();
    }

    @Override
    public final SynchronizationContext getSynchronizationContext() {
        return delegate().getSynchronizationContext();
    }

    @Override
    public io.grpc.ManagedChannel createOobChannel(io.grpc.EquivalentAddressGroup eag, String authority) {
        return delegate().createOobChannel(eag, authority);
    }

    @Override
    public String getAuthority() {
        return delegate().getAuthority();
    }

    @Override
    public final void refreshNameResolution() {
        delegate().refreshNameResolution();
    }

    public final String toString() {
        MoreObjects.ToStringHelper description = MoreObjects.toStringHelper(this);
        description.add("delegate", delegate());
        return description.toString();
    }
}
