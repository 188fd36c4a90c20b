/*
 * Declares the contract for an audio and video room service that callers drive through one object.
 * It is first set up by initAvService. It then joins and leaves rooms, plays remote streams into
 * Views by stream id, and publishes local camera and microphone media. The same interface carries
 * capture and audio-processing switches, beauty and watermark settings, mixed-stream layout, room
 * messaging and custom commands, CDN publish targets, and registration of room event listeners.
 */
package app.cylenia;

import android.app.Application;
import android.graphics.Rect;
import android.view.View;

import com.obratec.ting.android.cylenia.lib.constant.SDKInitStatus;
import com.obratec.ting.android.cylenia.lib.constant.VideoBeautifyType;
import com.obratec.ting.android.cylenia.lib.constant.XmBusinessMode;
import com.obratec.ting.android.cylenia.lib.constant.XmVideoViewMode;
import com.obratec.ting.android.cylenia.lib.data.IMUser;
import com.obratec.ting.android.cylenia.lib.data.InitConfig;
import com.obratec.ting.android.cylenia.lib.data.JoinRoomConfig;
import com.obratec.ting.android.cylenia.lib.data.StreamInfo;
import com.obratec.ting.android.cylenia.lib.data.VideoAvConfig;
import com.obratec.ting.android.cylenia.lib.data.XmAudioRecordConfig;

import java.util.List;

import app.livecall.IntCallback;
import app.livecall.LiveBaseCallback;
import app.livecall.LiveRoomListener;
import app.livecall.LiveStateCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.ResultCallback;
import av.FrameSource;
import app.lifecycle.AudioEffectController;
import app.lifecycle.AudioFrameProcessor;
import app.lifecycle.Destroyable;
import app.live.material.BeautyManager;

public interface CyleNiaService {

    SDKInitStatus getInitStatus();

    void setBusinessMode(XmBusinessMode businessMode);

    /**
     * The result comes back through the ResultCallback<Integer>, not a return value. The
     * LibraryLoader passed here exposes the library's load state, its full path and a load
     * callback.
     */
    void initAvService(int sdkAppId, Application application, InitConfig initConfig, LibraryLoader libraryLoader, ResultCallback<Integer> callback);

    void joinRoom(JoinRoomConfig joinRoomConfig);

    /**
     * The second joinRoom overload; it adds a healRoom flag alongside the same JoinRoomConfig.
     */
    void joinRoom(JoinRoomConfig joinRoomConfig, boolean healRoom);

    void refreshToken(String userSig);

    void leaveRoom(boolean attachPage);

    /**
     * leaveRoom has a matching two-flag overload that puts fastLeaveRoom before attachPage.
     */
    void leaveRoom(boolean fastLeaveRoom, boolean attachPage);

    void pauseModule();

    void resumeModule();

    /**
     * Audio and video playback are both keyed by a stream id string. Each start call has a
     * matching stop call, and video also takes the View that renders it.
     */
    void startPlayAudioStream(String streamId);

    void stopPlayAudioStream(String streamId);

    void startPlayVideoStream(String streamId, View view);

    void updatePlayView(String streamId, View view);

    void stopPlayVideoStream(String streamId);

    void setAudioDeviceMode(int audioMode);

    int getCurrentAudioDeviceMode();

    AudioEffectController getAudioEffectManager();

    void mutePublishStreamAudio(boolean muting);

    void mutePublishStreamAudioOnly(boolean muting);

    void mutePublishStreamVideo(boolean muting);

    void pausePublish();

    boolean enableMicOffPublish(boolean enable);

    boolean isAnchor();

    BeautyManager getBeautyManager();

    void enableCameraBeautify(VideoBeautifyType videoBeautifyType);

    VideoBeautifyType getCameraBeautifyEnabled();

    boolean setPublishWaterMarkRect(Rect previewWaterMarkRect);

    boolean setPreviewWaterMarkRect(Rect previewWaterMarkRect);

    boolean setWaterMarkImagePath(String waterMarkImagePath);

    <T> void setVideoFilterFactory(T videoFilterFactory, int beautyType);

    void setVideoAvConfig(VideoAvConfig videoAvConfig);

