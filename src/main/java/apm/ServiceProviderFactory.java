/*
 * Factory returning the static PendingQueue.Holder.INSTANCE on every call, never a new object.
 */
package apm;

import app.pending.PendingQueue;
import app.registry.Factory;

public class ServiceProviderFactory implements Factory {
    @Override
    public Object create() {
        return PendingQueue.Holder.INSTANCE;
    }
}
