/*
 * Rebuilds a registrar's component list so that each named component gets a TraceComponentWrapper
 * as its factory, keeping its interfaces, dependencies, instantiation, type and published events,
 * while list order stays the same.
 */
package components.trace;

import com.google.firebase.components.ComponentRegistrar;

import java.util.ArrayList;
import java.util.List;

import app.di3.Component;
import app.di3.ComponentProcessor;

public final class TraceComponentRegistrar implements ComponentProcessor {
    @Override
    public final List<Component<?>> wrapComponents(ComponentRegistrar componentRegistrar) {
        ArrayList arrayList = new ArrayList();
        for (Component component : componentRegistrar.getComponents()) {
            String name = component.name;
            // Unnamed components are added exactly as they came, with no wrapper.
            if (name != null) {
                // The original component becomes the wrapper's delegate, so its own factory still
                // does the actual creation.
                component = new Component(name, component.providedInterfaces, component.dependencies, component.instantiation, component.type, new TraceComponentWrapper(name, component), component.publishedEvents);
            }
            arrayList.add(component);
        }
        return arrayList;
    }
}
