/*
 * Declares a single no-argument callback invoked when something is triggered.
 */
package app.livecall;

public interface SimpleCallback {
    void onTriggered();
}
