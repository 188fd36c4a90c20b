package metrics;

/**
 * Told when the app goes to the foreground or background, and on each periodic tick of the APM
 * sampling.
 */
public interface AppStateListener {
    void onForeground();

    void onBackground();

    void onTick();
}
