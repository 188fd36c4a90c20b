/*
 * Registers a RegistrationConfig built from 1, 5000L and 3000L for the join request class; the
 * identical call is made twice.
 */
package im.message.convert;

import IMC.Base.JoinReq;

import im.registrar.BaseRegistrar;

public class ConfigRegistrar extends BaseRegistrar {

    @Override
    public void registerConfigs() {
        register(JoinReq.class, new RegistrationConfig(1, 5000L, 3000L));
        register(JoinReq.class, new RegistrationConfig(1, 5000L, 3000L));
    }
}
