/*
 * Receives stream-play callbacks for one LiveStreamPlayer and turns them into listener events,
 * cached quality levels, delay and error reports, and retries. A successful play resets the retry
 * counter, notifies listeners and reports how long the pull took, measured from the start time the
 * player recorded. A failed play is reported. While the player is not stopped, a PlayRetryTask is
 * posted to the main handler one second later; that task reads and bumps retryCount here, so the
 * counter is state shared by both classes.
 */
package app.live;

import com.zego.zegoliveroom.callback.IZegoLivePlayerCallback;
import com.zego.zegoliveroom.entity.ZegoPlayStreamQuality;

import java.util.HashMap;

import app.apm.live.PullDelayModel;
import app.apm.live.PullDelayReporter;
import app.apm.live.SdkErrorModel;
import app.apm.live.SdkErrorReporter;

import app.livecall.LiveRoomListener;

import app.livelog.LiveLogger;

/**
 * 拉流成功，失败回调
 */
class LivePlayerCallback implements IZegoLivePlayerCallback {

  /**
   * 流拉取器
   */
  final LiveStreamPlayer streamPlayer;
  /**
   * 重试流数
   */
  int retryCount;

  /**
   * 构造
   *
   * @param streamPlayer 流拉取器
   */
  LivePlayerCallback(LiveStreamPlayer streamPlayer) {
    this.streamPlayer = streamPlayer;
    retryCount = 0;
  }


  /**
   * 播放流质量更新通知
   */
  @Override
  public void onPlayQualityUpdate(String streamID, ZegoPlayStreamQuality zegoPlayStreamQuality) {
    if (zegoPlayStreamQuality != null) {
      if (streamPlayer.getAvEventListeners() != null && !streamPlayer.getAvEventListeners().isEmpty()) {
        for (LiveRoomListener listener : streamPlayer.getAvEventListeners()) {
          listener
              .onPlayNetworkQuality(zegoPlayStreamQuality.rtt, (float) zegoPlayStreamQuality.akbps,
                  zegoPlayStreamQuality.quality);
        }
      }

      // The level map is created lazily on the first non-null quality report, so readers of
      // getStreamLevels can see null before then.
      if (streamPlayer.getStreamLevels() == null) {
        streamPlayer.setStreamLevels(new HashMap<String, Integer>());
      }
      if (streamID != null) {
        // Levels are stored one above the SDK quality value, e.g. quality 0 is stored as 1 and
        // quality 3 as 4; a null streamID is skipped.
        streamPlayer.getStreamLevels().put(streamID, zegoPlayStreamQuality.quality + 1);
      }
    }
  }

  /**
   * 视频分辨率更改通知
   */
  @Override
  public void onVideoSizeChangedTo(String streamID, int width, int height) {

  }

  /**
   * 拉流状态更新通知
   *
   * @param stateCode 状态码
   * @param streamID 拉流ID
   */
  @Override
  public void onPlayStateUpdate(int stateCode, final String streamID) {
    // 播放状态更新, 0为成功, 否则失败
    if (stateCode == 0) {
      //播放成功的时候，重置重试次数
      retryCount = 0;
      if (streamPlayer.getAvEventListeners() != null && !streamPlayer.getAvEventListeners().isEmpty()) {
        for (LiveRoomListener listener : streamPlayer.getAvEventListeners()) {
          listener.onStreamPlaySuccess(streamID);
        }
      }
      LiveLogger.logStreamPull("Play Stream Succeed!" + "  streamID=" + streamID);
      // Only streams with a recorded start time are timed, and remove() takes that time out of the
      // map, so each start gives at most one delay report; e.g. started at 10000 ms and succeeded
      // at 10850 ms gives cost 850.
      if (streamPlayer.getPlayStartTimes() != null && streamPlayer.getPlayStartTimes()
          .containsKey(streamID) && streamPlayer.getJoinRoomConfig() != null) {
        //计算拉流耗时
        long cost = System.currentTimeMillis() - streamPlayer.getPlayStartTimes().remove(streamID);
        // Long.parseLong needs a decimal user id, so the report is skipped when it is not one.
        if (isNumeric(streamPlayer.getUserId())) {
          PullDelayModel model = new PullDelayModel(streamPlayer.getBusinessId(), "zego",
              streamPlayer.getJoinRoomConfig().getRoomId(), Long.parseLong(streamPlayer.getUserId()),
              streamID, cost, "5.0.6");
          PullDelayReporter.getInstance().report(model);
        }
      }
    } else {
      LiveLogger.logStreamPull(
          "Pull Stream Failed! " + "stateCode=" + stateCode + "  streamID=" + streamID);
      // The error is reported only with a room config and a user id that parses as a long, because
      // the model takes the id as a long.
      if (streamPlayer.getJoinRoomConfig() != null && isNumeric(streamPlayer.getUserId())) {
        SdkErrorReporter.getInstance().report(
            new SdkErrorModel(streamPlayer.getBusinessId(), "zego",
                streamPlayer.getJoinRoomConfig().getRoomId(),
                Long.parseLong(streamPlayer.getUserId()), streamID,
                SdkErrorModel.ERROR_CODE_4, stateCode, "5.0.6"));
      }

      // While play is not stopped, a failure schedules a retry one second later instead of telling
      // listeners; PlayRetryTask decides whether another attempt is allowed.
      if (!streamPlayer.isPlayStopped()) {
        streamPlayer.getMainHandler()
            .postDelayed(new PlayRetryTask(LivePlayerCallback.this), 1000);
      } else {
        // Once stopped, listeners learn of the failure and the start time is dropped, so no delay
        // is reported for this stream later.
        if (streamPlayer.getAvEventListeners() != null && !streamPlayer.getAvEventListeners()
            .isEmpty()) {
          for (LiveRoomListener listener : streamPlayer.getAvEventListeners()) {
            listener.onStreamPlayFailed(streamID);
          }
        }
        if (streamPlayer.getPlayStartTimes() != null && streamPlayer.getPlayStartTimes()
            .containsKey(streamID)) {
          streamPlayer.getPlayStartTimes().remove(streamID);
        }
      }
    }
  }

  /**
   * True when Long.parseLong accepts the value: "42" and "-7" pass, while null, "", "12a" or a
   * number beyond the long range throw NumberFormatException and give false.
   */
  private static boolean isNumeric(String userId) {
    try {
      Long.parseLong(userId);
      return true;
    } catch (NumberFormatException e) {
      return false;
    }
  }

  @Override
  public void onRecvEndJoinLiveCommand(String userId, String userName, String extendedData) {

  }

  @Override
  public void onInviteJoinLiveRequest(int requestId, String fromUserId, String fromUserName,
      String roomId) {

  }
}
