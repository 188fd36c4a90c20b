package exception;

import jsexception.JsCallFailedException;

/**
 * A JS SDK call that could not be dispatched.
 */
public class JsSdkException extends JsCallFailedException {

    public JsSdkException() {
        super();
    }

    public JsSdkException(String message) {
        super(message);
    }

    public JsSdkException(Throwable cause) {
        super(cause);
    }
}
