package listener;

/**
 * Told each second of a running countdown: the time left as shown (e.g. "02:05") and in seconds.
 */
public interface TimeListener {
    void onTick(CharSequence time, long remainingSeconds);
}
