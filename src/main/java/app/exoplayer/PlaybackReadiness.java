/*
 * Reports whether playback is ready and whether it has stalled.
 */
package app.exoplayer;

public interface PlaybackReadiness {
    boolean isReady();
    boolean isStalled();
}
