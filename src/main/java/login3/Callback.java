package login3;

/**
 * Listener that LoginManager tells when a login attempt starts.
 */
public interface Callback {
    void onStart();
}
