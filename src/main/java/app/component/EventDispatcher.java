/*
 * Declares two operations: registering an EventListener together with an Executor, and dispatching
 * with an AutoInitListener.
 */
package app.component;

import java.util.concurrent.Executor;

import app.home.callbacks.AutoInitListener;

public interface EventDispatcher {

    void register(Executor executor, EventListener listener);

    void dispatch(AutoInitListener listener);
}
