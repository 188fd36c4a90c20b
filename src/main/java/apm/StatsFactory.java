/*
 * Factory producing a fresh StatsCollector on each create call. The stored provider is not passed
 * to it.
 */
package apm;

import app.registry.Factory;
import stats.StatsCollector;

public class StatsFactory implements Factory {
    public final BaseInfoProvider component;

    public StatsFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return new StatsCollector();
    }
}
