/*
 * Holds one instance, created on the first getInstance call, that returns numeric app ids chosen
 * by AuthConfig.env. Env 1 gives one value and every other env gives the other. Login, SMS and
 * share use one pair of values, and pay and push use a second pair.
 */
package com.obratec.ting.android.loginservice;

public class AppIdConfig {

    private static final class InstanceHolder {
        private static AppIdConfig INSTANCE = new AppIdConfig();

        static AppIdConfig getInstance() {
            return INSTANCE;
        }
    }

    public static AppIdConfig getInstance() {
        return InstanceHolder.getInstance();
    }

    public long getAppIdLogin() {
        return AuthConfig.env == 1 ? 139 : 143;
    }

    public long getAppIdSms() {
        return AuthConfig.env == 1 ? 139 : 143;
    }

    public long getAppIdPay() {
        return AuthConfig.env == 1 ? 152 : 208;
    }

    public long getAppIdShare() {
        return AuthConfig.env == 1 ? 139 : 143;
    }

    public long getAppIdPush() {
        return AuthConfig.env == 1 ? 152 : 208;
    }

}
