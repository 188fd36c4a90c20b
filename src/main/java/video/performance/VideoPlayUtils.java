/*
 * Declares an empty final class, which cannot be subclassed.
 */
package video.performance;

public final class VideoPlayUtils {
}
