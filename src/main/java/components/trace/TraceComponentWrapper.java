/*
 * Wraps one component's factory so that each instance creation is recorded as an Android trace
 * section labelled with the component name.
 */
package components.trace;

import android.os.Trace;

import app.di3.Component;
import app.di3.ComponentContainer;
import app.di3.ComponentInvoker;

public final class TraceComponentWrapper implements ComponentInvoker {
    public final String traceName;
    public final Component delegate;

    public TraceComponentWrapper(String traceName, Component component) {
        this.traceName = traceName;
        this.delegate = component;
    }

    // Runs the wrapped component's factory inside a trace section named after the component.
    @Override
    public final Object create(ComponentContainer componentContainer) {
        try {
            Trace.beginSection(this.traceName);
            return this.delegate.factory.create(componentContainer);
        } finally {
            // Being in finally, the section is closed even when the factory throws, keeping begin
            // and end calls paired on the calling thread.
            Trace.endSection();
        }
    }
}
