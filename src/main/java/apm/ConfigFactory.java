/*
 * Factory whose create returns whatever ApmConfig.configService holds at call time, so calls share
 * one reference while that field is unchanged.
 */
package apm;

import config.ApmConfig;
import app.registry.Factory;

public class ConfigFactory implements Factory {
    public final BaseInfoProvider component;

    public ConfigFactory(BaseInfoProvider component) {
        this.component = component;
    }

    @Override
    public Object create() {
        return ApmConfig.configService;
    }
}
