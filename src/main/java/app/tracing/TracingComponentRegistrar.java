package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {

    @Override
    public final List<Component<?>> processRegistrar(ComponentRegistrar registrar) {
        List<Component<?>> tracedComponents = new ArrayList<>();
        List<Component<?>> components = registrar.getComponents();

        // Wrap the factory of every named component; unnamed ones are kept as they are:
        for (Component<?> component : components) {
            Component<?> tracedComponent = component;
            String componentName = component.getName();
            if (componentName != null) {
                ComponentFactory tracedFactory = new TracedComponentFactory(componentName, component);
                // The copy keeps every field of the original and replaces only the factory. The
                // tracing wrapper still delegates to the original component.
                tracedComponent = ((Component) component).withFactory(tracedFactory);
            }
            // The output has one entry per input component, in the registrar's order.
            tracedComponents.add(tracedComponent);
        }
        return tracedComponents;
    }
}
