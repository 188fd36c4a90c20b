/*
 * Runs one delayed replay attempt for a failed stream, posted by LivePlayerCallback, and resets
 * the shared retry counter to 0 when it does not retry.
 */
package app.live;

import android.text.TextUtils;

/**
 * 重试任务类
 */
class PlayRetryTask implements Runnable {

  final LivePlayerCallback callback;

  PlayRetryTask(LivePlayerCallback callback) {
    this.callback = callback;
  }

  @Override
  public void run() {
    // retryCount++ sits late in the chain, so it only counts when play info and stream id are
    // valid. Values 0, 1 and 2 pass, allowing three retries between successes. A fourth failure,
    // or any missing input, takes the else branch and resets the counter.
    if (callback.streamPlayer.getPlayInfo() != null
        && callback.streamPlayer.getPlayInfo().flvUrls != null &&
        callback.streamPlayer.getPlayInfo().flvUrls.length > 0
        && !TextUtils.isEmpty(callback.streamPlayer.getPlayInfo().flvUrls[0])
        && callback.streamPlayer.getJoinRoomConfig() != null
        && !TextUtils.isEmpty(callback.streamPlayer.getJoinRoomConfig().getStreamId())
        && callback.retryCount++ < 3
        && callback.streamPlayer.getZegoPlayer() != null) {
      callback.streamPlayer
          .getZegoPlayer().startPlayingStream(
              "chitchat-10000-10000", null,
              callback.streamPlayer.getPlayInfo());
    } else {
      callback.retryCount = 0;
    }
  }
}
