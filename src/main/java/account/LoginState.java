package account;

import login.LoginUtil;
import login.UserInfoManager;

/**
 * The login flow's state as the login screens set and read it: the logging-in flag that LoginUtil
 * keeps, and whether a user is signed in (UserInfoManager).
 */
public class LoginState {
    private static final LoginState INSTANCE = new LoginState();

    public static LoginState getInstance() {
        return INSTANCE;
    }

    public void setLoggingIn(boolean loggingIn) {
        LoginUtil.setLoggingIn(loggingIn);
    }

    public boolean isLoggedIn() {
        return UserInfoManager.isLoggedIn();
    }
}
