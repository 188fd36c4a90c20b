package app.jsbridge.exception;

import exception.JsSdkException;

/**
 * A JS call came without usable call arguments.
 */
public class ArgsException extends JsSdkException {

    public ArgsException(Throwable cause) {
        super(cause);
    }
}
