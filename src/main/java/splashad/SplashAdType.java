package splashad;

/**
 * Kinds of splash ad, by the value that SplashAdRecorder keeps for the last one shown.
 */
public enum SplashAdType {
    NORMAL(0),
    ADX_PRELOAD(1);

    private final int value;

    SplashAdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
