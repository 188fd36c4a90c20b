/*
 * Factory that builds a new HttpClient on every create call.
 */
package apm;

import net.HttpClient;
import app.registry.Factory;

public class ClientFactory implements Factory {
    @Override
    public Object create() {
        return new HttpClient();
    }
}
