package app.tracing;

import android.os.Trace;

import eb.c_2;
import eb.f;
import eb.w_2;

public final class TracedComponentFactory implements f {

    public final String name;

    public final c_2 component;

    @Override
    public final Object c(w_2 input) {
        // Call the original factory:
        Object retVal;
        String name = this.name;
        c_2 component = this.component;

        try {
            // Start a trace section named after the component:
            Trace.beginSection(name);

            // Delegate the factory method:
            retVal = component.f.c(input);
        } finally {
            // endSection is in finally so the section is closed even when the wrapped factory
            // throws. Android trace sections must begin and end on the same thread.
            Trace.endSection();
        }

        return retVal;
    }

    public TracedComponentFactory(String name, c_2 component) {
        this.name = name;
        this.component = component;
    }
}
