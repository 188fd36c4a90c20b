/*
 * Receives formatted log text and decides whether oversized response bodies are logged whole.
 */
package app.logging3;

public interface LogListener {
    boolean allowFullBody(String url);

    void onMessage(String url, String message);

}
