/*
 * Returns a new list holding the registrar's components in the same order. Each element whose
 * field a is non-null is replaced by a new instance that keeps fields a through e and g and swaps
 * in a TracedComponentFactory, so every call through it runs inside an Android Trace section named
 * by a. Elements with a null a are added unchanged, and the registrar's list is only read.
 */
package app.tracing;

import com.google.firebase.components.ComponentRegistrar;

import eb.c_2;
import eb.f;
import eb.g_2;

import java.util.ArrayList;
import java.util.List;

public final class TracingComponentRegistrar implements g_2 {

    @Override
    public final List<c_2<?>> a(ComponentRegistrar registrar) {
        List<c_2<?>> tracedComponents = new ArrayList<>();
        List<c_2<?>> components = registrar.getComponents();

        // Wrap the factory of every named component; unnamed ones are kept as they are:
        for (c_2<?> component : components) {
            c_2<?> tracedComponent = component;
            String componentName = component.a;
            if (componentName != null) {
                f tracedFactory = new TracedComponentFactory(componentName, component);
                tracedComponent =
                
                 new c_2<>(componentName, component.b, component.c, component.d, component.e,
                        tracedFactory, component.g);
            }
            tracedComponents.add(tracedComponent);
        }
        return tracedComponents;
    }
}
