package splashad;

/**
 * Remembers the last splash ad shown; MainActivity reads it to decide whether a push may skip
 * the home page.
 */
public class SplashAdRecorder {

    public static final Companion Companion = new Companion();

    private final int type;

    public SplashAdRecorder(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public static final class Companion {
        private volatile SplashAdRecorder lastShown;

        private Companion() {
        }

        public SplashAdRecorder getLastShown() {
            return lastShown;
        }

        public void setLastShown(SplashAdRecorder lastShown) {
            this.lastShown = lastShown;
        }
    }
}
