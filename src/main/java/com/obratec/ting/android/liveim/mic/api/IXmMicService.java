/*
 * Declares one contract for live mic-linking by merging the client-service, audio/video-service,
 * single-room and multi-room mic interfaces, so one implementing object serves all four roles. As
 * an interface it holds no state, and it puts no call order into code. Most members are supertype
 * methods redeclared under @Override with the same signatures. The rest add stream pause and
 * resume, playback of lists of other streams, joining as a mic user, and mix-layout updates.
 */
package com.obratec.ting.android.liveim.mic.api;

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
import com.obratec.ting.android.liveim.base.IClientService;
import com.obratec.ting.android.liveim.mic.listener.IXmMicEventListener;
import com.obratec.ting.android.liveim.micmessage.constants.UserMicType;

import app.cylenia.CyleNiaService;
import app.cylenia.LibraryLoader;

import app.lifecycle.Destroyable;

import app.lifecycle.AudioEffectController;
import app.live.material.BeautyManager;
import app.lifecycle.AudioFrameProcessor;

import av.FrameSource;

import java.util.List;

import app.livecall.LiveBaseCallback;
import app.livecall.MessageListener;
import app.livecall.MixStreamInfoProvider;
import app.livecall.LiveRoomListener;
import app.livecall.ResultCallback;
import app.livecall.IntCallback;
import app.livecall.LiveStateCallback;

/**
 * 连麦服务接口
 */
