package jsexception;

/**
 * A JS call that could not be carried out (bad arguments, unknown provider or action); the
 * page gets errno 2.
 */
public class JsCallFailedException extends Exception {

    public JsCallFailedException() {
        super();
    }

    public JsCallFailedException(String message) {
        super(message);
    }

    public JsCallFailedException(Throwable cause) {
        super(cause);
    }
}
