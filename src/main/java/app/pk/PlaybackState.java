/*
 * Playback control contract: position, duration, play status, seek, stop and status code.
 */
package app.pk;

public interface PlaybackState {
    long getCurrentPosition();

    long getDuration();

    boolean isPlaying();

    void seekTo(long mCurrentPos);

    void stop();

    int getStatus();
}
