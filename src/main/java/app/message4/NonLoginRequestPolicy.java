/*
 * Registers the non-login request type with a registration config built from the values 1, 5000
 * and 3000.
 */
package app.message4;

import IMC.Base.NonLoginReq;

import im.registrar.BaseRegistrar;

public class NonLoginRequestPolicy extends BaseRegistrar {
    @Override
    public void registerConfigs() {
        register(NonLoginReq.class, new BaseRegistrar.RegistrationConfig(1, 5000L, 3000L));
    }
}
