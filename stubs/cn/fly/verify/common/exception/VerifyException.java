package cn.fly.verify.common.exception;

/** Stand-in for the FlyVerify SDK's failure: a code and a message (see cn.fly.verify.FlyVerify). */
public class VerifyException extends Exception {
    private final int code;

    public VerifyException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
