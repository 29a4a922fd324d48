package app.session;

import java.util.Comparator;

import io.grpc.InternalServiceProviders;

/**
 * Orders by ascending rank, breaking ties by class name so the order stays stable.
 */
public final class RankComparator implements Comparator<Object> {
    public final InternalServiceProviders.PriorityAccessor<Object> ranker;

    public RankComparator(InternalServiceProviders.PriorityAccessor<Object> ranker2) {
        this.ranker = ranker2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int rank = this.ranker.getPriority(obj) - this.ranker.getPriority(obj2);
        if (rank != 0) {
            return rank;
        }
        return obj.getClass().getName().compareTo(obj2.getClass().getName());
    }
}
