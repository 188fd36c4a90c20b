package app.download3;

import java.io.IOException;

/**
 * The free space is less than the required space.
 */
public final class NotEnoughSpaceException extends IOException {
    public NotEnoughSpaceException(long totalBytes, long freeSoFar) {
        // The message puts the free bytes first, then the required total.
        super("There is Free space less than Require space: " + freeSoFar + " < " + totalBytes);
    }
}
