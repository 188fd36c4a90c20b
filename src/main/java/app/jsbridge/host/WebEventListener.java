/*
 * Callback for a web event that delivers a string result, and for dismissal.
 */
package app.jsbridge.host;

public interface WebEventListener {
    void onResult(String ret);

    void onDismiss();
}
