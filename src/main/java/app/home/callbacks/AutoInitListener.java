/*
 * Reacts to a component event by deciding, while holding the state object's lock, whether
 * auto-init applies, and then calls into the owning messaging instance only when it does.
 */
package app.home.callbacks;

import com.google.firebase.messaging.FirebaseMessaging;

import component.ComponentEvent;
import app.component.EventListener;

/**
 * Starts messaging sync when auto-init turns out to be enabled.
 */
public final class AutoInitListener implements EventListener {
    public final FirebaseMessaging.a_2 autoInitState;

    @Override
    public final void accept(ComponentEvent event) {
        FirebaseMessaging.a_2 state = autoInitState;
        boolean autoInit;
        synchronized (state) {
            state.a();
            Boolean stored = state.c;
            // A stored Boolean, when non-null, overrides the fallback value read from the owning
            // messaging instance.
            autoInit = stored != null ? stored.booleanValue() : state.this$0.a.k();
        }
        if (autoInit) {
            FirebaseMessaging messaging = state.this$0;
            com.google.firebase.messaging.a_2 store = FirebaseMessaging.o;
            messaging.d();
        }
    }

    public AutoInitListener(FirebaseMessaging.a_2 state) {
        this.autoInitState = state;
    }
}
