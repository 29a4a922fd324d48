/*
 * Single-method callback that takes a value and returns nothing.
 */
package app.functional;

public interface ValueConsumer<T> {
    void accept(T t);
}
