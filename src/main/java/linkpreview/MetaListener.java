package linkpreview;

/** Told the outcome of a {@link MetaFetcher}; both calls are optional. */
public interface MetaListener {
    default void onData(LinkMeta meta) {
    }

    default void onError(Exception e) {
    }
}
