/*
 * Single-method function that maps an input value to a result.
 */
package app.functional;

public interface ValueMapper<T, R> {
    R apply(T t);
}
