/*
 * Orders objects by ascending rank from a ProviderRanking.Ranker, breaking ties by class name so
 * equal-rank objects of different classes still order consistently.
 */
package app.session;

import java.util.Comparator;

public final class RankComparator implements Comparator<Object> {
    public final ProviderRanking.Ranker ranker;

    public RankComparator(ProviderRanking.Ranker ranker2) {
        this.ranker = ranker2;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int rank = this.ranker.rank(obj) - this.ranker.rank(obj2);
        if (rank != 0) {
            return rank;
        }
        return obj.getClass().getName().compareTo(obj2.getClass().getName());
    }
}
