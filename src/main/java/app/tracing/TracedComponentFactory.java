package app.tracing;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracedComponentFactory implements ComponentFactory<Object> {

    public final String name;

    public final Component<?> component;

    @Override
    public final Object create(ComponentContainer input) {
        // Call the original factory:
        Object retVal;
        String name = this.name;
        Component<?> component = this.component;

        try {
            // Start a trace section named after the component:
            Trace.beginSection(name);

            // Delegate the factory method:
            retVal = component.getFactory().create(input);
        } finally {
            // endSection is in finally so the section is closed even when the wrapped factory
            // throws. Android trace sections must begin and end on the same thread.
            Trace.endSection();
        }

        return retVal;
    }

    public TracedComponentFactory(String name, Component<?> component) {
        this.name = name;
        this.component = component;
    }
}
