package httpapi;

/**
 * Gives the player process what it needs to make its own HTTP requests.
 */
public interface PlayerRequestProvider {
    String getUserAgent();
}
