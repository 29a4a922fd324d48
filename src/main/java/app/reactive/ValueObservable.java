package app.reactive;

/**
 * Subtype of KCallable that adds no members of its own.
 */
public interface ValueObservable<V> extends kotlin.reflect.KCallable<V> {
}
