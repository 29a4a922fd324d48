package app.reactive;

import kotlin.jvm.functions.Function0;

public interface ValueProvider<V> extends ValueObservable<V>, Function0<V> {
    /**
     * Redeclares get so the current value can be read directly.
     */
    V get();
}
