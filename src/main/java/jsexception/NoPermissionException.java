package jsexception;

/**
 * The page is not allowed to make a JS call; the page gets errno 6.
 */
public class NoPermissionException extends Exception {

    public NoPermissionException(String message) {
        super(message);
    }
}
