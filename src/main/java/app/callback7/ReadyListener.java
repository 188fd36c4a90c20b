/*
 * Single-callback contract for being told that something has become ready.
 */
package app.callback7;

public interface ReadyListener {
    void onReady();
}
