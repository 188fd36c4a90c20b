/*
 * Factory producing a fresh WebpUtil on each create call, without passing it the stored provider.
 */
package apm;

import app.registry.Factory;

public class WorkerFactory implements Factory {
    public final BaseInfoProvider component;

    public WorkerFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new WebpUtil();
    }
}
