/*
 * Listener told when a login starts and when it fails with a LoginError.
 */
package app.login3;

public interface LoginStateListener {

    /**
     * 登录开始回调
     */
    void onLoginStart();

    /**
     * 登录失败回调
     */
    void onLoginError(LoginError error);
}
