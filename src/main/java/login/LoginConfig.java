package login;

import app.abtest.ConfigCenterImpl;

/**
 * Login switches from the config centre.
 */
public final class LoginConfig {

    private LoginConfig() {
    }

    /**
     * Whether accepting the agreement dialog goes on with the login at once (else it only ticks
     * the agreement box). Off unless the config centre turns it on.
     */
    public static boolean isAgreementRequired() {
        return ConfigCenterImpl.getInstance().getBoolOrDefault("toc", "login_agree_and_login", false);
    }
}
