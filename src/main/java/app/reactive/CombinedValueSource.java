package app.reactive;

import kotlin.Function;
import kotlin.reflect.KCallable;

/**
 * A KCallable of R that is also a Function of R.
 */
public interface CombinedValueSource<R> extends KCallable<R>, Function<R> {
}
