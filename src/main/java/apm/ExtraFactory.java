/*
 * Factory that builds a new ComponentStateException on each call. The object is returned, not
 * thrown.
 */
package apm;

import app.registry.Factory;

public class ExtraFactory implements Factory {
    public final BaseInfoProvider component;

    public ExtraFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new ComponentStateException();
    }
}
