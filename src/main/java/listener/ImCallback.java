package listener;

/**
 * Result of an IM login: onSuccess once the connection has joined, onError with the login error
 * code (such as 11002 for bad login info) otherwise.
 */
public interface ImCallback {
    void onSuccess();

    void onError(int code, String message);
}
