/*
 * Factory building a LifecycleLogger that receives this factory as its constructor argument.
 */
package apm;

import app.registry.Factory;

public class HandlerFactory implements Factory {
    @Override
    public Object create() {
        return new LifecycleLogger(this);
    }
}
