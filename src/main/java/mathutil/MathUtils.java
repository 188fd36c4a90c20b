package mathutil;

/**
 * Small numeric helpers for view code.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /** The nearest int, halves rounded up (as Math.round does). */
    public static int round(float value) {
        return Math.round(value);
    }
}
