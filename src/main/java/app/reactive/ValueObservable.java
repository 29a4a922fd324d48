/*
 * Marker subtype of ValueSource that declares no members of its own.
 */
package app.reactive;

public interface ValueObservable<V> extends ValueSource<V> {
}