    boolean updateVideoAvConfig(VideoAvConfig videoAvConfig);

    void enableCamera(boolean enable);

    void enableCameraFront(boolean enable);

    void enableMic(boolean muteAudio);

    boolean getCameraEnabled();

    boolean getCameraFrontEnabled();

    boolean getMicEnabled();

    void enableSpeaker(boolean muteAudio);

    boolean getSpeakerEnabled();

    boolean isPublish();

    void resumePublish();

    void setMixLayoutInfoCallback(MixStreamInfoProvider mixLayoutInfoCallback);

    /**
     * Receive buffer bounds are passed as a min and max int pair.
     */
    void setRecvBufferLevelLimit(int min, int max);

    void stopMixStreams();

    boolean getNoiseSuppressEnabled();

    boolean getAECEnabled();

    boolean getHeadsetAECEnabled();

    boolean getAGCEnabled();

    boolean getLoopbackEnabled();

    String getUserId();

    void enableAEC(boolean enable);

    void enableDTX(boolean enable);

    void enableHeadsetAEC(boolean enable);

    void enableAGC(boolean enable);

    void enableLoopback(boolean enable);

    void enableNoiseSuppress(boolean enable);

    void setSingleStreamPassThrough(boolean enable);

    void startLocalPreview(View localPreview);

    void stopLocalPreview();

    void setAudioSource(int audioSource, int audioProfile);

    int getCaptureSoundLevel();

    void enableCaptureSoundLevel(boolean enable);

    /**
     * Playback volume is set per play id, while the aux, loopback and capture volumes below take
     * only a level.
     */
    boolean setPlayVolume(int playVolume, String playId);

    void setAuxVolume(int volume);

    void setLoopbackVolume(int volume);

    void enableAux(boolean enable);

    /**
     * The body is empty, so an implementation that does not override it ignores the call. It is
     * the only member here with a body.
     */
    default void startPublishOnAuxChannelForBgm() {
    }

    void setCaptureVolume(int volume);

    boolean setVideoMirrorMode(int renderMode);

    /**
     * View mode is applied per stream id, unlike the mirror mode above, which takes only an int.
     */
    boolean setViewMode(XmVideoViewMode scaleMode, String streamId);

    void hostUpdateMixInputStream(List<StreamInfo> mixVideoStreamInputList);

    void enablePreviewMirror(boolean enable);

    boolean getPreviewMirrorEnabled();

    void sendSEI(String sei);

    void setAudioFramePreProcessor(AudioFrameProcessor audioFramePreProcessor);

    void enableAudioRecordCallback(XmAudioRecordConfig audioRecordCallbackConfig);

    void setUserDataCallback(FrameSource userDataCallback);

    void uploadLog();

    void setTestEnv(boolean testEnv);

    void setSendTimestampInterval(long sendTimestampInterval);

    void unInit();


    /**
     * The message listener goes through a single setter, while room event listeners go through an
     * add and remove pair.
     */
    void setMessageListener(MessageListener messageListener);

    void addAvEventListener(LiveRoomListener liveRoomListener);

    void removeAvEventListener(LiveRoomListener liveRoomListener);

    /**
     * Custom commands go to an explicit IMUser array and report both through the LiveBaseCallback
     * and a boolean return.
     */
    boolean sendCustomCommand(IMUser[] memberList, String cmd, LiveBaseCallback liveCallback);

    void sendRoomMessage(String content, LiveStateCallback liveCallback);

    void sendRoomMessage(int type, int priority, String content, LiveStateCallback liveCallback);

    boolean startPlayFlvStreamCdnOnly(String zegoFlvPlayUrl);

    boolean stopPlayingFlvStream();

    /**
     * CDN publish targets are added and removed by URL and app id, each reporting through its own
     * IntCallback.
     */
    void addPublishCdnUrl(String cdnUrl, String appId, IntCallback addPublishCdnCallback);

    void removePublishCdnUrl(String cdnUrl, String appId, IntCallback removePublishCdnCallback);

    void sendMediaSideInfo(String mediaSideInfo);

    /**
     * Both player getters expose the player only as a Destroyable.
     */
    Destroyable getAgoraMusicPlayer();

    Destroyable getZegoKtvPlayer();

}
