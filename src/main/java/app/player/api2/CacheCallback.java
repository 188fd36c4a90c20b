package app.player.api2;

import androidx.media3.common.PlaybackException;

/**
 * Settings and logging hooks that the player layer reads through CacheCallbackHolder.
 */
public interface CacheCallback {
    void logEvent(String tag, String message);

    boolean isDebugEnabled();



    String getConfigValue(String key);

    boolean isPlayerReuseEnabled();

    boolean isAutoPlay();

    boolean isHardwareDecode();

    okhttp3.Headers.Builder getHeaders();

    void setUserAgent(String key);

    boolean isPrepareOnStart();
    boolean isMuted();

    boolean isLoopPlayback();

    boolean isFullScreen();

    boolean isPreloadEnabled();

    int getRetryCount();

    boolean isAudioFocusEnabled();
    boolean isKeepScreenOn();
    /**
     * When true, ExoPlayerWrapper.release returns a stopped player to PlayerPool instead of
     * releasing it.
     */
    boolean isCacheEnabled();

    void logPlaybackError(PlaybackException error, Throwable throwable, String url);

    /**
     * Decides whether a failed playback is retried, given the error kind and the player.
     */
    boolean shouldRetry(PlaybackException error, boolean isNetworkError, boolean isConnectionError, PlayerHandle player);

    boolean isNetworkAvailable();

    void logStatistics(String key, String value, String sessionName);

    boolean isVerbose();

    /** When true, http sources go through OkHttp with getOkHttpRequestBuilder's call factory. */
    boolean isOkHttpEnabled();

    okhttp3.Call.Factory getOkHttpRequestBuilder();

    /** When true, HLS and progressive sources use the player's own load error policy. */
    boolean useCustomLoadPolicy();

    /** When true, a load that failed with an HTTP response code is not retried. */
    boolean shouldSkipRetry();

    /** When true, loads that timed out are reported through logEvent. */
    boolean shouldReportTimeout();

    /** When true, the player's buffer is capped at getMaxBufferSeconds (one player). */
    boolean isBufferLimitEnabled();

    /** When true, pooled players cap their buffer at getMaxBufferSeconds. */
    boolean isMaxBufferEnabled();

    int getMaxBufferSeconds();

    boolean shouldInspectRenderers();

    boolean isVideoRendererConfigEnabled();

    /** When true, a player going back to the pool is stopped, emptied and set to full volume. */
    boolean isResetOnRecycleEnabled();

    /** When true, the video cache evicts least recently used entries. */
    boolean useCustomEvictor();
}
