package app.balancer;

import com.google.common.base.MoreObjects;
import io.grpc.LoadBalancer;
import io.grpc.Status;

/**
 * Picker that fails every pick with the one stored error, whatever the arguments.
 */
public final class ErrorPicker extends LoadBalancer.SubchannelPicker {
    public final Status error;

    public ErrorPicker(Status error) {
        this.error = error;
    }

    @Override
    public final LoadBalancer.PickResult pickSubchannel(LoadBalancer.PickSubchannelArgs args) {
        return LoadBalancer.PickResult.withError(error);
    }

    public final String toString() {
        MoreObjects.ToStringHelper description = MoreObjects.toStringHelper(ErrorPicker.class.getSimpleName());
        description.add("error", error);
        return description.toString();
    }
}