public interface IXmMicService extends IClientService, CyleNiaService, IXmSingleRoomMicService,
        IXmMultiRoomMicService {

    /**
     * 初始化AV服务(事件监听)
     *
     * @param sdkAppId
     * @param appContext
     * @param initConfig
     * @param loader
     * @param callBack
     */
    void init(int sdkAppId, Application appContext, InitConfig initConfig,
              LibraryLoader loader, ResultCallback<Integer> callBack);

    /**
     * 设置连麦服务事件监听
     *
     * @param listener
     */
    void setXmMicEventListener(IXmMicEventListener listener);

    /**
     * Exposes the underlying audio/video service; this interface itself extends CyleNiaService, so
     * callers can reach the same operations either through it or through this accessor.
     */
    CyleNiaService getXmAVService();

    /**
     * 开启镜像
     * @param enable
     */
    @Override
    public void enablePreviewMirror(boolean enable);

    /**
     * Pairs with removeAvEventListener, which takes the same LiveRoomListener type, so a listener
     * added here can be detached through it.
     */
    @Override
    void addAvEventListener(LiveRoomListener listener);

    /**
     * Push targets are identified by stream id plus URL, and the outcome comes back through an
     * IntCallback rather than a return value; removePublishCdnUrl takes the same three arguments.
     */
    @Override
    void addPublishCdnUrl(String streamId, String url, IntCallback callback);

    /**
     * Most boolean toggles here pair with a getter of the same stem further down, such as
     * enableAEC with getAECEnabled and enableMic with getMicEnabled.
     */
    @Override
    void enableAEC(boolean enable);

    @Override
    void enableAGC(boolean enable);

    /**
     * Unlike the boolean toggles, this takes an XmAudioRecordConfig and has no matching getter in
     * this interface.
     */
    @Override
    void enableAudioRecordCallback(XmAudioRecordConfig config);

    @Override
    void enableAux(boolean enable);

    @Override
    void enableCamera(boolean enable);

    /**
     * Takes a VideoBeautifyType rather than a boolean, and getCameraBeautifyEnabled returns that
     * same type.
     */
    @Override
    void enableCameraBeautify(VideoBeautifyType type);

    @Override
    void enableCameraFront(boolean enable);

    /**
     * Its paired getter, getCaptureSoundLevel, returns an int level rather than the enabled flag.
     */
    @Override
    void enableCaptureSoundLevel(boolean enable);

    @Override
    void enableDTX(boolean enable);

    @Override
    void enableHeadsetAEC(boolean enable);

    @Override
    void enableLoopback(boolean enable);

    @Override
    void enableMic(boolean enable);

    /**
     * The only enable toggle that returns a boolean, so callers can check its outcome directly.
     */
    @Override
    boolean enableMicOffPublish(boolean enable);

    @Override
    void enableNoiseSuppress(boolean enable);

    @Override
    void enableSpeaker(boolean enable);

    @Override
    boolean getAECEnabled();

    @Override
    boolean getAGCEnabled();

    /**
     * Player accessors are typed as Destroyable, so without a cast a caller can only release what
     * they return.
     */
    @Override
    Destroyable getAgoraMusicPlayer();

    @Override
    AudioEffectController getAudioEffectManager();

    @Override
    BeautyManager getBeautyManager();

    @Override
    VideoBeautifyType getCameraBeautifyEnabled();

    @Override
    boolean getCameraEnabled();

    @Override
    boolean getCameraFrontEnabled();

    @Override
    int getCaptureSoundLevel();

    /**
     * Not marked as an override, so this list of connected users comes from the mic service rather
     * than from CyleNiaService.
     */
    List<IMUser> getConnectedUsers();

    /**
     * Device modes are plain ints here and in setAudioDeviceMode, so the compiler does not check
     * which values are passed.
     */
    @Override
    int getCurrentAudioDeviceMode();

    @Override
    boolean getHeadsetAECEnabled();

    @Override
    SDKInitStatus getInitStatus();

    @Override
    boolean getLoopbackEnabled();

    @Override
    boolean getMicEnabled();

    @Override
    boolean getNoiseSuppressEnabled();

    @Override
    boolean getPreviewMirrorEnabled();

    @Override
    boolean getSpeakerEnabled();

    @Override
    String getUserId();

    @Override
    Destroyable getZegoKtvPlayer();

    /**
     * Takes a raw List, while startPlayOtherStreams and stopPlayOtherStreams take
     * List<StreamInfo>, so element types go unchecked here.
     */
    @Override
    void hostUpdateMixInputStream(List streamInfos);

    /**
     * Same parameters as init, except that the callback is a raw ResultCallback instead of
     * ResultCallback<Integer>.
     */
    @Override
    void initAvService(int sdkAppId, Application appContext, InitConfig initConfig,
                       LibraryLoader loader, ResultCallback callBack);

    @Override
    boolean isAnchor();

    @Override
    boolean isPublish();

    @Override
    void joinRoom(JoinRoomConfig config);

    /**
     * Unlike the one-argument overload, this one states the anchor role explicitly.
     */
    @Override
    void joinRoom(JoinRoomConfig config, boolean isAnchor);

    /**
     * Joins as a mic user; an audio-only mic type publishes audio only.
     */
    void joinAnchor(JoinRoomConfig config, UserMicType type);

    @Override
    void leaveRoom(boolean stopPreview);

    /**
     * The two-argument overload adds a release flag next to stopPreview.
     */
    @Override
    void leaveRoom(boolean stopPreview, boolean release);

    @Override
    void mutePublishStreamAudio(boolean mute);

    /**
     * Declared apart from mutePublishStreamAudio, so both muting variants sit on the same service.
     */
    @Override
    void mutePublishStreamAudioOnly(boolean mute);

    @Override
    void mutePublishStreamVideo(boolean mute);

    /**
     * Paired with resumeMixInputStream; neither method takes arguments.
     */
    void pauseMixInputStream();

    @Override
    void pauseModule();

    @Override
    void pausePublish();

    /**
     * Its counterpart is resumeStream, which has a singular name despite the plural here.
     */
    void pauseStreams();

    @Override
    void refreshToken(String token);

    @Override
    void removeAvEventListener(LiveRoomListener listener);

    @Override
    void removePublishCdnUrl(String streamId, String url, IntCallback callback);

    void resumeMixInputStream();

    @Override
    void resumeModule();

    @Override
    void resumePublish();

    void resumeStream();

    /**
     * Addresses an array of users and both returns a boolean and reports through a
     * LiveBaseCallback.
     */
    @Override
    boolean sendCustomCommand(IMUser[] users, String content, LiveBaseCallback callback);

    @Override
    void sendMediaSideInfo(String info);

    /**
     * The longer overload adds integer type and category values; the short one sends content
     * alone.
     */
    @Override
    void sendRoomMessage(int type, int category, String content, LiveStateCallback callback);

    @Override
    void sendRoomMessage(String content, LiveStateCallback callback);

    /**
     * Like sendMediaSideInfo, this takes a single string to send.
     */
    @Override
    void sendSEI(String sei);

    @Override
    void setAudioDeviceMode(int mode);

    @Override
    void setAudioFramePreProcessor(AudioFrameProcessor processor);

    @Override
    void setAudioSource(int source, int channel);

    @Override
    void setAuxVolume(int volume);

    @Override
    void setBusinessMode(XmBusinessMode mode);

    @Override
    void setCaptureVolume(int volume);

    @Override
    void setLoopbackVolume(int volume);

    @Override
    void setMessageListener(MessageListener listener);

    @Override
    void setMixLayoutInfoCallback(MixStreamInfoProvider callback);

    /**
     * Volume is set per stream id, and the boolean return gives the outcome.
     */
    @Override
    boolean setPlayVolume(int volume, String streamId);

    @Override
    boolean setPreviewWaterMarkRect(Rect rect);

    @Override
    boolean setPublishWaterMarkRect(Rect rect);

    /**
     * Receive buffer limits are given as a min and max pair of ints.
     */
    @Override
    void setRecvBufferLevelLimit(int min, int max);

    @Override
    void setSendTimestampInterval(long interval);

    @Override
    void setSingleStreamPassThrough(boolean enable);

    @Override
    void setTestEnv(boolean testEnv);

    @Override
    void setUserDataCallback(FrameSource callback);

    @Override
    void setVideoAvConfig(VideoAvConfig config);

    /**
     * The factory is typed Object, so the compiler checks nothing about it; the int type is passed
     * alongside it.
     */
    @Override
    void setVideoFilterFactory(Object factory, int type);

    @Override
    boolean setVideoMirrorMode(int mode);

    /**
     * Like setPlayVolume, this is set per stream id and returns a boolean.
     */
    @Override
    boolean setViewMode(XmVideoViewMode mode, String streamId);

    @Override
    boolean setWaterMarkImagePath(String path);

    @Override
    void startLocalPreview(View view);

    @Override
    void startPlayAudioStream(String streamId);

    @Override
    boolean startPlayFlvStreamCdnOnly(String url);

    /**
     * Takes a whole list of StreamInfo; stopPlayOtherStreams below takes the same type.
     */
    void startPlayOtherStreams(List<StreamInfo> streamInfos);

    @Override
    void startPlayVideoStream(String streamId, View view);

    @Override
    void stopLocalPreview();

    @Override
    void stopMixStreams();

    @Override
    void stopPlayAudioStream(String streamId);

    void stopPlayOtherStreams(List<StreamInfo> streamInfos);

    @Override
    void stopPlayVideoStream(String streamId);

    @Override
    boolean stopPlayingFlvStream();

    /**
     * Counterpart of init and initAvService.
     */
    @Override
    void unInit();

    /**
     * Takes no arguments, so the mix info it updates comes from state the implementation already
     * holds.
     */
    void updateMixStreamInfo();

    @Override
    void updatePlayView(String streamId, View view);

    /**
     * Returns a boolean, while setVideoAvConfig with the same parameter type returns nothing.
     */
    @Override
    boolean updateVideoAvConfig(VideoAvConfig config);

    @Override
    void uploadLog();

    /**
     * Takes no layout argument, so the mode it uses comes from state the implementation already
     * holds.
     */
    void useCurrentMixLayoutMode();
}
