package adapter;

import app.player.api.PlayerEventListener;
import stats.MetricsListener;

/**
 * Lets a PlayerEventListener receive the events XmVideoView sends to its MetricsListeners
 * (XmVideoView.addPlayerListener wraps each listener in one adapter). XmVideoView reports each
 * event through the MetricsListener member named below, and the adapter hands it to the
 * PlayerEventListener member its implementers (VideoPreviewPlayerView, PhotoVideoPagerAdapter)
 * handle that event in:
 * <ul>
 * <li>playback started: onStop -> onRetry</li>
 * <li>first frame rendered (ms since open): onResume -> onErrorReported</li>
 * <li>progress once a second: onRange -> onCompletedAt</li>
 * <li>paused: onBuffer -> onPausedAt</li>
 * <li>player released: onError -> onSeekPerformed</li>
 * <li>playback completed (duration): onPause -> onBufferStart</li>
 * <li>player error: onSeek -> onPlayProgress</li>
 * <li>buffering start / end: onStart -> onVideoStart, onComplete -> onStop</li>
 * </ul>
 */
public class PlayerEventListenerAdapter implements MetricsListener {

    private final PlayerEventListener listener;

    public PlayerEventListenerAdapter(PlayerEventListener listener) {
        this.listener = listener;
    }

    @Override
    public void onStart(String mediaId) {
        listener.onVideoStart(mediaId);
    }

    @Override
    public void onPause(String mediaId, long duration) {
        listener.onBufferStart(mediaId, duration);
    }

    @Override
    public void onSeek(String mediaId, long startPosition, long endPosition) {
        listener.onPlayProgress(mediaId, startPosition, endPosition);
    }

    @Override
    public void onBuffer(String mediaId, long timestamp, long duration) {
        listener.onPausedAt(mediaId, timestamp, duration);
    }

    @Override
    public void onResume(String mediaId, long timestamp) {
        listener.onErrorReported(mediaId, timestamp);
    }

    @Override
    public void onError(String mediaId, long timestamp, long duration) {
        listener.onSeekPerformed(mediaId, timestamp, duration);
    }

    @Override
    public void onRange(String mediaId, long startPosition, long endPosition) {
        listener.onCompletedAt(mediaId, startPosition, endPosition);
    }

    @Override
    public void onStop(String mediaId) {
        listener.onRetry(mediaId);
    }

    @Override
    public void onComplete(String mediaId) {
        listener.onStop(mediaId);
    }
}
