/*
 * Factory that wraps its provider in a new StateHolder on each create call. The provider must be
 * an AppInfoProvider, or the cast throws ClassCastException.
 */
package apm;

import app.registry.Factory;

public class ApmStateFactory implements Factory {
    public final BaseInfoProvider component;

    public ApmStateFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new StateHolder(((AppInfoProvider) component));
    }
}
