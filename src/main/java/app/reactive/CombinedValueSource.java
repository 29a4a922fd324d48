/*
 * Combines ValueSource and TypedFunction for the same result type and adds nothing.
 */
package app.reactive;

import app.function.TypedFunction;

public interface CombinedValueSource<R> extends ValueSource<R>, TypedFunction<R> {
}
