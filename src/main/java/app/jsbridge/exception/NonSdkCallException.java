package app.jsbridge.exception;

import exception.JsSdkException;

/**
 * A call not marked as a JS SDK call while such calls are not allowed.
 */
public class NonSdkCallException extends JsSdkException {

    public NonSdkCallException() {
        super("non sdk call not allowed");
    }
}
