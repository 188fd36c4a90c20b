/*
 * Factory creating a fresh LogListProcessor on each call and passing itself as the argument.
 */
package apm;

import app.registry.Factory;

public class LogListProcessorFactory implements Factory {
    @Override
    public Object create() {
        return new LogListProcessor(this);
    }
}
