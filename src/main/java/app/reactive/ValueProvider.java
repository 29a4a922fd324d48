/*
 * Joins ValueObservable and ValueSupplier and redeclares get to return the value.
 */
package app.reactive;

import app.supplier.ValueSupplier;

public interface ValueProvider<V> extends ValueObservable<V>, ValueSupplier<V> {
    V get();
}
