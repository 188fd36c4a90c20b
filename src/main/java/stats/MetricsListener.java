/*
 * Listener with ten event methods, each taking a media id string. Implementers must supply the
 * nine abstract ones, while onProgress defaults to doing nothing.
 */
package stats;

public interface MetricsListener {


    /**
     * A default no-op, so implementers override it only when they need progress events.
     */
    default void onProgress(String mediaId, long duration) {

    }

    void onStart(String mediaId );

    void onPause(String mediaId, long duration);

    void onSeek(String mediaId, long startPosition, long endPosition);

    void onBuffer(String mediaId, long timestamp, long duration);

    void onResume(String mediaId, long timestamp);

    void onError(String mediaId, long timestamp, long duration);

    void onRange(String mediaId, long startPosition, long endPosition);

    void onStop(String mediaId);

    void onComplete(String mediaId);
}
