package exception;

/**
 * The provider has no action under the called name.
 */
public class ActionNotFoundException extends JsSdkException {

    public ActionNotFoundException(String provider, String action) {
        super("action not found: " + provider + "." + action);
    }
}
