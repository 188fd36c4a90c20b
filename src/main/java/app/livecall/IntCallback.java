/*
 * Declares a single-method callback that delivers one int value.
 */
package app.livecall;

public interface IntCallback {
    void onValue(int value);
}
