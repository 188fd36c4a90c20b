/*
 * Declares hooks for countdown progress, completion and a connect step.
 */
package live.countdown;

public interface CountdownCallback {
    void onConnect();
    void onCountdownFinished();
    void onCountdownNearEnd();
}
