/*
 * Lets callers start a countdown and ask whether it finished.
 */
package live.countdown;

public interface CountdownState {
    void startCountdown();
    boolean isFinished();
}
