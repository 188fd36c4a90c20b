package core;

/**
 * Notes that the app was opened from outside (a push, an iting link, another app).
 */
public final class LaunchSourceTracker {

    public static final LaunchSourceTracker INSTANCE = new LaunchSourceTracker();

    private volatile boolean externalLaunch;

    private LaunchSourceTracker() {
    }

    public void markExternalLaunch() {
        externalLaunch = true;
    }
}
