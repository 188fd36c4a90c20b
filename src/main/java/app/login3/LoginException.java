/*
 * Checked exception carrying a numeric error code with its message. Both RequestSender request
 * methods declare it.
 */
package app.login3;

/**
 * 登录模块异常
 */
public class LoginException extends Exception {

    private int code;
    private String message;

    public LoginException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
