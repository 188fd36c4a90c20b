/*
 * Holds an error code and message with getters and no setters; it is the type passed to
 * onLoginError.
 */
package app.login3;

/**
 * 登录错误 model
 */
public class LoginError {
    private int code;
    private String message;

    public LoginError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
