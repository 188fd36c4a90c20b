package jsexception;

/**
 * The native side failed while running a JS call; the page gets errno 5.
 */
public class NativeFailException extends Exception {

    public NativeFailException(String message) {
        super(message);
    }
}
