/*
 * Factory producing a new NullUrlProcessor per call. Its provider must be an AppInfoProvider, or
 * the cast throws ClassCastException.
 */
package apm;

import app.registry.Factory;

public class ProcessorFactory implements Factory {
    public final BaseInfoProvider component;

    public ProcessorFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new NullUrlProcessor(((AppInfoProvider) component));
    }
}
